/*
 * Receives WeChat Pay's reply intent, hands it to WXHelp with this activity as the handler, and
 * finishes straight away. onResp acts only on replies of the pay command type and ignores every
 * other type.
 */
package com.elritec.socialcontactliveapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.help.WXHelp;
import com.minlu.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat Pay answers a payment: a paid one is posted as OnPaySuccess, any other is shown.
 */
public class WXPayEntryActivity extends Activity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXHelp.getInstance().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK posts OnPaySuccess to the screens that listen for it; any other code, a
            // cancel included, only shows a toast and posts nothing.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventManager.OnPaySuccess());
            } else {
                ToastUtils.show("支付未完成");
            }
        }
    }
}
