/*
 * Walks the Live tab's jobs, each test starting the app from sign-in: the tab's layout, a host
 * running a room, an audience member watching and chatting, following a host, student groups and
 * their paging, and joining a host's group from inside a room. Other users act through backend
 * requests and the IM and RTC services, and each test checks both the screen and the backend
 * records, RTC role or chat-room state the action should leave.
 */
package com.elritec.socialcontactliveapp.ui.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomBarrage;
import com.elritec.socialcontactliveapp.zhibo.bean.RCFollowMsg;

import cn.rongcloud.liveroom.weight.RCAudienceVideoView;
import cn.rongcloud.liveroom.weight.RCLiveVideoView;
import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.base.RCRTCLiveRole;

import io.rong.imlib.RongCloudService;

import java.util.Map;

import org.junit.Test;

/** One test a job of the Live tab, from the app's start. */
public class LiveJobsTest extends LiveAppTest {

    @Test
    public void the_live_tab_has_its_two_tabs_and_the_group_button() {
        startAtLive("13900000001", "李同学", false);
        assertTrue(host.texts().contains("推荐"));
        host.click("关注");
        // The 关注 tab is the second child of the tab strip inside tablayout, so its selection is
        // read at index 1.
        assertTrue(host.find("tablayout") != null && ((ViewGroup) ((ViewGroup) host.find("tablayout")).getChildAt(0)).getChildAt(1).isSelected());
        host.click("img");
        awaitScreen("GroupActivity");
        host.click("img_back");
        awaitScreen("MainActivity");
    }

    @Test
    public void a_host_begins_a_room_listed_while_it_lives_chats_and_ends_it() throws Exception {
        // Signed in as a famous teacher, the device user has the start button for a room.
        String me = startAtLive("13900000002", "王老师", true);
        Map<String, Object> viewer = user("13900000003", "小张", false);
        host.click("img_living_start");
        awaitScreen("LiveRoomActivity");
        // The room is listed once the backend holds one live, and its id is the host's own user
        // id, as the viewer's list request shows.
        await(() -> backend.store.lives.size() == 1);
        assertEquals(RCRTCLiveRole.BROADCASTER, RTCService.role(me, me));
        assertTrue(((ViewGroup) host.find("fl_video")).getChildAt(0) instanceof RCLiveVideoView);
        assertEquals(me, ((JSONArray) post(viewer, "live/liveList", "page", "1", "limit", "10")).getJSONObject(0).getString("roomId"));

        String aud = (String) viewer.get("id");
        // The viewer joins the chat room named after the host and sends a barrage, which the
        // host's screen shows as name：text.
        RongCloudService.joinChatRoom(aud, me, false);
        sendToRoom(aud, me, new RCChatroomBarrage(aud, "小张", "老师好"));
        await(() -> host.texts().contains("小张：老师好"));
        host.type("et_chat", "欢迎");
        host.click("tv_send");
        await(() -> said(aud, me).contains("王老师：欢迎"));

        host.click("tv_close");
        awaitScreen("MainActivity");
        // Closing removes the listing and the broadcaster role, and the service then reports -1
        // members for the room.
        assertTrue(backend.store.lives.isEmpty());
        assertNull(RTCService.role(me, me));
        assertEquals(-1, RongCloudService.memberCount(me));
    }

    @Test
    public void the_audience_opens_a_listed_room_watches_chats_and_leaves() throws Exception {
        String teacher = liveHost("13900000004", "王老师");
        String me = startAtLive("13900000005", "小李", false);
        await(() -> host.texts().contains("tv_nickname: 王老师"));
        // The listing shows the industry given to other users and the famous-teacher badge that
        // liveHost gives the host.
        assertTrue(host.texts().contains("tv_des: 教育培训"));
        assertNotNull(host.find("img_mingshi"));
        host.click("王老师");
        awaitScreen("LiveRoomActivity");
        // Opening the room makes the device user an audience member in the host's RTC room, with
        // the audience video view in place.
        await(() -> RTCService.role(teacher, me) == RCRTCLiveRole.AUDIENCE);
        assertTrue(((ViewGroup) host.find("fl_video")).getChildAt(0) instanceof RCAudienceVideoView);
        await(() -> host.texts().contains("tv_name: 王老师"));

        sendToRoom(teacher, teacher, new RCChatroomBarrage(teacher, "王老师", "欢迎"));
        await(() -> host.texts().contains("王老师：欢迎"));
        host.type("et_chat", "老师好");
        host.click("tv_send");
        await(() -> said(teacher, teacher).contains("小李：老师好"));

        host.click("tv_close");
        awaitScreen("MainActivity");
        assertNull(RTCService.role(teacher, me));
        // After the audience member leaves, the host is left in the chat room, so its count is 1.
        assertEquals(1, RongCloudService.memberCount(teacher));
    }

    @Test
    public void following_a_host_from_the_room_lists_it_and_the_follow_button_unfollows() throws Exception {
        String teacher = liveHost("13900000006", "王老师");
        String me = startAtLive("13900000007", "小李", false);
        await(() -> host.texts().contains("tv_nickname: 王老师"));
        host.click("王老师");
        await(() -> host.find("tv_follow") != null);
        clickForToast("tv_follow", "关注成功");
        // Following sends a follow message into the room, hides the follow button and stores a
        // notice for the host.
        await(() -> inRoom(teacher, teacher).stream().anyMatch(m -> m instanceof RCFollowMsg && me.equals(((RCFollowMsg) m).getUserId())));
        assertNull(host.find("tv_follow"));
        assertTrue(backend.store.notices.stream().anyMatch(n -> teacher.equals(n.get("u_id")) && "小李关注了你".equals(n.get("content"))));

        host.click("tv_close");
        awaitScreen("MainActivity");
        host.click("关注");
        // The host now shows on the 关注 tab, where its follow button unfollows and empties the
        // user's follows.
        await(() -> host.find("img_have_focus") != null);
        host.click("img_have_focus");
        await(() -> host.find("img_have_focus") == null);
        assertTrue(backend.store.follows.get(me).isEmpty());
    }

    @Test
    public void student_groups_mine_and_joined_with_their_members() throws Exception {
        Map<String, Object> student = user("13900000008", "小张", false);
        Map<String, Object> other = user("13900000009", "刘老师", true);
        Map<String, Object> me = signedIn("13900000010", 1, "王老师");
        // The famous flag is set before the app starts, so the group screen shows the 名师 level.
        backend.users.get((String) me.get("id")).put("famous_teacher", 1);
        // The u_id of addGroup is the group's owner: the student joins the device user's group,
        // and the device user joins the other teacher's.
        post(student, "group/addGroup", "u_id", (String) me.get("id"));
        post(me, "group/addGroup", "u_id", (String) other.get("id"));
        startSignedIn();
        host.click("直播");
        host.click("img");
        awaitScreen("GroupActivity");
        await(() -> host.texts().contains("tv_go_member: 学生成员：1"));
        assertTrue(host.texts().contains("tv_level: 名师"));
        host.click("tv_go_member");
        await(() -> host.texts().contains("tv_name: 小张"));
        assertTrue(host.texts().contains("tv_count: 学生成员：1人"));
        host.click("小张");
        awaitScreen("PersonalActivity");
        host.back();
        awaitScreen("GroupActivity");
        host.back();

        // The joined tab lists 刘老师, whose group page is named after them and lists the device user
        // as a member.
        host.click("我加入的");
        await(() -> host.texts().contains("tv_name: 刘老师"));
        host.click("刘老师");
        await(() -> host.texts().contains("tv_title_name: 刘老师的学员团"));
        await(() -> host.texts().contains("tv_name: 王老师"));
    }

    @Test
    public void joined_groups_page_on_and_a_page_that_failed_comes_with_the_next_pull() throws Exception {
        Map<String, Object> me = signedIn("13900000013", 1, "小王");
        // Eleven teachers with phones 13900000120 to 13900000130 give eleven joined groups, enough
        // for a second page.
        for (int i = 0; i < 11; i++) {
            post(me, "group/addGroup", "u_id", (String) user("139000001" + (20 + i), "老师" + i, true).get("id"));
        }
        startSignedIn();
        host.click("直播");
        host.click("img");
        awaitScreen("GroupActivity");
        host.click("我加入的");
        await(() -> host.find("smartRefreshLayout") != null);
        failedPageComesWithTheNextPull();
    }

    @Test
    public void the_audience_joins_and_leaves_the_hosts_group_and_sees_who_is_online() throws Exception {
        String teacher = liveHost("13900000011", "王老师");
        String me = startAtLive("13900000012", "小李", false);
        await(() -> host.texts().contains("tv_nickname: 王老师"));
        host.click("王老师");
        await(() -> host.find("tv_group") != null);
        host.click("tv_group");
        await(() -> host.texts().contains("tv_name: 王老师的学员团"));
        // The pause lets the group popup finish its opening requests before the join button is
        // tapped.
        pause(500);
        clickForToast("fr_enter_group", "加入成功");
        await(() -> host.texts().contains("tv_count_group: 学生成员：1"));
        // Joining adds the device user to the backend group and stores a notice for the host;
        // tapping again quits and removes them.
        assertTrue(backend.store.groups.get(teacher).contains(me));
        assertTrue(backend.store.notices.stream().anyMatch(n -> teacher.equals(n.get("u_id")) && "小李加入了你的学员团".equals(n.get("content"))));
        clickForToast("fr_enter_group", "退出成功");
        await(() -> host.texts().contains("tv_count_group: 学生成员：0"));
        assertFalse(backend.store.groups.get(teacher).contains(me));
        host.back();

        // The online list shows both the device user and the host, two viewers in all.
        host.click("tv_online");
        await(() -> host.texts().contains("tv_name: 小李") && host.texts().contains("tv_name: 王老师"));
        assertTrue(host.texts().contains("tv_count: 在线观众：2人"));
    }
}
