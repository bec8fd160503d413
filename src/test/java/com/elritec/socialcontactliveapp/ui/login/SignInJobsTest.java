/*
 * Covers the splash, consent and login screens from a cold launch. Consent lives under the stored
 * key privacyIsPermited. Tests that skip the dialog set it before launching, and each launch is
 * followed by three seconds of pumped time to pass the splash. The SMS test clicks login and
 * send-code before and after each field, to raise every check's toast in order.
 */
package com.elritec.socialcontactliveapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;

import java.time.Duration;

import org.junit.Test;

import support.AppTest;
import support.TestEnv;

public class SignInJobsTest extends AppTest {

    @Test
    public void declining_the_terms_leaves_the_app() {
        host.launch();
        host.click("tv_no_agree");
        // Declining closes every screen and leaves the consent flag unset.
        assertNull(host.top());
        assertFalse(SharedUtils.getBoolean("privacyIsPermited"));
    }

    @Test
    public void leaving_the_splash_before_its_time_opens_nothing_later() {
        SharedUtils.put("privacyIsPermited", true);
        host.launch();
        host.pump(Duration.ofSeconds(1));
        host.back();
        // The wait runs on wall-clock time, not pumped time. Past four seconds after leaving the
        // splash, no delayed start may have put a screen back on top.
        long later = System.currentTimeMillis() + 4000;
        await(() -> System.currentTimeMillis() > later);
        assertNull(host.top());
    }

    @Test
    public void agreeing_stores_consent_and_the_agreements_open_as_web_pages() {
        host.launch();
        host.click("tv_agree");
        // Agreeing stores consent before the splash moves on.
        assertTrue(SharedUtils.getBoolean("privacyIsPermited"));
        host.pump(Duration.ofSeconds(3));
        awaitScreen("LoginActivity");

        host.click("tv_xieyi");
        awaitScreen("WebActivity");
        assertEquals("服务协议", ((android.widget.TextView) host.find("tv_title_bar_title")).getText().toString());
        // The service agreement opens in the web screen with a URL ending in privacy?id=2.
        assertTrue(shadowOf((WebView) host.find("webview")).getLastLoadedUrl().endsWith("privacy?id=2"));
        host.click("tv_title_bar_back");
        awaitScreen("LoginActivity");
        host.click("tv_yisi");
        awaitScreen("WebActivity");
        assertEquals("隐私政策", ((android.widget.TextView) host.find("tv_title_bar_title")).getText().toString());
    }

    @Test
    public void a_kept_token_signs_in_at_the_next_start_by_the_users_identity() {
        // The first user, stored with identity 0, still lands on the login screen despite a kept
        // token.
        signedIn("13800000101", 0, "未选身份");
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("LoginActivity");

        // A new start: the process keeps nothing but storage.
        com.bradanix.gxqlibrary.http.UserInfo.getInstance().setToken(null);
        // With the in-memory token cleared, the second launch can only rely on what signedIn
        // stored. A user with identity 1 goes straight to the main screen.
        signedIn("13800000102", 1, "个人用户");
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("MainActivity");
    }

    @Test
    public void phone_and_sms_code_sign_in_with_each_check_then_identity_is_chosen() {
        SharedUtils.put("privacyIsPermited", true);
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("LoginActivity");

        // Every check blocks login in turn: consent first, then the phone, then the code.
        clickForToast("tv_login", "是否已阅读并同意服务协议与隐私政策");
        host.click("tv_agree");
        clickForToast("tv_login", "请输入手机号");
        clickForToast("tv_get_code", "请输入手机号");
        host.type("et_phone", "13800000103");
        clickForToast("tv_login", "请输入验证码");
        clickForToast("tv_get_code", "验证码已发送");
        // Once a code has been sent, the send button is disabled until its wait ends.
        assertFalse(host.find("tv_get_code").isEnabled());
        String code = TestEnv.smsCode("13800000103");
        // A code is typed that cannot match whatever was sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        host.type("et_code", code.equals("000000") ? "111111" : "000000");
        clickForToast("tv_login", "验证码错误");
        host.click("tv_get_code");
        // The click just before lands while the button is disabled. After 61 seconds of pumped
        // time a new code can be sent, and that fresh code signs in.
        host.pump(Duration.ofSeconds(61));
        clickForToast("tv_get_code", "验证码已发送");
        host.type("et_code", TestEnv.smsCode("13800000103"));
        host.click("tv_login");
        awaitScreen("SelectIdentityActivity");

        // Next without a chosen identity is refused with a toast.
        clickForToast("tv_next", "请选择身份");
        host.click("tv_personal");
        host.click("tv_next");
        awaitScreen("EditPersonalInfoActivity");
    }
}
