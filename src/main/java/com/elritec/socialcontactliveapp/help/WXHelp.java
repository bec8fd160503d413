/*
 * Holds one WeChat open SDK API object, created and registered with the app id by initMApi. Login,
 * pay and handleIntent all use that object, so initMApi must run first. Login and pay only send
 * requests; WeChat's answers come back as intents passed to handleIntent.
 */
package com.elritec.socialcontactliveapp.help;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elritec.socialcontactliveapp.MyApplication;
import com.elritec.socialcontactliveapp.bean.PayParam;
import com.bradanix.gxqlibrary.YLog;

/**
 *
 * 微信帮助类
 *
 */
public class WXHelp {

    private static volatile WXHelp instance = null;

    private MyApplication myApplication;

    private IWXAPI mApi;

    private WXHelp(){

    }

    public static WXHelp getInstance(){
        if (instance == null){
            synchronized (WXHelp.class){
                if (instance == null){
                    instance = new WXHelp();
                }
            }
        }
        return instance;
    }

    public WXHelp initMApi(MyApplication context){
        myApplication = context;
        // The true flag asks the SDK to check the signature of the WeChat app before talking to
        // it.
        mApi = WXAPIFactory.createWXAPI(myApplication, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        return this;
    }

    /**
     * 登陆方法
     */
    public void WXLogin(){
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; WeChat returns the state
        // unchanged with its answer.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mApi.sendReq(req);
    }

    /**
     * Hands an answer WeChat sent to one of the app's wxapi screens to the handler.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        mApi.handleIntent(intent, handler);
    }

    /**
     * 支付方法
     */
    public void WXPay(PayParam param){
        // Every field except the fixed package value comes from the server-built PayParam, and the
        // sign covers them all, so changing any field here would make WeChat reject the payment.
        PayReq req = new PayReq();
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerid();
        req.prepayId = param.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = param.getNoncestr();
        req.timeStamp = param.getTimestamp();
        YLog.e("************timeStamp*************"+req.timeStamp);
        req.sign = param.getSign();
        mApi.sendReq(req);
    }

}
