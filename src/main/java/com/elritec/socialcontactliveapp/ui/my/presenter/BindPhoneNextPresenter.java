/*
 * Runs phone verification through three separate requests. getCode asks sms/getSms to send a code.
 * alterPhone then submits the phone and code to user/savePhone, while wxBind submits them to
 * wechat/bind_phone. The view receives onResult codes 0, 1 or 2 respectively, or -1 for any
 * failure.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.ui.my.contract.IBindPhoneNextContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNextPresenter extends BasePresenterJv<IBindPhoneNextContract.View,IBindPhoneNextContract.Model> implements IBindPhoneNextContract.Presenter {
    @Override
    public void getCode(String phone) {
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        // The scene is fixed to change_phone no matter whether alterPhone or wxBind later uses the
        // code.
        map.put("scene","change_phone");
        RXHttpUtil.requestByFormPostAsResponse(mView, "sms/getSms", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                mView.onResult(0,null);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    public void alterPhone(final String phone, String code) {
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("code",code);
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/savePhone", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                // Only the phone field of the cached UserInfo changes, and only after the server
                // accepts the code, so a rejected code leaves the local number as it was.
                UserInfo.getInstance().setPhone(phone);
                mView.onResult(1,null);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    public void wxBind(String phone, String code) {
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("code",code);
        RXHttpUtil.requestByFormPostAsResponse(mView, "wechat/bind_phone", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo userInfo) {
                // The response is loaded into the UserInfo singleton first; only then does
                // RongYunHelp connect, followed by code 2 to the view.
                UserInfo.getInstance().init(userInfo);
                RongYunHelp.getInstance().connectIM();
                mView.onResult(2,null);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    protected IBindPhoneNextContract.Model createModel() {
        return null;
    }
}
