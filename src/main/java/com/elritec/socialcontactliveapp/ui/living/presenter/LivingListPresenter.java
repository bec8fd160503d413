/*
 * Serves the live-room list: getData posts page and limit to live/liveList, parses each row as
 * LivingBean and hands the list to the view. No model is created; the request goes straight
 * through RXHttpUtil with mView.
 */
package com.elritec.socialcontactliveapp.ui.living.presenter;

import com.elritec.socialcontactliveapp.bean.LivingBean;
import com.elritec.socialcontactliveapp.ui.living.contract.ILivingListContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the live rooms from live/liveList; code 0 carries a page, -1 with null any failure.
 */
public class LivingListPresenter extends BasePresenterJv<ILivingListContract.View, ILivingListContract.Model> implements ILivingListContract.Presenter {
    @Override
    protected ILivingListContract.Model createModel() {
        return null;
    }

    @Override
    public void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Fixed page size of ten rows; page is passed on exactly as the view counts it.
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "live/liveList", map, LivingBean.class, new RequestListListener<LivingBean>() {
            @Override
            public void onResult(List<LivingBean> list) {
                mView.onResult(0, list);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // A failure is reported as -1 with null, and the view decides what to do with its
                // page number.
                mView.onResult(-1, null);
            }
        });
    }
}
