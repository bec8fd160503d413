package cn.rongcloud.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.liveroom.weight.RCAudienceVideoView;
import cn.rongcloud.liveroom.weight.RCLiveVideoView;
import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.base.RCRTCLiveRole;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;

import org.junit.Test;

public class RoomJobsTest extends LiveRoomTestBase {

    @Test
    public void hostBeginsRoom() {
        connect("host");
        assertEquals(0, call(engine::prepare));
        assertTrue(engine.preview() instanceof RCLiveVideoView);
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        assertEquals("host", RongCloudService.entries("r1").get("LIVE_VIDEO_ROOM_USER_ID"));
        assertEquals("host", seatOf("r1", 0).getUserId());
        assertEquals(RCRTCLiveRole.BROADCASTER, RTCService.role("r1", "host"));
    }

    @Test
    public void audienceJoinsRoom() {
        playHost("host", "r1");
        connect("aud");
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        assertEquals(RCRTCLiveRole.AUDIENCE, RTCService.role("r1", "aud"));
        assertTrue(engine.preview() instanceof RCAudienceVideoView);
        waitFor(() -> lastCommand("host", Conversation.ConversationType.CHATROOM, "r1") != null);
        assertEquals("ROOM_COMMAND_USER_ENTER aud__RCLV__2", lastCommand("host", Conversation.ConversationType.CHATROOM, "r1"));
    }
}
