// Stand-in for RongCloud RTC: room events (cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener), fired by the in-process RTCService.\n// Cross-room (PK) responses name the inviter's room first: (inviterRoomId, inviterUserId, inviteeRoomId,\n// inviteeUserId, agree, extra).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;

public abstract class IRCRTCRoomEventsListener {
    /** A broadcaster joined. */
    public void onUserJoined(RCRTCRemoteUser user) {
    }

    public void onUserLeft(RCRTCRemoteUser user) {
    }

    public void onRemoteUserPublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> streams) {
    }

    public void onRemoteUserUnpublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> streams) {
    }

    public void onSwitchRole(String userId, RCRTCLiveRole role) {
    }

    /** The first frame of a subscribed remote video. */
    public void onFirstRemoteVideoFrame(String userId, String tag) {
    }

    public void onReportFirstFrame(RCRTCInputStream stream, RCRTCMediaType mediaType) {
    }

    public void onRequestJoinOtherRoom(String inviterRoomId, String inviterUserId, String extra) {
    }

    public void onCancelRequestOtherRoom(String inviterRoomId, String inviterUserId, String extra) {
    }

    public void onResponseJoinOtherRoom(String inviterRoomId, String inviterUserId, String inviteeRoomId,
                                        String inviteeUserId, boolean agree, String extra) {
    }

    /** The other side ended the cross-room session. */
    public void onFinishOtherRoom(String roomId, String userId) {
    }
}
