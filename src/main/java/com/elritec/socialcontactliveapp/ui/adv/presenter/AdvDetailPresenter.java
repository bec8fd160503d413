/*
 * Fetches one ad. getDetail posts type and id as form fields, picks the endpoint from type, parses
 * the reply as an Adv and reports it through mView.onResult. Code 0 carries the Adv. Code -1 with
 * null marks any failure, after the base listener's own error handling has run.
 */
package com.elritec.socialcontactliveapp.ui.adv.presenter;

import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.ui.adv.contract.IAdvDetailContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.Map;

public class AdvDetailPresenter extends BasePresenterJv<IAdvDetailContract.View, IAdvDetailContract.Model> implements IAdvDetailContract.Presenter {


    @Override
    public void getDetail(int type, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id",id);
        // type 0 uses advert/details and any other value, e.g. 1, uses fixadvert/details; type is
        // still sent as a field either way.
        RXHttpUtil.requestByFormPostAsResponse(mView, type==0?"advert/details":"fixadvert/details", map, Adv.class, new RequestListener<Adv>() {

            @Override
            public void success(Adv bean) {
                mView.onResult(0,bean);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1,null);
            }

        });
    }

    @Override
    protected IAdvDetailContract.Model createModel() {
        return null;
    }
}
