package com.elritec.socialcontactliveapp.ui.living;


import com.bradanix.gxqlibrary.http.UserInfo;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomBarrage;

import cn.rongcloud.liveroom.LiveRoomTestBase;
import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;


import org.junit.After;

import support.AppTest;
import support.Client;

/** Live tab tests: other users (hosts, audience, students) are played through the backend and the IM/RTC services. */
public abstract class LiveAppTest extends AppTest {

    /** The engine's calls run one at a time: the next test's start only when this one has called back. */
    @After
    public void leaveEngine() {
        AtomicBoolean done = new AtomicBoolean();
        RCLiveEngine.getInstance().unPrepare(new RCLiveCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(int code, RCLiveError error) {
                done.set(true);
            }
        });
        await(done::get);
    }

    /** The device user, signed in earlier (a famous teacher when asked), starts the app and opens the Live tab. */
    protected String startAtLive(String phone, String name, boolean famous) {
        Map<String, Object> me = signedIn(phone, 1, name);
        users.put((String) me.get("id"), me);
        backend.users.get((String) me.get("id")).put("famous_teacher", famous ? 1 : 0);
        startSignedIn();
        host.click("直播");
        await(() -> host.find("img_living_start") != null);
        return UserInfo.getInstance().getId();
    }

    /** The other users by id, each with the token of their app. */
    protected final Map<String, Map<String, Object>> users = new HashMap<>();

    /** Another user who signed up earlier, with an industry. */
    protected Map<String, Object> user(String phone, String name, boolean famous) {
        Map<String, Object> user = backend.signUp(phone, 1, name);
        users.put((String) user.get("id"), user);
        Map<String, Object> row = backend.users.get((String) user.get("id"));
        row.put("categoryname", "教育培训");
        row.put("famous_teacher", famous ? 1 : 0);
        return user;
    }

    /** A host who began a live room on another device: listed by the backend, the room held by the IM and RTC services. */
    protected String liveHost(String phone, String name) throws IOException {
        Map<String, Object> host = user(phone, name, true);
        String id = (String) host.get("id");
        LiveRoomTestBase.playHost(id, id, RCLiveMixType.RCMixTypeOneToOne);
        post(host, "live/addLive", "roomId", id);
        return id;
    }

    /** Lets the time pass, e.g. for the requests a popup makes when it opens. */
    protected void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** A request of another user's app; its data. */
    protected Object post(Map<String, Object> user, String path, String... form) throws IOException {
        return Client.post(backend, (String) user.get("token"), path, (Object[]) form);
    }

    /** Another member of the chat room sends a message to it. */
    protected static void sendToRoom(String from, String roomId, MessageContent content) {
        RongCloudService.send(from, Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content));
    }

    /** The messages the user has in the room's conversation. */
    protected static List<MessageContent> inRoom(String user, String roomId) {
        return RongCloudService.messages(user, Conversation.ConversationType.CHATROOM, roomId).stream()
                .map(Message::getContent).collect(Collectors.toList());
    }

    /** The chat lines the user has in the room, "name：text". */
    protected static List<String> said(String user, String roomId) {
        return inRoom(user, roomId).stream().filter(m -> m instanceof RCChatroomBarrage)
                .map(m -> ((RCChatroomBarrage) m).getUserName() + "：" + ((RCChatroomBarrage) m).getContent()).collect(Collectors.toList());
    }
}
