/*
 * Serves the followed-hosts list. getData posts page and limit to follow/followList, and
 * cancelFocus posts the host id to follow/cancelFollow; each answers the view through onResult
 * with its own codes. No model is made, and requests go straight through RXHttpUtil with mView
 * passed in.
 */
package com.elritec.socialcontactliveapp.ui.living.presenter;

import com.elritec.socialcontactliveapp.bean.Focus;
import com.elritec.socialcontactliveapp.ui.living.contract.IFocusListContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Followed hosts: code 0 carries a page of follow/followList, 1 the id of the host that
 * follow/cancelFollow unfollowed, -1 with null a failed unfollow, -2 with null a failed page.
 */
public class FocusListPresenter extends BasePresenterJv<IFocusListContract.View, IFocusListContract.Model> implements IFocusListContract.Presenter {
    @Override
    protected IFocusListContract.Model createModel() {
        return null;
    }

    @Override
    public void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Ten rows per page; the view's page number only picks which ten.
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "follow/followList", map, Focus.class, new RequestListListener<Focus>() {
            @Override
            public void onResult(List<Focus> list) {
                mView.onResult(0, list);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // -2, not -1: the view steps its page back on this failure alone.
                mView.onResult(-2, null);
            }
        });
    }

    @Override
    public void cancelFocus(final String id) {
        Map<String, Object> map = new HashMap<>();
        // The host to unfollow is sent under the key u_id.
        map.put("u_id", id);
        RXHttpUtil.requestByFormPostAsResponse(mView, "follow/cancelFollow", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                // The reply body is ignored; the captured id is returned so the view can find and
                // remove that row.
                mView.onResult(1, id);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // The -1 code leaves the view's page number alone, since an unfollow does not
                // change which page was loaded.
                mView.onResult(-1, null);
            }
        });
    }
}
