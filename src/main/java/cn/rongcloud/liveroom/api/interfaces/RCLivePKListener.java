package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.model.RCLiveVideoPK;

/**
 * Cross-room PK events; each has an empty default, so a caller overrides the ones it needs.
 */
public interface RCLivePKListener {
    default void onReceivePKInvitation(String inviterRoomId, String inviterUserId) {
    }

    default void onPKInvitationCanceled(String inviterRoomId, String inviterUserId) {
    }

    default void onAcceptPKInvitationFromRoom(String inviteeRoomId, String inviteeUserId) {
    }

    default void onRejectPKInvitationFromRoom(String inviteeRoomId, String inviteeUserId, String reason) {
    }

    default void onPKBegin(RCLiveVideoPK pk) {
    }

    default void onPKFinish() {
    }
}
