package com.elritec.socialcontactliveapp.help;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.bradanix.gxqlibrary.AppManager;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.minlu.toast.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Alipay payment of a signed order string. Alipay answers "9000" for a paid order, which is
 * posted as OnPaySuccess; any other answer is shown.
 */
public class AliPayHelp {

    public static void aliPay(String orderInfo) {
        Activity activity = AppManager.getInstance().currentActivity();
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            if ("9000".equals(result.get("resultStatus"))) {
                EventBus.getDefault().post(new EventManager.OnPaySuccess());
            } else {
                ToastUtils.show("支付未完成");
            }
        }).start();
    }
}
