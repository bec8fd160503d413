package support;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat on the device: it answers the app's request by sending the answer to the app's wxapi
 * screen (WXEntryActivity for a login, WXPayEntryActivity for a payment), as the WeChat app does.
 */
public final class WeChat {
    private WeChat() {
    }

    public static void answer(Context context, BaseResp resp, String entryActivity) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + ".wxapi." + entryActivity;
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }
}
