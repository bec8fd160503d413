/*
 * Checks the message screen. System notices come from the backend and private chats from the IM
 * service, and each shows an unread dot until it is read. The tests also cover paging of the
 * notice list and the home badge lit by an incoming chat. Other users are played through
 * HomeAppTest's other, post and send, and the app's screens are reached from img_msg on home.
 */
package com.elritec.socialcontactliveapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanix.gxqlibrary.utils.DateUtils;

import java.util.Map;

import org.junit.Test;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class MessagesTest extends HomeAppTest {

    @Test
    public void notices_and_chats_show_with_their_dots_until_read() throws Exception {
        startAtMain("13900000001", 1, "我");
        String me = com.bradanix.gxqlibrary.http.UserInfo.getInstance().getId();
        String inviter = other("13700000001", "邀请人", NANSHAN);
        // Eleven invitations plus the join notice below make twelve notices, two more than a first
        // page of ten.
        for (int i = 0; i < 11; i++) {
            post(inviter, "call/addRoom", "userid", me);
        }
        String host1 = other("13700000003", "房主", NANSHAN);
        Object room = post(host1, "call/addRoom", "userid", other("13700000002", "嘉宾", NANSHAN));
        // Joining the user into the host's room creates the newest notice, which becomes the
        // summary in tv_sys_con.
        post(host1, "call/JoinRoom", "userid", me, "roomid", ((Map<?, ?>) room).get("id").toString(), "name", "");
        String friend = other("13700000004", "好友", NANSHAN);
        // The friend's avatar is set to a backend URL before the chat arrives, so the IM user info
        // fetched for them should carry it.
        backend.users.get(friend).put("headimg", backend.baseUrl() + "friend.png");
        send(friend, me, TextMessage.obtain("晚上见"));
        host.click("img_msg");
        awaitScreen("MessageActivity");
        await(() -> text("tv_sys_con").equals("房主同意了你的加入申请，已加入房主的视频房间"));
        assertNotNull(host.find("img_point"));
        // The conversation list is the first child of the fr_fragment container.
        ListView chats = (ListView) ((ViewGroup) host.find("fr_fragment")).getChildAt(0);
        await(() -> chats.getChildCount() == 1 && texts(chats.getChildAt(0)).contains("好友"));
        assertTrue(texts(chats.getChildAt(0)).contains("晚上见"));
        UserInfo known = RongUserInfoManager.getInstance().getUserInfo(friend);
        assertEquals(backend.baseUrl() + "friend.png", known.getPortraitUri().toString());

        host.click("v_sys");
        awaitScreen("SystemNotifyActivity");
        await(() -> list().getAdapter().getItemCount() == 10);
        // Newest first: the join notice is on top and the invitations follow.
        assertEquals("加入成功", column("tv_name").get(0));
        assertEquals("邀请人邀请你加入多人视频通话", column("tv_content").get(1));
        String created = backend.store.notices.get(0).get("create_time").toString();
        // The time column shows the backend's create_time formatted by DateUtils as year-month-day
        // hour:minute.
        assertEquals(DateUtils.getDate10ToString(created), column("tv_time").get(1));
        assertTrue(column("tv_time").get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Dragging up 400 pixels at the end of the list loads the second page, bringing the count
        // to twelve.
        pull(-400);
        await(() -> list().getAdapter().getItemCount() == 12);
        host.back();

        awaitScreen("MessageActivity");
        host.pump(java.time.Duration.ofSeconds(1));
        // Reading the notices alone leaves the dot, since the chat is still unread; opening the
        // conversation and coming back clears it.
        assertNotNull("the chat is still unread", host.find("img_point"));
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        awaitScreen("RongConversationActivity");
        host.back();
        awaitScreen("MessageActivity");
        await(() -> host.find("img_point") == null);
    }

    @Test
    public void notices_page_on_and_a_page_that_failed_comes_with_the_next_pull() throws Exception {
        startAtMain("13900000001", 1, "我");
        String inviter = other("13700000001", "邀请人", NANSHAN);
        for (int i = 0; i < 11; i++) {
            post(inviter, "call/addRoom", "userid", com.bradanix.gxqlibrary.http.UserInfo.getInstance().getId());
        }
        host.click("img_msg");
        awaitScreen("MessageActivity");
        host.click("v_sys");
        awaitScreen("SystemNotifyActivity");
        failedPageComesWithTheNextPull();
    }

    @Test
    public void a_chat_arriving_on_home_lights_the_dot_and_its_sender_is_named_from_the_backend() throws Exception {
        startAtMain("13900000001", 1, "我");
        assertFalse(host.find("img_msg").isSelected());
        String friend = other("13700000004", "好友", NANSHAN);
        // Before the chat, the IM layer knows nothing of the friend; after it arrives, the name is
        // fetched from the backend.
        assertNull(RongUserInfoManager.getInstance().getUserInfo(friend));
        send(friend, com.bradanix.gxqlibrary.http.UserInfo.getInstance().getId(), TextMessage.obtain("在吗"));
        await(() -> host.find("img_msg").isSelected());
        await(() -> RongUserInfoManager.getInstance().getUserInfo(friend) != null);
        assertEquals("好友", RongUserInfoManager.getInstance().getUserInfo(friend).getName());

        // With no notice at all, the message screen's dot comes from the chat alone.
        host.click("img_msg");
        awaitScreen("MessageActivity");
        await(() -> host.find("img_point") != null);
        // With no notices, the summary line stays empty.
        await(() -> "".equals(text("tv_sys_con")));
    }

    /**
     * A TextView gives its text. A ViewGroup gives each child's text followed by '|', recursively,
     * so a row holding a name and a message gives "好友|晚上见|". Any other view gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        }
        return all.toString();
    }
}
