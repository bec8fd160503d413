/*
 * After the broadcaster's RTC join succeeds, turns on encoder mirroring for the default camera
 * stream when one exists. It then publishes the default live streams from the room's local user,
 * and PublishDefaultStreamsCallback handles the result. Errors are passed unchanged to the
 * callback held by the chat room join step.
 */
package cn.rongcloud.liveroom.engine;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;

/**
 * 发布直播回调类
 */
class PublishLiveCallback implements RCLiveCallback {
    final JoinChatRoomCallback outer;

    PublishLiveCallback(JoinChatRoomCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(int code, RCLiveError rcLiveError) {
        LiveRoomHelper.notifyError(outer.callback, rcLiveError);
    }

    @Override
    public void onSuccess() {
        RCRTCCameraOutputStream stream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (stream != null) {
            stream.setEncoderMirror(true);
        }
        outer.engine.room.getLocalUser().publishDefaultLiveStreams(new PublishDefaultStreamsCallback(this));
    }
}
