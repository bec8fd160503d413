package com.elritec.socialcontactliveapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;

import support.AppTest;

public class MainJobsTest extends AppTest {

    @Test
    public void the_five_tabs_come_with_the_location_fix_and_two_backs_leave() {
        signedIn("13800000301", 1, "个人用户");
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("MainActivity");
        ViewPager pager = (ViewPager) host.find("view_pager");
        assertNull(pager.getAdapter());

        deliverLocationFix("广东省", "深圳市", "南山区");
        await(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        await(() -> host.find("tv_city") != null);
        ((android.view.ViewGroup) host.find("bnve")).getChildAt(4).performClick();
        host.pump(Duration.ofMillis(200));
        assertEquals(4, pager.getCurrentItem());
        assertEquals(true, ((android.view.ViewGroup) host.find("bnve")).getChildAt(4).isSelected());

        host.back();
        assertToast("再按一次退出程序");
        host.back();
        assertNull(host.top());
    }
}
