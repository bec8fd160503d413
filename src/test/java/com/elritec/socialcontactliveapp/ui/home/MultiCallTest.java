/*
 * Covers picking members for a multi-person call. The member list pages by ten and can be searched
 * by name or phone. Selection is capped at two. Starting the call requests permissions: a denied
 * camera stops the call, while a granted one opens a session whose participants are the user
 * followed by the picked members in order.
 */
package com.elritec.socialcontactliveapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.bradanix.gxqlibrary.http.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongCloudService;

public class MultiCallTest extends HomeAppTest {

    @Test
    public void picked_members_at_most_two_are_invited_to_a_new_room_and_called() {
        List<String> members = new ArrayList<>();
        // Twelve members numbered 10 to 21, plus one differently named user, give more than one
        // page when searching 成员.
        for (int i = 10; i <= 21; i++) {
            members.add(other("137000000" + i, "成员" + i, NANSHAN));
        }
        other("13600000001", "路人", NANSHAN);
        startAtMain("13900000001", 1, "我");
        String me = UserInfo.getInstance().getId();
        host.click("img_tel");
        awaitScreen("SelectMemberActivity");
        await(() -> list().getAdapter().getItemCount() == 10);
        // Confirming with nobody picked gives a toast instead of starting a call.
        clickForToast("tv_confirm", "请选择成员");

        host.type("et_s", "成员");
        host.click("tv_search");
        await(() -> "成员10".equals(column("tv_user_name").get(0)));
        // Pulling up at the end loads the remaining two members.
        pull(-400);
        await(() -> list().getAdapter().getItemCount() == 12);
        settle();
        // A phone-number search finds the single user whose name does not contain 成员.
        host.type("et_s", "13600000001");
        host.click("tv_search");
        await(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("路人", column("tv_user_name").get(0));
        settle();
        host.type("et_s", "成员");
        host.click("tv_search");
        await(() -> list().getAdapter().getItemCount() == 10);

        // Picking three rows trips the cap on the third; unpicking row 1 and picking row 2 again
        // leaves rows 0 and 2, the members numbered 10 and 12.
        clickInRow(0, "img_select");
        clickInRow(1, "img_select");
        clickInRow(2, "img_select");
        assertToast("最多邀请2位");
        clickInRow(1, "img_select");
        clickInRow(2, "img_select");

        // The user denies the camera when the call asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        host.click("tv_confirm");
        await(() -> shadowOf(host.top()).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        // The permission request is answered with the camera denied and every other permission
        // granted, then delivered to the top activity.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i]) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        host.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertToast("请允许所有权限，否则影响正常使用");
        // After the denial no call session exists.
        assertNull(RongCallClient.getInstance().getCallSession());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.click("tv_confirm");
        await(() -> RongCallClient.getInstance().getCallSession() != null);
        // The session lists the user first, then the two picked members in row order.
        assertEquals(Arrays.asList(me, members.get(0), members.get(2)),
                RongCloudService.participants(RongCallClient.getInstance().getCallSession().getCallId()));
    }

    @Test
    public void members_page_on_and_a_page_that_failed_comes_with_the_next_pull() {
        for (int i = 10; i <= 20; i++) {
            other("137000000" + i, "成员" + i, NANSHAN);
        }
        startAtMain("13900000001", 1, "我");
        host.click("img_tel");
        awaitScreen("SelectMemberActivity");
        // Eleven members fill more than a page, which the ListTest paging check with a failed page
        // needs.
        failedPageComesWithTheNextPull();
    }
}
