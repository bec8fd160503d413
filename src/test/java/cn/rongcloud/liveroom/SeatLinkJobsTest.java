/*
 * Covers seats and link mic from both sides. An audience member takes, switches, mutes and leaves
 * seats. Requests to link are made and are accepted or rejected by the host, under a limit on
 * pending requests. The host sends invitations and the audience answers them. The device is either
 * the host after begin or an audience member in a played host's room, and the other side is played
 * by writing chat room entries and sending private command messages through RongCloudService.
 * Three listeners feed one synchronized events list with short strings, which tests compare in
 * full or search after waitFor.
 */
package cn.rongcloud.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.interfaces.ILinkManager;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveLinkListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveSeatListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCLiveRole;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Seat and link mic jobs, and the request limit. */
public class SeatLinkJobsTest extends LiveRoomTestBase {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Fetched once per test instance and reused for every link call and listener registration.
     */
    private final ILinkManager link = engine.getLinkManager();
    private final RCLiveEventListener eventListener = new RCLiveEventListener() {
        @Override
        public void onLiveVideoStarted() {
            events.add("started");
        }

        @Override
        public void onLiveVideoStopped(RCLivevideoFinishReason reason) {
            events.add("stopped " + reason);
        }
    };
    /**
     * Speaking levels become "speak user level"; since reports can come at any time, one test
     * strips them out before comparing the whole list.
     */
    private final RCLiveSeatListener seatListener = (seat, level) -> events.add("speak " + seat.getUserId() + " " + level);
    private final RCLiveLinkListener linkListener = new RCLiveLinkListener() {
        @Override
        public void onLiveVideoInvitationReceived(String inviterId, int index) {
            events.add("invited by " + inviterId + " to " + index);
        }

        @Override
        public void onLiveVideoInvitationAccepted(String userId) {
            events.add("accepted by " + userId);
        }

        @Override
        public void onLiveVideoInvitationRejected(String userId) {
            events.add("rejected by " + userId);
        }

        @Override
        public void onLiveVideoInvitationCanceled() {
            events.add("canceled");
        }

        @Override
        public void onLiveVideoRequestAccepted() {
            events.add("request accepted");
        }

        @Override
        public void onLiveVideoRequestChange() {
            events.add("requests changed");
        }
    };

    /** The device joins a played host's room as user, with every listener set. */
    private void joinAs(String user, RCLiveMixType type) {
        // All three listeners are set before joinRoom, so events raised during the join are
        // recorded.
        playHost("host", "r1", type);
        connect(user);
        engine.setLiveEventListener(eventListener);
        engine.getSeatManager().setLiveSeatListener(seatListener);
        link.setLiveLinkListener(linkListener);
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
    }

    private void beginAsHost() {
        connect("host");
        assertEquals(0, call(engine::prepare));
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        // Only the link listener is set for the host, so events holds just link callbacks.
        link.setLiveLinkListener(linkListener);
    }

    /**
     * Plays a counterpart by sending a private command message from one user to another.
     */
    private static void send(String from, String to, String name, String data) {
        RongCloudService.send(from, Message.obtain(to, PRIVATE, CommandMessage.obtain(name, data)));
    }

    @Test
    public void audienceTakesSwitchesMutesAndLeavesSeat() {
        joinAs("aud", RCLiveMixType.RCMixTypeOneToSix);
        // enterSeat(0), the host's seat, fails with 80501; seat 1 succeeds and makes aud a
        // broadcaster.
        assertEquals(80501, call(cb -> engine.enterSeat(0, cb)));
        assertEquals(0, call(cb -> engine.enterSeat(1, cb)));
        assertEquals("aud", seatOf("r1", 1).getUserId());
        assertEquals(RCRTCLiveRole.BROADCASTER, RTCService.role("r1", "aud"));
        // switchTo moves aud from seat 1 to seat 2 and clears seat 1, while switching to seat 0
        // fails with 80504.
        assertEquals(0, call(cb -> engine.switchTo(2, cb)));
        assertEquals("", seatOf("r1", 1).getUserId());
        assertEquals("aud", seatOf("r1", 2).getUserId());
        assertEquals(80504, call(cb -> engine.switchTo(0, cb)));

        // Muting and disabling video on aud's own seat update the seat entry and also mute the
        // local default audio and video streams.
        assertEquals(0, call(cb -> engine.getSeatManager().mute(2, true, cb)));
        assertEquals(0, call(cb -> engine.getSeatManager().enableVideo(2, false, cb)));
        assertTrue(seatOf("r1", 2).isMute());
        assertFalse(seatOf("r1", 2).isEnableVideo());
        assertTrue(RCRTCEngine.getInstance().getDefaultAudioStream().isMute());
        assertTrue(RCRTCEngine.getInstance().getDefaultVideoStream().isMute());
        // Index 9 is past seat 6, the last seat in one-to-six, and the call fails with 80501.
        assertEquals(80501, call(cb -> engine.getSeatManager().mute(9, true, cb)));

        // A level of 60 reported for host reaches the seat listener as "speak host 60".
        RTCService.report("host", 60);
        waitFor(() -> events.contains("speak host 60"));
        assertTrue(events.contains("speak host 60"));

        assertEquals(0, call(engine::leaveSeat));
        assertEquals("", seatOf("r1", 2).getUserId());
        assertEquals(RCRTCLiveRole.AUDIENCE, RTCService.role("r1", "aud"));
        // After a regex removes the speak entries, only "started" from taking the seat and
        // "stopped" with reason Leave remain; switching and muting added nothing.
        assertEquals("[started, stopped RCLivevideoFinishReasonLeave]", events.toString().replaceAll(", speak [^,\\]]*", ""));
    }

    @Test
    public void hostAcceptsAndRejectsRequests() {
        beginAsHost();
        RongCloudService.joinChatRoom("aud", "r1", false);
        RongCloudService.joinChatRoom("other", "r1", false);
        // aud's request value ends in -1 and other's ends in 1; each new request entry fires
        // onLiveVideoRequestChange once, giving two events.
        RongCloudService.setEntries("aud", "r1", Collections.singletonMap("LIVE_VIDEO_REQUEST_PRE_aud", "LIVE_VIDEO_REQUEST_NORMAL-1"));
        RongCloudService.setEntries("other", "r1", Collections.singletonMap("LIVE_VIDEO_REQUEST_PRE_other", "LIVE_VIDEO_REQUEST_NORMAL1"));
        waitFor(() -> events.size() == 2);
        assertEquals("[requests changed, requests changed]", events.toString());
        // The order of request ids is not fixed, so they are sorted before comparing.
        List<String> ids = get(link::getRequestLiveVideoIds);
        Collections.sort(ids);
        assertEquals("[aud, other]", ids.toString());

        // Accepting aud's -1 request seats it at 1, deletes its request entry and sends aud a
        // private ACCEPT command from host.
        assertEquals(0, call(cb -> link.acceptRequest("aud", cb)));
        assertEquals("aud", seatOf("r1", 1).getUserId());
        assertNull(RongCloudService.entries("r1").get("LIVE_VIDEO_REQUEST_PRE_aud"));
        assertEquals("ROOM_COMMAND_REQUEST LIVE_VIDEO_REQUEST_ACCEPT", lastCommand("aud", PRIVATE, "host"));
        // other asked for seat 1, taken since: refused, the seat and the request stay
        assertEquals(80501, call(cb -> link.acceptRequest("other", cb)));
        assertEquals("aud", seatOf("r1", 1).getUserId());
        assertEquals("LIVE_VIDEO_REQUEST_NORMAL1", RongCloudService.entries("r1").get("LIVE_VIDEO_REQUEST_PRE_other"));

        // Rejecting removes the request entry and sends a private REJECT command to the requester.
        assertEquals(0, call(cb -> link.rejectRequest("other", cb)));
        assertNull(RongCloudService.entries("r1").get("LIVE_VIDEO_REQUEST_PRE_other"));
        assertEquals("ROOM_COMMAND_REQUEST LIVE_VIDEO_REQUEST_REJECT", lastCommand("other", PRIVATE, "host"));
    }

    @Test
    public void audienceRequestIsAcceptedByHost() {
        joinAs("aud", RCLiveMixType.RCMixTypeOneToOne);
        // A request for seat 1 is stored under aud's own key with the seat index appended;
        // cancelRequest deletes that entry.
        assertEquals(0, call(cb -> link.requestLiveVideo(1, cb)));
        assertEquals("LIVE_VIDEO_REQUEST_NORMAL1", RongCloudService.entries("r1").get("LIVE_VIDEO_REQUEST_PRE_aud"));
        assertEquals(0, call(link::cancelRequest));
        assertNull(RongCloudService.entries("r1").get("LIVE_VIDEO_REQUEST_PRE_aud"));
        assertEquals(0, call(cb -> link.requestLiveVideo(1, cb)));

        // the host accepts as the engine does: request removed, private command, seat entry
        RongCloudService.removeEntries("host", "r1", Collections.singletonList("LIVE_VIDEO_REQUEST_PRE_aud"));
        send("host", "aud", "ROOM_COMMAND_REQUEST", "LIVE_VIDEO_REQUEST_ACCEPT");
        RongCloudService.setEntries("host", "r1", Collections.singletonMap("LIVE_VIDEO_SEAT_INFO_PRE_1", seat(1, "aud")));
        // The ACCEPT command yields "request accepted", and the seat entry for aud yields
        // "started".
        waitFor(() -> events.contains("started"));
        assertTrue(events.contains("request accepted"));
        assertTrue(events.contains("started"));
        // the engine takes the next call at once
        long start = System.currentTimeMillis();
        assertEquals(0, call(cb -> engine.sendMessage(CommandMessage.obtain("text", "hi"), cb)));
        // sendMessage must complete within 3000 ms of wall time after the accepted request.
        assertTrue(System.currentTimeMillis() - start < 3000);
    }

    @Test
    public void requestRules() {
        joinAs("aud", RCLiveMixType.RCMixTypeOneToOne);
        // Requesting seat 0 fails with 80504.
        assertEquals(80504, call(cb -> link.requestLiveVideo(0, cb)));
        // Ten other users each add a pending request before aud asks again.
        for (int i = 0; i < 10; i++) {
            RongCloudService.joinChatRoom("u" + i, "r1", false);
            RongCloudService.setEntries("u" + i, "r1", Collections.singletonMap("LIVE_VIDEO_REQUEST_PRE_u" + i, "LIVE_VIDEO_REQUEST_NORMAL-1"));
        }
        // With those ten requests pending, aud's request for seat 1 fails with 80412.
        assertEquals(80412, call(cb -> link.requestLiveVideo(1, cb)));
    }

    @Test
    public void hostInvitesAudience() {
        beginAsHost();
        // The invitation payload is the NORMAL marker, the inviter id, __RCLV__ and the seat
        // index.
        assertEquals(0, call(cb -> link.inviteLiveVideo("aud", 1, cb)));
        assertEquals("ROOM_COMMAND_INVITATION LIVE_VIDEO_INVITATION_NORMALhost__RCLV__1", lastCommand("aud", PRIVATE, "host"));
        // Inviting to seat 5 fails with 80501.
        assertEquals(80501, call(cb -> link.inviteLiveVideo("aud", 5, cb)));
        // An answer is the ACCEPT or REJECT marker followed by the answering user id; the reply
        // from aud2, who was never invited, is still reported.
        send("aud", "host", "ROOM_COMMAND_INVITATION", "LIVE_VIDEO_INVITATION_ACCEPTaud");
        send("aud2", "host", "ROOM_COMMAND_INVITATION", "LIVE_VIDEO_INVITATION_REJECTaud2");
        waitFor(() -> events.size() == 2);
        assertEquals("[accepted by aud, rejected by aud2]", events.toString());
        // Cancel sends a bare CANCEL command to the invitee.
        assertEquals(0, call(cb -> link.cancelInvitation("aud", cb)));
        assertEquals("ROOM_COMMAND_INVITATION LIVE_VIDEO_INVITATION_CANCEL", lastCommand("aud", PRIVATE, "host"));
    }

    @Test
    public void audienceAnswersInvitations() {
        joinAs("aud", RCLiveMixType.RCMixTypeOneToOne);
        // The invitation and its cancel reach the link listener in the order they were sent.
        send("host", "aud", "ROOM_COMMAND_INVITATION", "LIVE_VIDEO_INVITATION_NORMALhost__RCLV__1");
        send("host", "aud", "ROOM_COMMAND_INVITATION", "LIVE_VIDEO_INVITATION_CANCEL");
        waitFor(() -> events.contains("canceled"));
        assertEquals("[invited by host to 1, canceled]", events.toString());
        // Rejecting sends REJECT followed by aud's own id to the inviter.
        assertEquals(0, call(cb -> link.rejectInvitation("host", cb)));
        assertEquals("ROOM_COMMAND_INVITATION LIVE_VIDEO_INVITATION_REJECTaud", lastCommand("host", PRIVATE, "aud"));
        // Accepting sends ACCEPT followed by aud's own id, then seats aud at 1 with the
        // broadcaster role.
        assertEquals(0, call(cb -> link.acceptInvitation("host", 1, cb)));
        assertEquals("ROOM_COMMAND_INVITATION LIVE_VIDEO_INVITATION_ACCEPTaud", lastCommand("host", PRIVATE, "aud"));
        RCLiveSeatInfo seat = seatOf("r1", 1);
        assertEquals("aud", seat.getUserId());
        assertEquals(RCRTCLiveRole.BROADCASTER, RTCService.role("r1", "aud"));
    }
}
