/*
 * Drives the engine through PK battles between two rooms and through its mix-type and layout
 * settings, checking results in the chat room's key-value entries, the seat entries and a list of
 * listener events. The PK tests first make the device host of r1 and play a second host b in r2
 * through RongCloudService and RTCService. They then act from one side or the other and wait for
 * the expected events. pkListener appends one short string per callback to the shared events list,
 * so a test can compare the whole sequence in order. The layout tests set built-in and custom mix
 * types and a three-frame custom layout, then check the stored seats and the seat views built by a
 * provider.
 */
package cn.rongcloud.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.interfaces.RCLivePKListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.api.model.RCLiveVideoPK;
import cn.rongcloud.liveroom.manager.LayoutManager;
import cn.rongcloud.liveroom.utils.JsonUtils;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView;
import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.RongCloudService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** PK and layout jobs: invite, answer, mute, resume, quit; mix types, custom layout, seat views, owner-only. */
public class PkLayoutJobsTest extends LiveRoomTestBase {
    /**
     * Synchronized because listener callbacks may arrive on a thread other than the test's; tests
     * poll it inside waitFor and then compare its toString.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each callback records its kind followed by the room and user ids it received, so a test can
     * assert an exact sequence such as "[rejected r2 b busy, accepted r2 b, begin r2 b]".
     */
    private final RCLivePKListener pkListener = new RCLivePKListener() {
        @Override
        public void onReceivePKInvitation(String inviterRoomId, String inviterUserId) {
            events.add("invited " + inviterRoomId + " " + inviterUserId);
        }

        @Override
        public void onPKInvitationCanceled(String inviterRoomId, String inviterUserId) {
            events.add("canceled " + inviterRoomId + " " + inviterUserId);
        }

        @Override
        public void onAcceptPKInvitationFromRoom(String inviteeRoomId, String inviteeUserId) {
            events.add("accepted " + inviteeRoomId + " " + inviteeUserId);
        }

        @Override
        public void onRejectPKInvitationFromRoom(String inviteeRoomId, String inviteeUserId, String reason) {
            events.add("rejected " + inviteeRoomId + " " + inviteeUserId + " " + reason);
        }

        @Override
        public void onPKBegin(RCLiveVideoPK pk) {
            // Records the opponent as seen from this side, which is r2 and b in both PK tests
            // whichever side invited.
            events.add("begin " + pk.getOtherRoomId() + " " + pk.getOtherRoomUserId());
        }

        @Override
        public void onPKFinish() {
            events.add("finish");
        }
    };

    /** The device begins r1 as host; a played host b publishes in r2. */
    private void beginWithOpponent() {
        connect("host");
        assertEquals(0, call(engine::prepare));
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        // The listener is set only after begin has succeeded, so events holds only PK callbacks
        // from here on.
        engine.setLivePKEventListener(pkListener);
        // b joins r2's chat room and publishes in r2, so r2 has a live host that invitations can
        // reach.
        RongCloudService.joinChatRoom("b", "r2", true);
        RTCService.publish("b", "r2");
    }

    private static RCLiveVideoPK pkInfo() {
        // PK state is kept as JSON under r1's PK_INFO entry and is parsed into RCLiveVideoPK to
        // read inviter and invitee.
        return JsonUtils.fromJson(RongCloudService.entries("r1").get("PK_INFO"), RCLiveVideoPK.class);
    }

    /**
     * Seat 0 must stay with the host in every state, while seat 1 holds the opponent during a PK
     * (mix type "2", user "b") and is empty after it (mix type "0", user "").
     */
    private static void assertPkSeats(String mixType, String second) {
        Map<String, String> kv = RongCloudService.entries("r1");
        assertEquals(mixType, kv.get("LIVE_VIDEO_ROOM_MIX_TYPE"));
        assertEquals("host", seatOf("r1", 0).getUserId());
        assertEquals(second, seatOf("r1", 1).getUserId());
    }

    @Test
    public void hostInvitesToPkMutesAndQuits() {
        beginWithOpponent();
        // An invitation to a room nobody has joined fails with 80702 and adds no event.
        assertEquals(80702, call(cb -> engine.sendPKInvitation("nowhere", "x", cb)));
        assertEquals(0, call(cb -> engine.sendPKInvitation("r2", "b", cb)));
        assertEquals(0, call(cb -> engine.cancelPKInvitation("r2", "b", cb)));
        // Once the invitation is canceled, b's late answer is refused on the RTC side with
        // REQUEST_NOT_EXIST.
        assertEquals(RTCErrorCode.REQUEST_NOT_EXIST, RTCService.respondPk("b", "r2", "r1", "host", true, ""));
        assertEquals(0, call(cb -> engine.sendPKInvitation("r2", "b", cb)));
        // b rejects the second invitation with reason busy, which becomes the first entry of
        // events.
        RTCService.respondPk("b", "r2", "r1", "host", false, "busy");
        assertEquals(0, call(cb -> engine.sendPKInvitation("r2", "b", cb)));
        // Only the third invitation is accepted; begin comes asynchronously after the accept, so
        // the test waits for it.
        RTCService.respondPk("b", "r2", "r1", "host", true, "");
        waitFor(() -> events.contains("begin r2 b"));
        // The cancel and the refused answer leave no entry, so the list holds exactly reject,
        // accept and begin in that order.
        assertEquals("[rejected r2 b busy, accepted r2 b, begin r2 b]", events.toString());
        assertPkSeats("2", "b");
        RCLiveVideoPK pk = pkInfo();
        // The device sent the invitation, so PK_INFO names host as inviter and r2 as invitee room.
        assertEquals("host", pk.inviterUserId);
        assertEquals("r2", pk.inviteeRoomId);

        // Muting the PK user is stored on the opponent's seat 1 in r1.
        assertEquals(0, call(cb -> engine.mutePKUser(true, cb)));
        assertTrue(seatOf("r1", 1).isMute());
        assertEquals(0, call(engine::resumePk));
        assertEquals(0, call(engine::quitPK));
        // Quitting resets state asynchronously: the mix type goes back to "0", PK_INFO is removed,
        // seat 1 is emptied and finish is reported.
        waitFor(() -> "0".equals(RongCloudService.entries("r1").get("LIVE_VIDEO_ROOM_MIX_TYPE")));
        assertNull(RongCloudService.entries("r1").get("PK_INFO"));
        assertPkSeats("0", "");
        assertTrue(events.contains("finish"));
        // With no PK running, both quit and resume fail with 80701.
        assertEquals(80701, call(engine::quitPK));
        assertEquals(80701, call(engine::resumePk));
    }

    @Test
    public void hostAnswersPkInvitations() {
        beginWithOpponent();
        // b invites the device; each requestPk produces one "invited r2 b" event.
        RTCService.requestPk("b", "r2", "r1", "host", "");
        assertEquals(0, call(cb -> engine.rejectPKInvitation("r2", "b", "busy", cb)));
        RTCService.requestPk("b", "r2", "r1", "host", "");
        RTCService.cancelPk("b", "r2", "r1", "host", "");
        // The second invitation was canceled by b before the device answered, so accepting it
        // fails with 80704.
        assertEquals(80704, call(cb -> engine.acceptPKInvitation("r2", "b", cb)));
        RTCService.requestPk("b", "r2", "r1", "host", "");
        // The third invitation is accepted from the device side; the PK begins and PK_INFO now
        // names b as inviter.
        assertEquals(0, call(cb -> engine.acceptPKInvitation("r2", "b", cb)));
        waitFor(() -> events.contains("begin r2 b"));
        assertEquals("[invited r2 b, invited r2 b, canceled r2 b, invited r2 b, begin r2 b]", events.toString());
        assertPkSeats("2", "b");
        assertEquals("b", pkInfo().inviterUserId);

        // the opponent ends the PK
        RTCService.finishPk("b", "r2", "r1");
        // Waits for both the finish event and the reset mix type, since the two changes need not
        // arrive together.
        waitFor(() -> events.contains("finish") && "0".equals(RongCloudService.entries("r1").get("LIVE_VIDEO_ROOM_MIX_TYPE")));
        assertNull(RongCloudService.entries("r1").get("PK_INFO"));
        assertPkSeats("0", "");
    }

    @Test
    public void ownerChangesMixType() {
        connect("host");
        assertEquals(0, call(engine::prepare));
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        // One-to-six stores mix type "1" and creates seat entries up to index 6, all empty except
        // the host's seat 0.
        assertEquals(0, call(cb -> engine.setMixType(RCLiveMixType.RCMixTypeOneToSix, cb)));
        assertEquals("1", RongCloudService.entries("r1").get("LIVE_VIDEO_ROOM_MIX_TYPE"));
        assertEquals("host", seatOf("r1", 0).getUserId());
        assertEquals("", seatOf("r1", 6).getUserId());
        // A Result is used directly here so that the number of callback invocations can be counted
        // after settle.
        Result<Void> back = new Result<>();
        engine.setMixType(RCLiveMixType.RCMixTypeOneToOne, back);
        assertEquals(0, back.await());
        // The entry for seat 2 is already gone when the callback to the switch back to one-to-one
        // has fired.
        assertNull(RongCloudService.entries("r1").get("LIVE_VIDEO_SEAT_INFO_PRE_2"));
        settle();
        // Even after pending work settles, the callback has fired exactly once.
        assertEquals(1, back.calls.get());
        // the same type again changes nothing and calls back
        assertEquals(0, call(cb -> engine.setMixType(RCLiveMixType.RCMixTypeOneToOne, cb)));
        // A custom mix type of 2 is refused with 80602.
        assertEquals(80602, call(cb -> engine.setCustomerMixType(2, cb)));
    }

    @Test
    public void layoutIsOwnerOnly() {
        // The host is played with one-to-one mix, and the device then joins r1 as an audience
        // member.
        playHost("host", "r1", RCLiveMixType.RCMixTypeOneToOne);
        connect("aud");
        assertEquals(0, call(cb -> engine.joinRoom("r1", cb)));
        // A non-owner gets -1, and the stored mix type stays "0".
        assertEquals(-1, call(cb -> engine.setMixType(RCLiveMixType.RCMixTypeOneToSix, cb)));
        assertEquals("0", RongCloudService.entries("r1").get("LIVE_VIDEO_ROOM_MIX_TYPE"));
    }

    @Test
    public void customLayoutAndSeatViews() {
        // Each onBindVideoView call adds "mixType cellCount", so the last entry shows the layout
        // that was bound most recently.
        final List<String> bound = Collections.synchronizedList(new ArrayList<>());
        // Three full-width frames stacked vertically (a top half, then two quarters) on a 720x1280
        // canvas, with the creator in frame 0.
        IRCLiveLayout three = new IRCLiveLayout() {
            @Override
            public RCRect[] seatFrameRects(int mixType) {
                return new RCRect[]{new RCRect(0, 0, 1, 0.5f), new RCRect(0, 0.5f, 1, 0.25f), new RCRect(0, 0.75f, 1, 0.25f)};
            }

            @Override
            public RCLiveCanvas configCanvas(int mixType) {
                return new RCLiveCanvas(720, 1280);
            }

            @Override
            public int createrIndex(int mixType) {
                return 0;
            }

            @Override
            public void onBindVideoView(int mixType, String roomUserId, List<RCLiveSeatInfo> seats, List<RCLiveVideoWrapperView> cells,
                                        RCRTCCameraOutputStream localStream, Map<String, RCRTCVideoInputStream> remoteStreams) {
                bound.add(mixType + " " + cells.size());
            }
        };
        // a custom type before a custom layout is set: the default canvas, no frames
        engine.setCustomerLayout(null);
        // With the custom layout set to null, custom type 11 gets a canvas of height 1280 and no
        // frames.
        assertEquals(1280, LayoutManager.get().getCanvas(11).frameHeight);
        assertEquals(0, LayoutManager.get().getFrames(11).length);
        connect("host");
        assertEquals(0, call(engine::prepare));
        show(engine.preview());
        assertEquals(0, call(cb -> engine.begin("r1", cb)));
        // The text of each seat view shows the seat index, the user id and the frame height, so
        // the assertion can tell which seat and frame the provider received.
        engine.setSeatViewProvider((seat, frame) -> {
            TextView view = new TextView(RuntimeEnvironment.getApplication());
            view.setText(seat.getIndex() + ":" + seat.getUserId() + " " + frame.getHeight());
            return view;
        });
        engine.setCustomerLayout(three);
        // Custom type 10 is stored as "10", and the three frames yield seats 0 to 2: seat 2 exists
        // but is empty, and there is no entry for seat 3.
        assertEquals(0, call(cb -> engine.setCustomerMixType(10, cb)));
        assertEquals("10", RongCloudService.entries("r1").get("LIVE_VIDEO_ROOM_MIX_TYPE"));
        assertEquals("", seatOf("r1", 2).getUserId());
        assertNull(RongCloudService.entries("r1").get("LIVE_VIDEO_SEAT_INFO_PRE_3"));

        // Showing the preview again triggers a bind; the last bind reports type 10 with 3 cells.
        show(engine.preview());
        waitFor(() -> !bound.isEmpty());
        assertEquals("10 3", bound.get(bound.size() - 1));
        View seatView = engine.preview().findViewWithTag("RCLiveSeatView");
        // The seat view found first is the host's seat 0, and its height of 640 is the first
        // rect's 0.5 of the 1280 canvas.
        assertEquals("0:host 640", ((TextView) seatView).getText().toString());
    }
}
