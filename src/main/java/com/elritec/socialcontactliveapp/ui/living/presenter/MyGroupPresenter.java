/*
 * Asks group/groupNumber about the logged-in user's own group and passes the reply, parsed as
 * FollowStatus, to the view; there is no paging and no model is created.
 */
package com.elritec.socialcontactliveapp.ui.living.presenter;

import com.elritec.socialcontactliveapp.bean.FollowStatus;
import com.elritec.socialcontactliveapp.ui.living.contract.IMyGroupContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.Map;

/**
 * My own student group: group/groupNumber for my id; code 0 carries its FollowStatus, -1 with null
 * any failure.
 */
public class MyGroupPresenter extends BasePresenterJv<IMyGroupContract.View, IMyGroupContract.Model> implements IMyGroupContract.Presenter {
    @Override
    protected IMyGroupContract.Model createModel() {
        return null;
    }

    @Override
    public void getMemCount() {
        Map<String, Object> map = new HashMap<>();
        // The id is read from the UserInfo singleton at call time, so it must already hold the
        // signed-in user when getMemCount runs.
        map.put("u_id", UserInfo.getInstance().getId());
        RXHttpUtil.requestByFormPostAsResponse(mView, "group/groupNumber", map, FollowStatus.class, new RequestListener<FollowStatus>() {
            @Override
            public void success(FollowStatus status) {
                // The whole FollowStatus goes to the view unchanged.
                mView.onResult(0, status);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }
        });
    }
}
