/*
 * Runs the login screen's requests and reports to the view through onResult: 0 once a code request
 * succeeds, 1 after any of the three login routes succeeds, and -1 with null on failure. Each
 * login route, by phone and code, by WeChat code or by token, ends the same way: the returned user
 * goes into the shared UserInfo, the IM connection is started through RongYunHelp, and only then
 * is the view told. No model is created, since createModel returns null.
 */
package com.elritec.socialcontactliveapp.ui.login.presenter;

import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.ui.login.contract.ILoginContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenterJv<ILoginContract.View, ILoginContract.Model> implements ILoginContract.Presenter {
    @Override
    protected ILoginContract.Model createModel() {
        return null;
    }

    @Override
    public void getCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The scene value is fixed at register for every code request made from this screen.
        map.put("scene", "register");
        // The reply is read as a String but not used; only success or failure reaches the view.
        RXHttpUtil.requestByFormPostAsResponse(mView, "sms/getSms", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                mView.onResult(0, null);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void login(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/login", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo result) {
                // Order matters for anything that reads the shared user: it is filled first, then
                // connectIM is called, and only after both does the view get code 1.
                UserInfo.getInstance().init(result);
                RongYunHelp.getInstance().connectIM();
                mView.onResult(1, null);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void wxlogin(String code) {
        Map<String, Object> map = new HashMap<>();
        // Only the code is posted; the user data comes back in the reply, as with the phone login.
        map.put("code", code);
        RXHttpUtil.requestByFormPostAsResponse(mView, "wechat/wxLogin", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo result) {
                UserInfo.getInstance().init(result);
                RongYunHelp.getInstance().connectIM();
                mView.onResult(1, null);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }


    @Override
    public void oneKeylogin(String token) {
        Map<String, Object> map = new HashMap<>();
        // The token is posted to alilogin/getMobile, which answers with a full user just as
        // user/login does, so the same success steps follow.
        map.put("token", token);
        RXHttpUtil.requestByFormPostAsResponse(mView, "alilogin/getMobile", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo result) {
                UserInfo.getInstance().init(result);
                RongYunHelp.getInstance().connectIM();
                mView.onResult(1, null);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }
}
