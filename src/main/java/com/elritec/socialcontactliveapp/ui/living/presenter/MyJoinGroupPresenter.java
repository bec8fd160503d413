/*
 * Loads, page by page, the hosts whose groups the user joined: getData posts page and limit to
 * group/myJoinGroup and parses each row as UserInfo before handing the list to the view.
 */
package com.elritec.socialcontactliveapp.ui.living.presenter;

import com.elritec.socialcontactliveapp.ui.living.contract.IMyJoinGroupContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hosts whose student groups I joined, from group/myJoinGroup; code 0 carries a page, -1 with
 * null any failure.
 */
public class MyJoinGroupPresenter extends BasePresenterJv<IMyJoinGroupContract.View, IMyJoinGroupContract.Model> implements IMyJoinGroupContract.Presenter {
    @Override
    protected IMyJoinGroupContract.Model createModel() {
        return null;
    }

    @Override
    public void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Only page and limit are sent; no u_id is put in this map, unlike in MyGroupPresenter.
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "group/myJoinGroup", map, UserInfo.class, new RequestListListener<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> list) {
                mView.onResult(0, list);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // Reports -1 with null on any failure, whatever the page.
                mView.onResult(-1, null);
            }
        });
    }
}
