/*
 * Covers branches and refusals of the My tab, plus WeChat sign-in. These include each review state
 * on the info screen, a cancelled payment, paging of the transaction records, refused phone
 * changes, and WeChat answers passed in through the WeChat helper. Backend records are changed in
 * place through me() before a screen opens, and openEditInfo reloads them on each opening.
 */
package com.elritec.socialcontactliveapp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

import support.TestEnv;
import support.WeChat;

/** The rules, branches and refusals the My tab's jobs and the other sign-in ways rest on. */
public class MyRulesTest extends MyScreens {

    /**
     * Opens the info screen and waits for awaitLoaded, so field reads see the record as loaded.
     */
    private void openEditInfo() {
        host.click("tv_my_info");
        awaitScreen("EditInfoActivity");
        awaitLoaded();
    }

    @Test
    public void edit_info_shows_each_review_outcome_and_a_name_edit_keeps_avatar_and_sex() {
        openMyTab("13800000301", 1, "原名");
        // The seeded avatar, gender 2 and status 3 must show as 女 and 实名失败, with the real-name row
        // still enabled.
        me().put("headimg", backend.baseUrl() + "avatar.png");
        me().put("gender", 2);
        me().put("status", 3);
        openEditInfo();
        await(() -> "实名失败".equals(text("tv_sm_state")));
        assertTrue(host.find("ll_sm").isEnabled());
        assertEquals("女", text("tv_sex"));
        host.type("et_name", "新名");
        host.click("tv_title_bar_right");
        host.click("tv_confirm");
        awaitScreen("MainActivity");
        assertEquals("新名", me().get("username"));
        // An edit of the name alone keeps the seeded sex and avatar in the backend, and the
        // signed-in user's avatar matches.
        assertEquals(2, me().get("gender"));
        assertEquals(backend.baseUrl() + "avatar.png", me().get("headimg"));
        assertEquals(me().get("headimg"), UserInfo.getInstance().getHeadimg());

        // Status 1 reads 已实名 and disables the row, so a verified user cannot submit again.
        me().put("status", 1);
        openEditInfo();
        await(() -> "已实名".equals(text("tv_sm_state")));
        assertFalse(host.find("ll_sm").isEnabled());
    }

    @Test
    public void a_payment_not_completed_adds_nothing_and_records_page_by_ten() {
        openMyTab("13800000302", 1, "记录用户");
        // Thirteen charge orders T1 to T13 are seeded. Only i == 13 is unpaid, which leaves twelve
        // paid records.
        for (int i = 1; i <= 13; i++) {
            Map<String, Object> order = new ConcurrentHashMap<>(Map.of("order_code", "T" + i, "u_id", me().get("id"),
                    "kind", "charge", "money", String.valueOf(i), "pay_details", "充值" + i, "paid", i != 13,
                    "pay_time", String.valueOf(1700000000 + i)));
            backend.store.orders.add(order);
        }
        host.click("tv_my_wallet");
        await(() -> host.find("cl_charge") != null);
        host.click("cl_charge");
        host.click("tv_go_pay");
        await(() -> host.find("tv_pay_wx") != null);
        host.click("tv_pay_wx");
        host.click("tv_pay");
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled WeChat answer is delivered to WXPayEntryActivity. The payment must not
        // complete, and the balance stays 0.
        WeChat.answer(host.top(), cancelled, "WXPayEntryActivity");
        assertToast("支付未完成");
        assertEquals("0", text("tv_balance_v"));

        host.click("交易记录");
        // The list is ready once the record 充值12 appears.
        await(() -> host.texts().contains("tv_des: 充值12"));
        // The list is reached three parents up from a row's text, so this depends on the row
        // layout's depth.
        RecyclerView list = (RecyclerView) host.find("tv_des").getParent().getParent().getParent();
        // The first pull holds 10 records. Loading more brings the total to the 12 paid ones, and
        // the unpaid 充值13 never shows.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMoreUntil((com.scwang.smart.refresh.layout.SmartRefreshLayout) host.find("smartRefreshLayout"), () -> list.getAdapter().getItemCount() == 12);
        assertFalse(host.texts().contains("tv_des: 充值13"));
    }

    @Test
    public void a_phone_change_is_refused_for_a_number_in_use_or_a_wrong_code() {
        // This number is taken before the change is tried.
        backend.signUp("13800000304", 1, "占用者");
        openMyTab("13800000303", 1, "换号用户");
        host.click("tv_setting");
        host.click("ll_phone");
        host.click("tv_alter_phone");
        awaitScreen("BindPhoneNextActivity");
        host.type("et_phone", "13800000304");
        clickForToast("tv_get_code", "验证码已发送");
        host.type("et_code", TestEnv.smsCode("13800000304"));
        // A number already bound is refused even with a valid code.
        clickForToast("tv_confirm_alter", "该手机号已被绑定");
        host.type("et_phone", "13900000303");
        // 61 seconds of pumped time let the send button work again for the next number.
        host.pump(Duration.ofSeconds(61));
        clickForToast("tv_get_code", "验证码已发送");
        String code = TestEnv.smsCode("13900000303");
        host.type("et_code", code.equals("000000") ? "111111" : "000000");
        clickForToast("tv_confirm_alter", "验证码错误");
        // Both refusals leave the screen open and the stored phone unchanged.
        assertEquals("BindPhoneNextActivity", top());
        assertEquals("13800000303", me().get("phone"));
    }

    @Test
    public void a_bound_wechat_account_signs_in_straight_away_and_a_cancelled_answer_does_nothing() {
        backend.signUp("13800000305", 1, "微信老用户");
        SharedUtils.put("privacyIsPermited", true);
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("LoginActivity");
        assertFalse(host.texts().contains("一键登录"));
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wechat-account-b";
        // One answer object is reused for all three deliveries. Delivered as cancelled first, it
        // must leave the login screen in place.
        answer.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        WeChat.answer(host.top(), answer, "WXEntryActivity");
        host.pump(Duration.ofSeconds(1));
        assertEquals("LoginActivity", top());

        // With errCode 0 the same code now succeeds. The account has no bound phone yet, so the
        // app asks for one.
        answer.errCode = 0;
        WeChat.answer(host.top(), answer, "WXEntryActivity");
        awaitScreen("BindPhoneNextActivity");
        host.type("et_phone", "13800000305");
        clickForToast("tv_get_code", "验证码已发送");
        host.type("et_code", TestEnv.smsCode("13800000305"));
        host.click("tv_confirm_alter");
        awaitScreen("MainActivity");

        // Clearing storage and the token stands for a fresh install. The same answer then signs in
        // directly as the user bound to that phone.
        SharedUtils.clear();
        UserInfo.getInstance().setToken(null);
        SharedUtils.put("privacyIsPermited", true);
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("LoginActivity");
        WeChat.answer(host.top(), answer, "WXEntryActivity");
        awaitScreen("MainActivity");
        assertEquals("微信老用户", UserInfo.getInstance().getUsername());
    }

    @Test
    public void an_industry_missing_from_the_list_is_typed_in() {
        openMyTab("13800000306", 2, "新行业公司");
        host.click("tv_my_reco");
        awaitScreen("MyRecoActivity");
        awaitLoaded();
        // An industry typed into et_other without a wheel pick is stored by name with category_id
        // 0.
        host.type("et_other", "无人机");
        host.click("tv_title_bar_right");
        host.click("tv_confirm");
        awaitScreen("MainActivity");
        assertEquals("无人机", me().get("categoryname"));
        assertEquals(0, me().get("category_id"));
    }
}
