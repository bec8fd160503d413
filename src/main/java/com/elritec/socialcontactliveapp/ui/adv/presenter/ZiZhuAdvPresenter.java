/*
 * Loads one page of up to 10 ads from msg/getadMsg for the given page number and reports it to the
 * view: code 0 with the list on success, -1 with null on any failure.
 */
package com.elritec.socialcontactliveapp.ui.adv.presenter;

import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.ui.adv.contract.IZiZhuAdvContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZiZhuAdvPresenter extends BasePresenterJv<IZiZhuAdvContract.View, IZiZhuAdvContract.Model> implements IZiZhuAdvContract.Presenter {
    @Override
    protected IZiZhuAdvContract.Model createModel() {
        return null;
    }

    @Override
    public void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 10, and no filter fields are sent.
        map.put("page", page);
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "msg/getadMsg", map, Adv.class, new RequestListListener<Adv>() {

            @Override
            public void onResult(List<Adv> list) {
                mView.onResult(0, list);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }
}
