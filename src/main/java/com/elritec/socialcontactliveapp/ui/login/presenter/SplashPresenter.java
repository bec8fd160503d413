/*
 * Fetches the current user from user/myinfo by posting an empty form. On success it replaces the
 * shared UserInfo with the reply, starts the IM connection and sends 0 to the view; on failure it
 * sends -1 with null. No model is created.
 */
package com.elritec.socialcontactliveapp.ui.login.presenter;

import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.ui.login.contract.ISplashContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;

public class SplashPresenter extends BasePresenterJv<ISplashContract.View, ISplashContract.Model> implements ISplashContract.Presenter {
    @Override
    protected ISplashContract.Model createModel() {
        return null;
    }

    @Override
    public void tokenLogin() {
        HashMap<String, Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/myinfo", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo result) {
                UserInfo.getInstance().init(result);
                RongYunHelp.getInstance().connectIM();
                // Here code 0 means the login worked, unlike the login screen, where 0 only
                // confirms a code request.
                mView.onResult(0, null);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }
}
