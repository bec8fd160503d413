/*
 * Edits the signed-in user's profile from the My tab and checks both the screens and the backend
 * record that me() returns. The tests cover name, sex and avatar, real-name submission with two ID
 * photos, and rebinding the phone with an SMS code. Each test starts with openMyTab and ends on
 * the main or setting screen, which must show the saved values.
 */
package com.elritec.socialcontactliveapp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import support.TestEnv;

public class MyInfoJobsTest extends MyScreens {

    @Test
    public void edit_info_saves_name_sex_and_avatar() {
        openMyTab("13800000203", 1, "李四");
        host.click("tv_my_info");
        awaitScreen("EditInfoActivity");
        // The stored name must be in the field before it is typed over.
        await(() -> "李四".equals(text("et_name")));
        assertEquals("未实名", text("tv_sm_state"));

        host.type("et_name", "李小四");
        host.click("ll_sex");
        // Wheel index 0 gives 男, which is stored as gender 1 and shown below by a selected
        // img_sex.
        wheel().setValue(0);
        host.click("确定");
        assertEquals("男", text("tv_sex"));
        upload("fr_alter_head");
        // Saving asks for a confirm first, and only its confirm goes back to the main screen.
        host.click("tv_title_bar_right");
        host.click("tv_confirm");
        awaitScreen("MainActivity");

        assertEquals("李小四", me().get("username"));
        assertEquals(1, me().get("gender"));
        assertTrue(((String) me().get("headimg")).contains("/files/"));
        // The My tab shows the new name after returning, not only the backend.
        assertEquals("李小四", text("tv_user_name"));
        assertTrue(host.find("img_sex").isSelected());
    }

    @Test
    public void real_name_needs_both_photos_and_the_status_follows_the_submission() {
        openMyTab("13800000204", 1, "赵六");
        host.click("tv_my_info");
        awaitScreen("EditInfoActivity");
        await(() -> "未实名".equals(text("tv_sm_state")));
        host.click("ll_sm");
        awaitScreen("SMActivity");

        // Front and back photos are checked in that order before anything is sent.
        clickForToast("tv_title_bar_right", "请上传身份证正面");
        upload("img_z");
        clickForToast("tv_title_bar_right", "请上传身份证反面");
        upload("img_f");
        host.click("tv_title_bar_right");
        host.click("tv_confirm");
        assertToast("提交成功");
        awaitScreen("EditInfoActivity");
        // After submitting, the row reads 审核中 and is disabled, with the stored status now 2.
        await(() -> "审核中".equals(text("tv_sm_state")));
        assertFalse(host.find("ll_sm").isEnabled());

        assertEquals(2, me().get("status"));
        // The two photos are uploaded as separate files, so their stored paths differ.
        assertTrue(((String) me().get("zcard")).contains("/files/") && !me().get("zcard").equals(me().get("fcard")));
        // The submission also records a notice titled 实名认证 for this user.
        assertTrue(backend.store.notices.stream().anyMatch(n -> n.get("u_id").equals(me().get("id"))
                && n.get("title").equals("实名认证")));
    }

    @Test
    public void the_bound_phone_changes_with_an_sms_code() {
        openMyTab("13800000205", 1, "王五");
        host.click("tv_setting");
        awaitScreen("SettingActivity");
        assertEquals("13800000205", text("tv_phone"));
        host.click("ll_phone");
        awaitScreen("BindPhoneActivity");
        host.click("tv_alter_phone");
        awaitScreen("BindPhoneNextActivity");

        // Both buttons need a phone first, and confirming then needs the code.
        clickForToast("tv_get_code", "请输入手机号");
        clickForToast("tv_confirm_alter", "请输入手机号");
        host.type("et_phone", "13900000205");
        clickForToast("tv_confirm_alter", "请输入验证码");
        clickForToast("tv_get_code", "验证码已发送");
        host.type("et_code", TestEnv.smsCode("13900000205"));
        host.click("tv_confirm_alter");
        awaitScreen("SettingActivity");
        assertEquals("13900000205", text("tv_phone"));
        // The new number is saved in the backend, not only shown on the setting screen.
        assertEquals("13900000205", me().get("phone"));
    }
}
