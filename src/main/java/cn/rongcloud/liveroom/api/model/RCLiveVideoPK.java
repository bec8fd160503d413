package cn.rongcloud.liveroom.api.model;

import cn.rongcloud.liveroom.utils.JsonUtils;

import io.rong.imlib.RongCoreClient;

/**
 * A cross-room PK between an inviter and an invitee host, stored as JSON under "PK_INFO". It also keeps the
 * layout from before the PK, to restore when it ends.
 */
public class RCLiveVideoPK {
    public String inviterUserId;
    public String inviterRoomId;
    public String inviteeUserId;
    public String inviteeRoomId;
    public int pKBeforeMixType;
    public int pKLastDevY;
    public int pKLastDevX;

    public RCLiveVideoPK() {
    }

    public RCLiveVideoPK(String inviterUserId, String inviterRoomId, String inviteeUserId, String inviteeRoomId) {
        this.inviterUserId = inviterUserId;
        this.inviterRoomId = inviterRoomId;
        this.inviteeUserId = inviteeUserId;
        this.inviteeRoomId = inviteeRoomId;
    }

    public void setOnPKBefore(int mixType, int devY, int devX) {
        pKBeforeMixType = mixType;
        pKLastDevY = devY;
        pKLastDevX = devX;
    }

    private boolean isInviter() {
        return inviterUserId != null && inviterUserId.equals(RongCoreClient.getInstance().getCurrentUserId());
    }

    /** The room of the side that is not the current user. */
    public String getOtherRoomId() {
        return isInviter() ? inviteeRoomId : inviterRoomId;
    }

    public String getOtherRoomUserId() {
        return isInviter() ? inviteeUserId : inviterUserId;
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }
}
