package cn.rongcloud.liveroom.api.interfaces;

/**
 * Link mic events; each has an empty default, so a caller overrides the ones it needs.
 */
public interface RCLiveLinkListener {
    /** The host invites this user to seat index. */
    default void onLiveVideoInvitationReceived(String inviterId, int index) {
    }

    default void onLiveVideoInvitationAccepted(String userId) {
    }

    default void onLiveVideoInvitationRejected(String userId) {
    }

    default void onLiveVideoInvitationCanceled() {
    }

    default void onLiveVideoRequestAccepted() {
    }

    default void onLiveVideoRequestRejected() {
    }

    /** The room's pending requests changed. */
    default void onLiveVideoRequestChange() {
    }
}
