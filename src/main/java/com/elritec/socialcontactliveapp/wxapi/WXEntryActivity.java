/*
 * Receives WeChat's reply intent, passes it to WXHelp with this activity as the handler, and
 * closes at once. onResp posts OnWXLogin only for an auth reply with ERR_OK, so a cancelled or
 * denied login posts nothing.
 */
package com.elritec.socialcontactliveapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.help.WXHelp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat answers a login request: an approved one is posted as OnWXLogin with its code.
 */
public class WXEntryActivity extends Activity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXHelp.getInstance().handleIntent(getIntent(), this);
        // Closed right after handling, because the screen shows nothing of its own.
        finish();
    }

    /**
     * Requests that come from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventManager.OnWXLogin(((SendAuth.Resp) resp).code));
        }
    }
}
