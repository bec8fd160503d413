/*
 * Checks the main screen after a signed-in launch. Its pager has no adapter until
 * deliverLocationFix supplies a place, and then it holds five pages that the bottom navigation
 * switches between. Permission answers are fed in by hand through onRequestPermissionsResult. The
 * location helper's static instance is read by reflection to show that a fix was asked for.
 */
package com.elritec.socialcontactliveapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.elritec.socialcontactliveapp.util.LocationUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import support.AppTest;

public class MainJobsTest extends AppTest {

    @Test
    public void the_five_tabs_come_with_the_location_fix_and_two_backs_leave() {
        signedIn("13800000301", 1, "个人用户");
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("MainActivity");
        ViewPager pager = (ViewPager) host.find("view_pager");
        // Before any fix the pager has no adapter, so the tab pages are built only from the
        // location.
        assertNull(pager.getAdapter());

        deliverLocationFix("广东省", "深圳市", "南山区");
        await(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        await(() -> host.find("tv_city") != null);
        ((android.view.ViewGroup) host.find("bnve")).getChildAt(4).performClick();
        // 200 ms of pumped time let the tap's page change finish. The fifth item, index 4, must
        // then be both current and selected.
        host.pump(Duration.ofMillis(200));
        assertEquals(4, pager.getCurrentItem());
        assertEquals(true, ((android.view.ViewGroup) host.find("bnve")).getChildAt(4).isSelected());

        // The first back only shows the exit toast, and a second back closes the screen.
        host.back();
        assertToast("再按一次退出程序");
        host.back();
        assertNull(host.top());
    }

    @Test
    public void a_denied_phone_permission_still_locates_and_the_tabs_come() {
        // Phone state is denied before launch, so the main screen's permission request includes an
        // entry the user refuses.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        signedIn("13800000302", 1, "个人用户");
        host.launch();
        host.pump(Duration.ofSeconds(3));
        awaitScreen("MainActivity");
        // The user allows the others in the system's dialog and denies it.
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        // Every requested permission is granted except READ_PHONE_STATE. For [location, phone] the
        // answers are [0, -1].
        for (int i = 0; i < answers.length; i++) {
            boolean phone = asked.requestedPermissions[i].equals(Manifest.permission.READ_PHONE_STATE);
            answers[i] = phone ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        host.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        assertToast("权限不允许,影响正常使用");
        // A non-null static instance shows the location helper was created, so locating went ahead
        // despite the denial.
        assertNotNull("the app asks for a fix", ReflectionHelpers.getStaticField(LocationUtil.class, "instance"));

        deliverLocationFix("广东省", "深圳市", "南山区");
        await(() -> host.find("tv_city") != null);
        // After the fix the five pages come as in the allowed case.
        assertEquals(5, ((ViewPager) host.find("view_pager")).getAdapter().getCount());
    }
}
