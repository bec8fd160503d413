/*
 * Presenter for a user's personal page. One request loads the profile by u_id, and another loads
 * that user's articles ten at a time. Each result reaches the view's onResult with a code: 0 for
 * the profile and 1 for a page of Knowledge items.
 */
package com.elritec.socialcontactliveapp.ui.home.presenter;

import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.home.contract.IPersonalContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A failed profile reports -1, a failed page of posts -2.
 */
public class PersonalPresenter extends BasePresenterJv<IPersonalContract.View, IPersonalContract.Model> implements IPersonalContract.Presenter  {
    @Override
    protected IPersonalContract.Model createModel() {
        return null;
    }

    @Override
    public void getPerinfo(String userId) {
        Map<String,Object> map = new HashMap<>();
        // The user id goes in the u_id form field, and the reply is parsed as the library's
        // UserInfo.
        map.put("u_id", userId);
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/userhome", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo result) {
                mView.onResult(0, result);
            }

            @Override
            public void onError(String message) {
                // super.onError runs first, so the base listener sees the message before the view
                // gets -1.
                super.onError(message);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void getKnowledge(String userId, int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("u_id", userId);
        map.put("page", page);
        // The page size is fixed at 10, and the page number is passed through unchanged.
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "user/userarticle", map, Knowledge.class, new RequestListListener<Knowledge>() {
            @Override
            public void onResult(List<Knowledge> datas) {
                mView.onResult(1, datas);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // -2, not -1: the view steps its page back on this failure alone.
                mView.onResult(-2, null);
            }
        });
    }
}
