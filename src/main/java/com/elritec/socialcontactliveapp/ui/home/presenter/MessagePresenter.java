/*
 * Presenter for the message tab that fetches the newest system message and the unread notice
 * count, each by a form post through RXHttpUtil, and passes the outcome to the view's onResult.
 * The success codes are 0 for the message and 1 for the count; both failures report -1.
 */
package com.elritec.socialcontactliveapp.ui.home.presenter;

import com.elritec.socialcontactliveapp.bean.SysMsg;
import com.elritec.socialcontactliveapp.ui.home.contract.IMessageContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;

public class MessagePresenter extends BasePresenterJv<IMessageContract.View, IMessageContract.Model> implements IMessageContract.Presenter {
    @Override
    protected IMessageContract.Model createModel() {
        return null;
    }

    @Override
    public void getSysMsg() {
        HashMap<String,Object> map = new HashMap<>();
        // Sends an empty form; the reply is parsed into one SysMsg and delivered with code 0.
        RXHttpUtil.requestByFormPostAsResponse(mView, "msg/getNewMsg", map, SysMsg.class, new RequestListener<SysMsg>() {
            @Override
            public void success(SysMsg result) {
                mView.onResult(0, result);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void getSysNotifyNum() {
        HashMap<String,Object> map = new HashMap<>();
        // Same request and codes as the home screen's unread count: an empty form, an Integer
        // reply, and 1 on success.
        RXHttpUtil.requestByFormPostAsResponse(mView, "msg/getMsgNum", map, Integer.class, new RequestListener<Integer>() {
            @Override
            public void success(Integer result) {
                mView.onResult(1, result);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                mView.onResult(-1, null);
            }
        });
    }
}
