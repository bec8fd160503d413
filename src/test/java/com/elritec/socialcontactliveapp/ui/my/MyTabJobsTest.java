/*
 * Drives the My tab through the app's screens with the in-process backend. Both tests start with
 * openMyTab, which signs the user in, opens the tab and waits for the log-out view. One test
 * checks a type-1 user's header and that a camera photo becomes the saved avatar. The other walks
 * each menu entry of a type-2 user to its activity and back, logs out, and then signs a second
 * user in on the same device.
 */
package com.elritec.socialcontactliveapp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;

import java.time.Duration;

import org.junit.Test;

public class MyTabJobsTest extends MyScreens {

    /**
     * True only when the ImageView's drawable is a bitmap of exactly this width, so an await on it
     * keeps waiting while any other drawable is shown.
     */
    private boolean hasPicture(String id, int width) {
        Drawable drawable = ((ImageView) host.find(id)).getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == width;
    }

    @Test
    public void the_header_shows_the_user_and_a_new_avatar_is_saved_and_shown() {
        openMyTab("13800000201", 1, "张三");
        assertEquals("张三", text("tv_user_name"));
        // A type-1 user shows the sex icon unselected and tv_my_info, and has no tv_my_reco; the
        // type-2 test checks the reverse.
        assertTrue(host.find("img_sex") != null && !host.find("img_sex").isSelected());
        assertTrue(host.find("tv_my_info") != null);
        assertNull(host.find("tv_my_reco"));

        // These are the same steps as upload("img_head"): a second passes before the tap, then
        // takePhoto plays the camera and waits for the upload's loading box to close.
        host.pump(Duration.ofSeconds(1));
        host.click("img_head");
        takePhoto();
        assertToast("修改成功");
        // The avatar must be set in both places: the backend row's headimg, which lies under
        // /files/, and the process-wide UserInfo.
        String avatar = (String) me().get("headimg");
        assertTrue(avatar.contains("/files/"));
        assertEquals(avatar, UserInfo.getInstance().getHeadimg());
        // The camera writes a 64-pixel-wide picture; this waits until img_bg holds a bitmap 24
        // pixels wide.
        await(() -> hasPicture("img_bg", 24));
    }

    @Test
    public void each_item_opens_its_screen_and_log_out_clears_storage() {
        openMyTab("13800000202", 2, "某公司");
        assertNull(host.find("img_sex"));
        assertNull(host.find("tv_my_info"));
        // Each pair is a view to tap and the simple class name of the activity it must open. Each
        // back must return to MainActivity, so the next tap finds the tab again.
        String[][] items = {{"img_edit_info", "EditInfoActivity"}, {"tv_my_reco", "MyRecoActivity"},
                {"tv_my_adv", "MyAdvActivity"}, {"tv_my_wallet", "ChargeActivity"},
                {"tv_my_knowledge", "MyKnowledgeActivity"}, {"tv_setting", "SettingActivity"}};
        for (String[] item : items) {
            host.click(item[0]);
            awaitScreen(item[1]);
            host.back();
            awaitScreen("MainActivity");
        }
        // About-us is one level deeper, inside settings, so two backs are needed to reach the main
        // screen.
        host.click("tv_setting");
        host.click("ll_about_us");
        awaitScreen("AboutUsActivity");
        host.back();
        host.back();
        awaitScreen("MainActivity");

        // Cancelling the exit dialog must leave MainActivity on top. The activity is kept before
        // confirming, so its destruction can be checked once LoginActivity opens.
        host.click("tv_exit");
        host.click("tv_cancel");
        assertEquals("MainActivity", top());
        android.app.Activity main = host.top();
        host.click("tv_exit");
        host.click("tv_confirm");
        awaitScreen("LoginActivity");
        assertTrue(main.isDestroyed());
        assertEquals("", SharedUtils.getString("token"));

        // Another user signs in on this device: the new main screen gets its pages.
        backend.signUp("13800000203", 1, "李四");
        // The agreement must be ticked before the code request, and the code is read from TestEnv
        // for this phone.
        host.click("tv_agree");
        host.type("et_phone", "13800000203");
        clickForToast("tv_get_code", "验证码已发送");
        host.type("et_code", support.TestEnv.smsCode("13800000203"));
        host.click("tv_login");
        awaitScreen("MainActivity");
        // deliverLocationFix sends a fix only when LocationUtil holds none; tv_city shows once the
        // new main screen has one.
        deliverLocationFix("广东省", "深圳市", "南山区");
        await(() -> host.find("tv_city") != null);
        host.click("我的");
        // The wait checks the name as well as the view, so a header that still shows the first
        // user does not pass.
        await(() -> host.find("tv_user_name") != null && "李四".equals(text("tv_user_name")));
    }
}
