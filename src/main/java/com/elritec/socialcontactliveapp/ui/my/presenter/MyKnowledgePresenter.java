/*
 * Sends two form posts about the signed-in user's posts: one fetches a page of them, the other
 * deletes one by id. Each goes through RXHttpUtil with the view passed along. The callback turns
 * the outcome into a code for mView.onResult, and calls super.onError first so that the base
 * listener's own error handling runs before the view hears of the failure.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.my.contract.IMyKnowledgeContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result codes to the view are 0 for a page of my own posts, 1 with the id of a deleted post, -1
 * for a failed delete and -2 for a failed page.
 */
public class MyKnowledgePresenter extends BasePresenterJv<IMyKnowledgeContract.View, IMyKnowledgeContract.Model> implements IMyKnowledgeContract.Presenter {
    @Override
    public void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from the UserInfo singleton at call time, so the list follows
        // whoever is signed in when the page is asked for.
        map.put("u_id", UserInfo.getInstance().getId());
        map.put("page", page);
        // The page number from the view passes through unchanged, with a fixed size of 10 per
        // page.
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "user/userarticle", map, Knowledge.class, new RequestListListener<Knowledge>() {
            @Override
            public void onResult(List<Knowledge> datas) {
                mView.onResult(0, datas);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // -2, not -1: the view steps its page back on this failure alone.
                mView.onResult(-2, null);
            }
        });
    }

    /**
     * The id is final so that the success callback can send the same id back, telling the view
     * which post was removed.
     */
    @Override
    public void delete(final String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The reply is read as a String and never looked at; success alone is enough to trigger
        // code 1.
        RXHttpUtil.requestByFormPostAsResponse(mView, "article/del", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                mView.onResult(1, id);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    protected IMyKnowledgeContract.Model createModel() {
        return null;
    }
}
