/*
 * Checks the engine's call rules with played users. Calls made back to back run in order, each
 * after the one before has called back. A call that fails or has nothing to do still calls back
 * and leaves the engine free for the next call. A failed request accept leaves the chat room entry
 * as it was. A seat entry the host deletes takes the user off that seat. A released listener proxy
 * still answers equals. The logger adds detail only at the error level.
 */
package cn.rongcloud.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import cn.rongcloud.liveroom.engine.LinkListenerProxy;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.base.RCRTCLiveRole;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The rules the jobs rest on: the invoke queue, calls that must call back, a removed seat, the logger. */
public class EngineRulesTest extends LiveRoomTestBase {
    /**
     * Collects events as text so a whole sequence can be compared as one string.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only onLiveVideoStopped is recorded; every other event keeps the interface's default.
     */
    private final RCLiveEventListener listener = new RCLiveEventListener() {
        @Override
        public void onLiveVideoStopped(RCLivevideoFinishReason reason) {
            events.add("stopped " + reason);
        }
    };

    @Test
    public void queuedCallsRunOneAtATimeAfterEachCallback() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        Result<Void> join = new Result<>();
        Result<Void> send = new Result<>();
        Result<Void> leave = new Result<>();
        engine.joinRoom("r1", join);
        // without the queue these would find no room yet
        engine.sendMessage(CommandMessage.obtain("text", "after join"), send);
        engine.leaveSeat(leave);
        // Waiting on the last call is enough: the queue runs calls in order, so once leave has
        // called back, join and send have too, and their codes can be read directly.
        assertEquals(0, leave.await());
        assertEquals(0, (int) join.code);
        assertEquals(0, (int) send.code);
        // Commands are kept as "name data", so this one reads "text after join".
        assertEquals("text after join", lastCommand("host", Conversation.ConversationType.CHATROOM, "r1"));
    }

    @Test
    public void audienceCallsThatDoNothingStillCallBack() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        // a call that throws (no room yet) still calls back and frees the engine
        assertEquals(-1, call(cb -> engine.sendPKInvitation("r2", "b", cb)));
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        // An audience member's switchCamera ends in error 82001 instead of never calling back, and
        // the send after it still runs.
        assertEquals(82001, call(engine::switchCamera));
        assertEquals(0, call(cb -> engine.sendMessage(CommandMessage.obtain("text", "next"), cb)));
    }

    @Test
    public void acceptingRequestForSeatOutsideLayoutCallsBack() {
        connect("host");
        assertEquals(0, call(engine::prepare));
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        RongCloudService.joinChatRoom("aud", "r1", false);
        RongCloudService.setEntries("aud", "r1", Collections.singletonMap("LIVE_VIDEO_REQUEST_PRE_aud", "LIVE_VIDEO_REQUEST_NORMAL5"));
        // The request entry points at a seat the layout does not have, so accepting it fails with
        // 80501 and leaves the entry unchanged.
        assertEquals(80501, call(cb -> engine.getLinkManager().acceptRequest("aud", cb)));
        assertEquals("LIVE_VIDEO_REQUEST_NORMAL5", RongCloudService.entries("r1").get("LIVE_VIDEO_REQUEST_PRE_aud"));
        // A later call still succeeds, which shows the failed accept freed the engine.
        assertEquals(0, call(cb -> engine.setRoomInfo(Collections.singletonMap("k", "v"), cb)));
    }

    @Test
    public void removedOwnSeatTakesUserOffIt() {
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        engine.setLiveEventListener(listener);
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        assertEquals(0, call(cb -> engine.enterSeat(1, cb)));
        // The host deletes the entry of the seat the user holds, and the engine reacts by stopping
        // the user's video and making them an audience member in RTC.
        RongCloudService.removeEntries("host", "r1", Collections.singletonList("LIVE_VIDEO_SEAT_INFO_PRE_1"));
        waitFor(() -> !events.isEmpty());
        assertEquals("[stopped RCLivevideoFinishReasonMix]", events.toString());
        assertEquals(RCRTCLiveRole.AUDIENCE, RTCService.role("r1", "aud"));
    }

    @Test
    public void releasedListenerProxyStillAnswersEquals() {
        RCLiveEventListener proxy = LinkListenerProxy.create(listener);
        LinkListenerProxy.release();
        // ArrayList.remove finds the item through equals, so this holds only if the released proxy
        // can still answer equals.
        assertTrue(new ArrayList<>(Collections.singletonList(proxy)).remove(proxy));
    }

    @Test
    public void loggerPrintsMessageThenDeviceAndStack() {
        VMLog.d("Test", "plain");
        VMLog.e("Test", "detailed");
        // A debug entry carries only its message, under the tag with LMLog_ added in front.
        assertEquals("plain\n", ShadowLog.getLogsForTag("LMLog_Test").get(0).msg);
        // An error entry goes out under the plain tag and holds the message, then the DeviceInfo
        // line, then indented StackInfo frames, whose text contains ".java:".
        String detailed = ShadowLog.getLogsForTag("Test").get(0).msg;
        assertTrue(detailed, detailed.startsWith("detailed\nmodel: "));
        assertTrue(detailed, detailed.contains("version: 2.1.0.8\n   "));
        assertTrue(detailed, detailed.contains(".java:"));
    }
}
