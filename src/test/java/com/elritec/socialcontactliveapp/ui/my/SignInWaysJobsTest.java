/*
 * Covers two ways into the app from the login screen, each reached through openLogin. A WeChat
 * auth reply for an account without a phone leads through binding one to the identity choice. A
 * SIM number set on the shadow telephony service lets the one-key button sign in a user who
 * already exists.
 */
package com.elritec.socialcontactliveapp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.TestEnv;
import support.WeChat;

public class SignInWaysJobsTest extends MyScreens {

    /**
     * No token is stored, so the launch lands on LoginActivity; only the privacy acceptance is
     * kept.
     */
    private void openLogin() {
        SharedUtils.put("privacyIsPermited", true);
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("LoginActivity");
    }

    @Test
    public void wechat_login_without_a_phone_binds_one_then_identity_is_chosen() {
        openLogin();
        // The first WeChat tap is refused with the agreement toast. After tv_agree the tap stays
        // on LoginActivity until an auth reply arrives.
        clickForToast("tv_wx_login", "是否已阅读并同意服务协议与隐私政策");
        host.click("tv_agree");
        host.click("tv_wx_login");
        assertEquals("LoginActivity", top());

        // errCode 0 with a code is the success reply that WeChat.answer hands to WXEntryActivity;
        // the test expects the bind-phone screen to follow.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        answer.code = "wechat-account-a";
        WeChat.answer(host.top(), answer, "WXEntryActivity");
        awaitScreen("BindPhoneNextActivity");
        assertEquals("绑定手机号", text("tv_confirm_alter"));
        host.type("et_phone", "13800000207");
        clickForToast("tv_get_code", "验证码已发送");
        host.type("et_code", TestEnv.smsCode("13800000207"));
        host.click("tv_confirm_alter");
        awaitScreen("SelectIdentityActivity");
        // The bound phone lands on the signed-in user's backend row.
        assertEquals("13800000207", me().get("phone"));
    }

    @Test
    public void one_key_login_signs_in_with_the_sims_number() {
        backend.signUp("13800000208", 1, "本机用户");
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The number is set before the login screen opens, and it must show masked: 13800000208
        // becomes 138****0208.
        shadowOf(telephony).setLine1Number("13800000208");
        openLogin();
        await(() -> host.texts().contains("一键登录"));
        assertTrue(host.texts().contains("138****0208"));
        host.click("一键登录");
        awaitScreen("MainActivity");
        // The username proves the sign-in used the row signed up above.
        assertEquals("本机用户", me().get("username"));
    }
}
