/*
 * Drives a recharge in steps. getCharge loads the selectable Charge options. createOrder posts the
 * chosen option to pay/deposit and returns an order code. aliPay or wXPay then exchange that code
 * for payment data, which goes to AliPayHelp or WXHelp. Separately, getPerson refreshes the shared
 * UserInfo singleton. Results reach the view as onResult codes: 0 for the charge list, 1 for the
 * order code, 2 for a refreshed profile and -1 for any failed request.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.bean.Charge;
import com.elritec.socialcontactliveapp.bean.PayParam;
import com.elritec.socialcontactliveapp.help.AliPayHelp;
import com.elritec.socialcontactliveapp.help.WXHelp;
import com.elritec.socialcontactliveapp.ui.my.contract.IBalanceContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalancePresenter extends BasePresenterJv<IBalanceContract.View,IBalanceContract.Model> implements IBalanceContract.Presenter {
    /**
     * Sends an empty form. The response is loaded into the UserInfo singleton through init, and
     * the view gets only code 2 with null data, so it must read the refreshed values from UserInfo
     * itself.
     */
    @Override
    public void getPerson() {
        HashMap<String,Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/myinfo", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo userInfo) {
                UserInfo.getInstance().init(userInfo);
                mView.onResult(2,null);
            }
            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    /**
     * Sends an empty form. The whole option list arrives with code 0, and one of its items is what
     * createOrder later takes.
     */
    @Override
    public void getCharge() {
        HashMap<String,Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponseList(mView, "pay/payList", map, Charge.class, new RequestListListener<Charge>() {
            @Override
            public void onResult(List<Charge> list) {
                mView.onResult(0,list);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    public void createOrder(Charge chargeData) {
        // A null selection, meaning nothing has been picked yet, stops here with a toast asking
        // the user to choose an amount; no request is sent and no onResult follows.
        if (chargeData==null){
            ToastUtils.show("请选择充值金额");
            return;
        }
        // id, number and money are copied from the chosen Charge as it came from pay/payList, so
        // the deposit request names that exact option.
        Map<String,Object> map = new HashMap<>();
        map.put("id",chargeData.getId());
        map.put("number",chargeData.getNumber());
        map.put("money",chargeData.getMoney());
        RXHttpUtil.requestByFormPostAsResponse(mView, "pay/deposit", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String orderCode) {
                // The returned string is the order code, which aliPay and wXPay expect as their
                // argument.
                mView.onResult(1,orderCode);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    /**
     * Exchanges the order code for an order string that goes straight to AliPayHelp. Success sends
     * no onResult, so the payment outcome is not reported here; a failure of this request still
     * reports -1.
     */
    @Override
    public void aliPay(String orderCode) {
        Map<String,Object> map = new HashMap<>();
        map.put("order_code",orderCode);
        RXHttpUtil.requestByFormPostAsResponse(mView, "alipay/index", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String orderInfo) {
                AliPayHelp.aliPay(orderInfo);
            }
            @Override
            public void onError(String error) { super.onError(error); mView.onResult(-1,null); }
        });
    }

    /**
     * Same flow as aliPay, but the reply is parsed as PayParam and handed to the WXHelp singleton.
     * Again success produces no onResult, while a failure reports -1.
     */
    @Override
    public void wXPay(String orderCode) {
        Map<String,Object> map = new HashMap<>();
        map.put("order_code",orderCode);
        RXHttpUtil.requestByFormPostAsResponse(mView, "WechatPay/index", map, PayParam.class, new RequestListener<PayParam>() {
            @Override
            public void success(PayParam payParam) {
                WXHelp.getInstance().WXPay(payParam);
            }
            @Override
            public void onError(String error) { super.onError(error); mView.onResult(-1,null); }
        });
    }

    @Override
    protected IBalanceContract.Model createModel() {
        return null;
    }
}
