/*
 * Finishes the broadcast start after the default live streams are published. On success it keeps
 * the returned live info on the engine and records the local user as the room user. It passes the
 * info to the live view when one is set, then completes through handleBeginOrResume with the
 * caller's callback. On failure the RTC error is reported as a join-room error.
 */
package cn.rongcloud.liveroom.engine;

import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RTCErrorCode;

/**
 * 发布默认流回调类
 */
class PublishDefaultStreamsCallback extends IRCRTCResultDataCallback<RCRTCLiveInfo> {
    final PublishLiveCallback  outer;

    PublishDefaultStreamsCallback(PublishLiveCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(RCRTCLiveInfo rcrtcLiveInfo) {
        VMLog.d("RCLiveEngineImpl", "begin#publishDefaultLiveStreams#onSuccess: ");
        // Stored before the view is updated, so the view and the engine hold the same info.
        outer.outer.engine.liveInfo = rcrtcLiveInfo;
        RCDataManager.get().setRoomUserId(outer.outer.engine.getUserId());
        if (outer.outer.engine.liveView != null) {
            outer.outer.engine.liveView.setLiveInfo(outer.outer.engine.liveInfo);
        }
        outer.outer.engine.handleBeginOrResume(outer.outer.callback);
    }

    @Override
    public void onFailed(RTCErrorCode rtcErrorCode) {
        LiveRoomHelper.notifyError(outer.outer.callback,
                                   new RCLiveError(RCError.RCLiveVideoJoinRoomError,
                                                   rtcErrorCode));
        VMLog.e("RCLiveEngineImpl", "publishDefaultStreams",rtcErrorCode);
    }
}
