/*
 * Opens, by explicit Intent, three activities that the app's flows do not start, and checks that
 * each works. open starts the class through Host.start, which skips resolution for an explicit
 * intent, then lets half a second pass. The guide is left both through skip and through a tap on
 * its last page. The bind screen stays open after its taps, and the gift screen adds a row for
 * each tap.
 */
package com.elritec.socialcontactliveapp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elritec.socialcontactliveapp.ui.login.view.GuideActivity;
import com.elritec.socialcontactliveapp.ui.my.view.TestGiftActivity;
import com.elritec.socialcontactliveapp.ui.my.view.WxBindPhoneActivity;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The screens that nothing in the app opens: registered, and working when opened. */
public class UnreachedScreensTest extends MyScreens {

    private void open(Class<?> screen) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        host.pump(Duration.ofMillis(500));
    }

    @Test
    public void the_guide_has_two_pages_and_its_last_page_or_skip_leads_to_login() {
        open(GuideActivity.class);
        // getRealCount gives the number of pages without any copies added for looping.
        Banner banner = (Banner) host.find("banner");
        assertEquals(2, banner.getRealCount());
        host.click("tv_jump");
        awaitScreen("LoginActivity");

        open(GuideActivity.class);
        banner = (Banner) host.find("banner");
        // The ViewPager2's first child is its RecyclerView; the holder at the current item is the
        // page on screen. A tap on the first page must leave the guide open.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        host.pump(Duration.ofMillis(200));
        assertEquals("GuideActivity", top());
        // Jumps to the next page without animation; with two pages this is the last one, and its
        // tap opens login.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        host.pump(Duration.ofMillis(200));
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        host.pump(Duration.ofMillis(200));
        awaitScreen("LoginActivity");
    }

    @Test
    public void the_wechat_bind_phone_screen_opens_with_its_inputs() {
        open(WxBindPhoneActivity.class);
        assertEquals("绑定手机号", text("tv_title_bar_title"));
        // Typing, asking for a code and confirming must all leave this screen on top.
        host.type("et_phone", "13800000209");
        host.type("et_code", "123456");
        host.click("tv_get_code");
        host.click("tv_confirm_alter");
        assertEquals("WxBindPhoneActivity", top());
    }

    @Test
    public void the_gift_test_screen_shows_each_tapped_gift() {
        open(TestGiftActivity.class);
        // Two taps 5 ms apart each add a child to ll_gift_parent, giving 2. The rows are matched
        // by the prefix of the sender line and by their x1 count.
        host.click("rl");
        host.pump(Duration.ofMillis(5));
        host.click("rl");
        LinearLayout gifts = (LinearLayout) host.find("ll_gift_parent");
        assertEquals(2, gifts.getChildCount());
        assertTrue(host.texts().stream().anyMatch(t -> t.startsWith("测试用户 送出 礼物")));
        assertTrue(host.texts().contains("x1"));
    }
}
