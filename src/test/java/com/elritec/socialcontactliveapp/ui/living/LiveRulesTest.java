/*
 * Drives the Live tab end to end through the app's screens. Each test signs in with startAtLive,
 * and liveHost stands in for a broadcasting teacher. Rooms and follows are seeded by posting to
 * backend routes. Audience traffic is sent straight into a chat room with sendToRoom and
 * RongCloudService. Results are read from toasts, the top screen, the backend store and the RTC
 * service. inFragment walks the top screen's nested fragments to reach a list or its refresh
 * layout. The paging tests poll that layout directly or hand the screen to
 * failedPageComesWithTheNextPull.
 */
package com.elritec.socialcontactliveapp.ui.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.living.view.FocusListFragment;
import com.elritec.socialcontactliveapp.ui.living.view.LivingListFragment;

import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomEnter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import cn.rongcloud.rtc.RTCService;

import io.rong.imlib.RongCloudService;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The rules the Live tab's jobs rest on: permissions, the room's end and its counts, the lists' paging and rows. */
public class LiveRulesTest extends LiveAppTest {

    @Test
    public void a_denied_permission_toasts_and_opens_no_room() {
        startAtLive("13900000101", "王老师", false);
        // Denying the camera before the click makes the start button ask the system for
        // permissions instead of opening a room.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        host.click("img_living_start");
        Activity main = host.top();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The system dialog is answered by hand. A new int array is all zeros, which equals
        // PERMISSION_GRANTED, so only the camera slot becomes denied. With three entries and the
        // camera second, the array is [0, -1, 0].
        int[] results = new int[request.requestedPermissions.length];
        results[Arrays.asList(request.requestedPermissions).indexOf(Manifest.permission.CAMERA)] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertToast("请允许所有权限，否则影响正常使用");
        // A second of pumped time gives any delayed screen start its chance to run. MainActivity
        // still on top then shows no room opened later.
        host.pump(java.time.Duration.ofSeconds(1));
        assertEquals("MainActivity", top());
    }

    @Test
    public void the_host_ending_the_room_closes_it_for_the_audience_and_a_stale_row_closes_at_once() throws Exception {
        String teacher = liveHost("13900000102", "王老师");
        String me = startAtLive("13900000103", "小李", false);
        // The audience can only click the teacher once the list has bound that row.
        await(() -> host.texts().contains("tv_nickname: 王老师"));
        host.click("王老师");
        // Entry counts as done once an RCChatroomEnter message is in the teacher's room, read from
        // the teacher's side.
        await(() -> inRoom(teacher, teacher).stream().anyMatch(m -> m instanceof RCChatroomEnter));

        // the host leaves on its device: the backend unlists the room and ends its chat room
        post(users.get(teacher), "live/closeLive", "roomId", teacher);
        assertToast("直播已结束");
        awaitScreen("MainActivity");
        // Once the room has ended, the RTC service holds no role for this audience member in the
        // teacher's room.
        assertNull(RTCService.role(teacher, me));

        // the list shows the room until it is refreshed: its screen closes at once
        ShadowToast.reset();
        host.click("王老师");
        await(() -> "MainActivity".equals(top()) && ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("直播间出错：80101"));
    }

    @Test
    public void the_hosts_screen_counts_who_enters_and_leaves() {
        String me = startAtLive("13900000104", "王老师", true);
        String aud = (String) user("13900000105", "小张", false).get("id");
        host.click("img_living_start");
        // Before anyone joins, the host's own screen must already read 在线 1.
        await(() -> host.texts().contains("tv_online: 在线 1"));
        // The audience is simulated without a second app: it joins the chat room and sends the
        // enter command and the enter notice itself. The wait below needs both the count of 2 and
        // the entry line.
        RongCloudService.joinChatRoom(aud, me, false);
        sendToRoom(aud, me, CommandMessage.obtain("ROOM_COMMAND_USER_ENTER", aud + "__RCLV__2"));
        sendToRoom(aud, me, new RCChatroomEnter(aud, "小张"));
        await(() -> host.texts().contains("tv_online: 在线 2") && host.texts().contains("小张 进入了直播间"));
        // Tapping the count opens the audience list, which must show the visitor's name and a
        // total of 2.
        host.click("tv_online");
        await(() -> host.texts().contains("tv_name: 小张"));
        assertTrue(host.texts().contains("tv_count: 在线观众：2人"));
        host.back();
        // Leaving mirrors entering. The exit command plus quitting the chat room must bring the
        // count back to 1.
        sendToRoom(aud, me, CommandMessage.obtain("ROOM_COMMAND_USER_EXIT", aud + "__RCLV__1"));
        RongCloudService.quitChatRoom(aud, me);
        await(() -> host.texts().contains("tv_online: 在线 1"));
    }

    @Test
    public void the_room_list_pages_and_a_refresh_drops_ended_rooms() throws Exception {
        // Eleven teachers each list a room through live/addLive before the audience signs in, so
        // the list has more than one pull's worth to page through.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> teacher = user("1390000020" + i, "老师" + i, false);
            post(teacher, "live/addLive", "roomId", (String) teacher.get("id"));
        }
        startAtLive("13900000106", "小李", false);
        RecyclerView list = inFragment(LivingListFragment.class, R.id.recycler_view);
        SmartRefreshLayout refresh = inFragment(LivingListFragment.class, R.id.smartRefreshLayout);
        failedPageComesWithTheNextPull();
        // closeLive is posted for the first stored user's room. The backend unlists it while the
        // app's list still holds the old rows.
        Map<String, Object> first = users.values().iterator().next();
        post(first, "live/closeLive", "roomId", (String) first.get("id"));
        // The refresh is issued only once the layout is idle again, so it does not overlap the
        // paging from the step before.
        await(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // Ten rows after the refresh mean the closed room was dropped and the refreshed rows
        // replaced the paged ones rather than adding to them.
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void a_rows_follow_button_drops_that_row() throws Exception {
        String one = (String) user("13900000107", "王老师", false).get("id");
        String two = (String) user("13900000108", "刘老师", false).get("id");
        String me = startAtLive("13900000109", "小李", false);
        // Both follows are stored through the backend before the 关注 tab is opened, so its first
        // load returns two rows.
        post(users.get(me), "follow/addFollow", "u_id", one);
        post(users.get(me), "follow/addFollow", "u_id", two);
        host.click("关注");
        RecyclerView list = inFragment(FocusListFragment.class, R.id.recycler_view);
        // The wait for two laid-out children makes sure the row clicked below exists.
        await(() -> list.getChildCount() == 2);
        // The second row belongs to 王老师, as the checks below show. Tapping its follow image
        // removes only that row.
        list.getChildAt(1).findViewById(R.id.img_have_focus).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(host.texts().contains("tv_nickname: 刘老师"));
        assertFalse(host.texts().contains("tv_nickname: 王老师"));
        // The backend keeps exactly the one remaining follow for this user.
        assertEquals(java.util.Set.of(two), backend.store.follows.get(me));
    }

    @Test
    public void followed_hosts_page_on_and_a_page_that_failed_comes_with_the_next_pull() throws Exception {
        String me = startAtLive("13900000112", "小李", false);
        for (int i = 0; i < 11; i++) {
            // Eleven teachers are made with phones 13900000310 through 13900000320, and each is
            // followed through the backend.
            post(users.get(me), "follow/addFollow", "u_id", (String) user("139000003" + (10 + i), "老师" + i, false).get("id"));
        }
        host.click("关注");
        // Paging starts only once the layout found by name on screen is the one inside
        // FocusListFragment. Until then the room list's layout could still be the one the helper
        // finds.
        await(() -> host.find("smartRefreshLayout") == inFragment(FocusListFragment.class, R.id.smartRefreshLayout));
        failedPageComesWithTheNextPull();
    }

    @Test
    public void the_room_list_loads_again_when_its_tab_comes_back() throws Exception {
        liveHost("13900000110", "王老师");
        startAtLive("13900000111", "小李", false);
        await(() -> host.texts().contains("tv_nickname: 王老师"));
        // Switching to 我的 takes the row off screen, and switching back to 直播 must bring it again.
        host.click("我的");
        await(() -> !host.texts().contains("tv_nickname: 王老师"));
        host.click("直播");
        await(() -> host.texts().contains("tv_nickname: 王老师"));
    }

    /** A view of the shown fragment of that class, in the top screen. */
    private <T extends View> T inFragment(Class<? extends Fragment> type, int id) {
        // Searches breadth-first over the top screen's fragments. The copied list lets each
        // visited fragment's children be appended while the index moves on: with [A, B] and C
        // inside A, the order is A, B, C. The first fragment of the type returns the view with
        // that id, and requireView throws if the fragment has no view. When nothing matches, the
        // AssertionError names the class.
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return fragments.get(i).requireView().findViewById(id);
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
