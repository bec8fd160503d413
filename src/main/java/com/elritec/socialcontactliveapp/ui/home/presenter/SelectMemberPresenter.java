/*
 * Presenter for choosing a member to call. It searches users by a key, ten per page, and it
 * creates a room for the chosen user id; both requests are RXHttpUtil form posts. A page of
 * members reaches the view with code 0, and a created room arrives with code 1.
 */
package com.elritec.socialcontactliveapp.ui.home.presenter;

import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.bean.ShiPinRoom;
import com.elritec.socialcontactliveapp.ui.home.contract.ISelectMemberContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A failed page of members reports -2, a failed room -1.
 */
public class SelectMemberPresenter extends BasePresenterJv<ISelectMemberContract.View, ISelectMemberContract.Model> implements ISelectMemberContract.Presenter  {
    @Override
    protected ISelectMemberContract.Model createModel() {
        return null;
    }

    @Override
    public void getMembers(String key, int page) {
        Map<String,Object> map = new HashMap<>();
        // The search key, the page number and a fixed limit of 10 make up the request; members
        // come back as Knowledge.UserBean items.
        map.put("key", key);
        map.put("page", page);
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "call/getAlluser", map, Knowledge.UserBean.class, new RequestListListener<Knowledge.UserBean>() {
            @Override
            public void onResult(List<Knowledge.UserBean> datas) {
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

    @Override
    public void createRoom(String userId) {
        Map<String,Object> map = new HashMap<>();
        // The chosen user's id is sent in the userid field, and the reply is parsed into a single
        // ShiPinRoom.
        map.put("userid", userId);
        RXHttpUtil.requestByFormPostAsResponse(mView, "call/addRoom", map, ShiPinRoom.class, new RequestListener<ShiPinRoom>() {
            @Override
            public void success(ShiPinRoom result) {
                mView.onResult(1, result);
            }

            @Override
            public void onError(String message) {
                // The base listener handles the message before the view gets -1.
                super.onError(message);
                mView.onResult(-1, null);
            }
        });
    }
}
