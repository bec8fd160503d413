/*
 * Runs once the RTC room join finishes for a user entering a room. An error is passed unchanged to
 * the callback held by the LoadKvCallback that created it. On success it asks for the online user
 * count, which UserEnterCallback announces. It then starts broadcasting or becomes audience,
 * according to the role chosen from seat data.
 */
package cn.rongcloud.liveroom.engine;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.base.RCRTCLiveRole;

/**
 * 加入 RTC 房间回调类
 */
class JoinRtcRoomCallback implements RCLiveCallback {
    final LoadKvCallback  outer;
    final RCRTCLiveRole   role;

    JoinRtcRoomCallback(LoadKvCallback outer, RCRTCLiveRole role) {
        this.outer = outer;
        this.role  = role;
    }

    @Override
    public void onError(int code, RCLiveError rcLiveError) {
        VMLog.e("RCLiveEngineImpl", "loadKVAndJoinRtcRoom#joinRtcRoom#onError:", rcLiveError);
        LiveRoomHelper.notifyError(outer.callback, rcLiveError);
    }

    @Override
    public void onSuccess() {

        outer.engine.getOnlineUserCount(outer.roomId, new UserEnterCallback(this));
        VMLog.d("RCLiveEngineImpl", "loadKVAndJoinRtcRoom#joinRtcRoom#onSuccess: role = "+role);
        if (RCRTCLiveRole.BROADCASTER == role) {
            outer.engine.startBroadcast(outer.callback);
        } else {
            outer.engine.becomeAudience(outer.callback);
        }
    }
}
