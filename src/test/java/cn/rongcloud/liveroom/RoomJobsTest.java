/*
 * Exercises the engine's room lifecycle from both the host and the audience side: begin and camera
 * settings, joining over RTC or CDN, leaving and finishing, chat and command messages, kicks, room
 * info and CDN publish URLs, plus the error codes for bad joins and for calls made without a room.
 * Each test connects the device as one user, and other participants are played by calling
 * RongCloudService and RTCService directly. The shared listener turns each callback into a short
 * string in the synchronized events list, and tests wait for the strings they expect before
 * asserting. Results are read from chat room entries, RTC roles, the mix config, publish URLs and
 * the last command a user received.
 */
package cn.rongcloud.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.weight.RCAudienceVideoView;
import cn.rongcloud.liveroom.weight.RCLiveVideoView;
import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Room jobs: host, audience, leave, chat, kick, room info, CDN publish; and the join rules. */
public class RoomJobsTest extends LiveRoomTestBase {
    /**
     * Room commands and chat messages in these tests all travel in the chat room conversation
     * type.
     */
    private static final Conversation.ConversationType ROOM = Conversation.ConversationType.CHATROOM;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each callback becomes a string such as "enter u2 3" or "kick aud by host". onReceiveMessage
     * casts the content to CommandMessage, so any other content type would throw there.
     */
    private final RCLiveEventListener listener = new RCLiveEventListener() {
        @Override
        public void onReceiveMessage(Message message) {
            events.add("message " + ((CommandMessage) message.getContent()).getData());
        }

        @Override
        public void onUserEnter(String userId, int onlineCount) {
            events.add("enter " + userId + " " + onlineCount);
        }

        @Override
        public void onUserExit(String userId, int onlineCount) {
            events.add("exit " + userId + " " + onlineCount);
        }

        @Override
        public void onRoomMixTypeChange(RCLiveMixType mixType, int customerType) {
            // Only the enum is recorded; customerType is dropped.
            events.add("mix " + mixType);
        }

        @Override
        public void onRoomDestroy() {
            events.add("destroyed");
        }

        @Override
        public void onNetworkStatus(int rtt) {
            events.add("rtt " + rtt);
        }

        @Override
        public void onFirstRemoteVideoFrame(String userId, String tag) {
            events.add("frame " + userId);
        }

        @Override
        public void onUserKickOut(String userId, String operatorId) {
            events.add("kick " + userId + " by " + operatorId);
        }

        @Override
        public void onRoomInfoReady() {
            events.add("ready");
        }

        @Override
        public void onRoomInfoUpdate(String key, String value) {
            events.add("info " + key + "=" + value);
        }

        @Override
        public void onLiveVideoUpdate(List<String> userIds) {
            events.add("seats " + userIds);
        }
    };

    /**
     * Used by tests in which the device itself is the host, with no played host.
     */
    private void begin(String host, String roomId) {
        connect(host);
        assertEquals(0, call(engine::prepare));
        assertEquals(0, call(cb -> engine.begin(roomId, cb)));
    }

    @Test
    public void hostPreviewsBeginsAndSetsCamera() {
        connect("host");
        assertEquals(0, call(engine::prepare));
        assertTrue(engine.preview() instanceof RCLiveVideoView);
        show(engine.preview());
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        // begin stores the host under LIVE_VIDEO_ROOM_USER_ID, seats it at 0 and gives it the
        // broadcaster role in r1.
        assertEquals("host", RongCloudService.entries("r1").get("LIVE_VIDEO_ROOM_USER_ID"));
        assertEquals("host", seatOf("r1", 0).getUserId());
        assertEquals(RCRTCLiveRole.BROADCASTER, RTCService.role("r1", "host"));

        RCRTCCameraOutputStream camera = RCRTCEngine.getInstance().getDefaultVideoStream();
        // The camera starts asynchronously, so the switch waits for it; after one switch the
        // camera is no longer the front one.
        waitFor(camera::isStarted);
        assertEquals(0, call(engine::switchCamera));
        assertFalse(camera.isFrontCamera());
        assertEquals(0, call(cb -> engine.setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_30, cb)));
        assertEquals(0, call(cb -> engine.setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_360_640, cb)));
        // Both settings are read back from the camera's own video config.
        assertEquals(RCRTCParamsType.RCRTCVideoFps.Fps_30, camera.getVideoConfig().getVideoFps());
        assertEquals(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_360_640, camera.getVideoConfig().getVideoResolution());

        // the host's camera fills the mix canvas
        waitFor(() -> RTCService.mixConfig("r1") != null);
        // The mix config appears later, and its first custom layout holds the host's stream at
        // width 720.
        RCRTCMixConfig.CustomLayoutList.CustomLayout layout = RTCService.mixConfig("r1").getCustomLayouts().get(0);
        assertEquals("host", layout.getVideoStream().getUserId());
        assertEquals(720, layout.getWidth());
    }

    @Test
    public void audienceJoinsAndSeesLiveStream() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        engine.setLiveEventListener(listener);
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        // Joining over RTC gives the audience role and an RCAudienceVideoView preview.
        assertEquals(RCRTCLiveRole.AUDIENCE, RTCService.role("r1", "aud"));
        assertTrue(engine.preview() instanceof RCAudienceVideoView);
        waitFor(() -> lastCommand("host", ROOM, "r1") != null);
        // The enter command's payload is the user id, then __RCLV__, then the online count: 2 here
        // for host and aud.
        assertEquals("ROOM_COMMAND_USER_ENTER aud__RCLV__2", lastCommand("host", ROOM, "r1"));
        // By the time host has received the enter command, onRoomInfoReady has already been
        // reported.
        assertTrue(events.contains("ready"));

        show(engine.preview());
        // The second of r1's live streams is checked; the wait lasts until isShownIn(null) turns
        // false and a first frame is reported under the id r1.
        RCRTCVideoInputStream video = (RCRTCVideoInputStream) RTCService.liveStreams("r1").get(1);
        waitFor(() -> !video.isShownIn(null) && events.contains("frame r1"));
        assertFalse(video.isShownIn(null));
        assertTrue(events.contains("frame r1"));
    }

    @Test
    public void audienceJoinsByCdn() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        // A CDN join shows RTCService's CDN stream for r1 once the preview is on screen.
        assertEquals(0, call(cb -> engine.joinCDNRoom("r1", cb)));
        show(engine.preview());
        waitFor(() -> !RTCService.cdnStream("r1").isShownIn(null));
        assertFalse(RTCService.cdnStream("r1").isShownIn(null));
    }

    @Test
    public void joinRules() {
        connect("aud");
        // no such chat room
        assertEquals(80101, call(cb -> engine.joinRoom("nowhere", cb)));
        // a chat room whose host never began
        RongCloudService.joinChatRoom("someone", "r2", true);
        // r2 has a room info entry but no host ever ran begin there, so the join fails with 80104.
        RongCloudService.setEntries("someone", "r2", Collections.singletonMap("ROOM_INFO_PRE_title", "t"));
        assertEquals(80104, call(cb -> engine.joinRoom("r2", cb)));
        // calls that need a room
        assertEquals(80103, call(cb -> engine.sendMessage(CommandMessage.obtain("text", "hi"), cb)));
    }

    @Test
    public void hostLeavesRoom() {
        begin("host", "r1");
        // aud joins only the chat room, enough to receive the exit command.
        RongCloudService.joinChatRoom("aud", "r1", false);
        assertEquals(0, call(engine::leaveRoom));
        // The exit payload carries host and the count 1, matching the single member left in the
        // chat room.
        assertEquals("ROOM_COMMAND_USER_EXIT host__RCLV__1", lastCommand("aud", ROOM, "r1"));
        // Leaving as host empties seat 0, drops the host's RTC role, leaves the chat room and
        // clears the preview.
        assertEquals("", seatOf("r1", 0).getUserId());
        assertNull(RTCService.role("r1", "host"));
        assertEquals(1, RongCloudService.memberCount("r1"));
        assertNull(engine.preview());
    }

    @Test
    public void audienceFinishes() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        assertEquals(0, call(engine::finish));
        assertNull(RTCService.role("r1", "aud"));
        assertEquals(1, RongCloudService.memberCount("r1"));
        // After a successful finish there is no room left, so a second finish fails with 80103.
        assertEquals(80103, call(engine::finish));
    }

    @Test
    public void chatMessagesGoOutAndComeIn() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        engine.setLiveEventListener(listener);
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        assertEquals(0, call(cb -> engine.sendMessage(CommandMessage.obtain("text", "hello"), cb)));
        // A plain text command reaches host with its name and data unchanged.
        assertEquals("text hello", lastCommand("host", ROOM, "r1"));

        RongCloudService.send("host", Message.obtain("r1", ROOM, CommandMessage.obtain("text", "welcome")));
        RongCloudService.joinChatRoom("u2", "r1", false);
        // An enter command from the room becomes onUserEnter with the parsed count, "enter u2 3",
        // and not a received message, while the text command arrives as "message welcome".
        RongCloudService.send("u2", Message.obtain("r1", ROOM, CommandMessage.obtain("ROOM_COMMAND_USER_ENTER", "u2__RCLV__3")));
        waitFor(() -> events.contains("enter u2 3"));
        assertTrue(events.contains("message welcome"));
        assertFalse(events.toString().contains("message u2"));
    }

    @Test
    public void hostKicksOutOfSeatAndRoom() {
        begin("host", "r1");
        engine.setLiveEventListener(listener);
        RongCloudService.joinChatRoom("co", "r1", false);
        // co writes its own seat-1 entry, and the listener reports the seat list [host, co].
        RongCloudService.setEntries("co", "r1", Collections.singletonMap("LIVE_VIDEO_SEAT_INFO_PRE_1", seat(1, "co")));
        waitFor(() -> events.contains("seats [host, co]"));
        // Kicking co empties seat 1. A second kick fails with 80505, and the host kicking itself
        // fails with 82001.
        assertEquals(0, call(cb -> engine.kickOutSeat("co", cb)));
        assertEquals("", seatOf("r1", 1).getUserId());
        assertEquals(80505, call(cb -> engine.kickOutSeat("co", cb)));
        assertEquals(82001, call(cb -> engine.kickOutSeat("host", cb)));
        assertEquals(0, call(cb -> engine.kickOutRoom("co", cb)));
        // The kick-out command's payload is the target id, __RCLV__, then the operator id.
        assertEquals("ROOM_COMMAND_USER_KICK_OUT_ROOM co__RCLV__host", lastCommand("co", ROOM, "r1"));
    }

    @Test
    public void audienceIsToldOfRoomEvents() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        engine.setLiveEventListener(listener);
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        // A kick command, an exit command, a mix type entry change, an RTT report and the chat
        // room's destruction all reach the audience's listener.
        RongCloudService.send("host", Message.obtain("r1", ROOM, CommandMessage.obtain("ROOM_COMMAND_USER_KICK_OUT_ROOM", "aud__RCLV__host")));
        RongCloudService.send("host", Message.obtain("r1", ROOM, CommandMessage.obtain("ROOM_COMMAND_USER_EXIT", "u2__RCLV__1")));
        // The stored value "1" is reported as RCMixTypeOneToSix.
        RongCloudService.setEntries("host", "r1", Collections.singletonMap("LIVE_VIDEO_ROOM_MIX_TYPE", "1"));
        RTCService.report("host", 10);
        RongCloudService.destroyChatRoom("r1");
        waitFor(() -> events.contains("destroyed") && events.contains("mix RCMixTypeOneToSix"));
        // Only presence is checked, because these asynchronous events can arrive in any order;
        // host's report of 10 shows up at the audience as "rtt 0".
        assertTrue(events.toString(), events.containsAll(Arrays.asList(
                "kick aud by host", "exit u2 1", "mix RCMixTypeOneToSix", "rtt 0", "destroyed")));
    }

    @Test
    public void roomInfoIsSetReadAndUpdated() {
        begin("host", "r1");
        engine.setLiveEventListener(listener);
        Map<String, String> info = new HashMap<>();
        info.put("title", "Evening");
        info.put("notice", "Hi");
        // Keys are stored with the prefix ROOM_INFO_PRE_, and reads by key give back the plain
        // names.
        assertEquals(0, call(cb -> engine.setRoomInfo(info, cb)));
        assertEquals("Evening", RongCloudService.entries("r1").get("ROOM_INFO_PRE_title"));
        assertEquals("Evening", this.<String>get(cb -> engine.getRoomInfo("title", cb)));
        // A null key list returns every room info entry, equal to the map that was set.
        assertEquals(info, this.<Map<String, String>>get(cb -> engine.getRoomInfos(null, cb)));
        // An unknown key comes back mapped to null instead of being left out.
        assertEquals(Collections.singletonMap("nope", null), this.<Map<String, String>>get(cb -> engine.getRoomInfos(Collections.singletonList("nope"), cb)));
        Result<String> empty = new Result<>();
        // An empty key fails with 82101; a Result is used so that the failure code can be awaited.
        engine.getRoomInfo("", empty);
        assertEquals(82101, empty.await());

        RongCloudService.joinChatRoom("admin", "r1", false);
        // A change by another member under the prefix reaches host as onRoomInfoUpdate with the
        // bare key "notice".
        RongCloudService.setEntries("admin", "r1", Collections.singletonMap("ROOM_INFO_PRE_notice", "Bye"));
        waitFor(() -> events.contains("info notice=Bye"));
        assertTrue(events.contains("info notice=Bye"));
    }

    @Test
    public void hostAddsAndRemovesCdnPublishUrl() {
        connect("host");
        assertEquals(0, call(engine::prepare));
        // Before begin, adding a URL fails with 80204, and so does removing a URL that is no
        // longer present.
        assertEquals(80204, call(cb -> engine.addCDNPublishStream("rtmp://cdn/live", cb)));
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        assertEquals(0, call(cb -> engine.addCDNPublishStream("rtmp://cdn/live", cb)));
        // After begin the URL is in r1's publish list, and removing it empties that list.
        assertEquals(Collections.singletonList("rtmp://cdn/live"), RTCService.publishUrls("r1"));
        assertEquals(0, call(cb -> engine.removeCDNPublishStream("rtmp://cdn/live", cb)));
        assertTrue(RTCService.publishUrls("r1").isEmpty());
        assertEquals(80204, call(cb -> engine.removeCDNPublishStream("rtmp://cdn/live", cb)));
    }
}
