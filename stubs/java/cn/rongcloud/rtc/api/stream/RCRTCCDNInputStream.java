// Stand-in for RongCloud RTC: the room's CDN stream (cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream): the service's CDN copy of the\n// room's live mix, at most as large and fast as the publisher's camera settings.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RTCErrorCode;

public class RCRTCCDNInputStream extends RCRTCVideoInputStream {
    private final RCRTCParamsType.RCRTCVideoResolution highestResolution;
    private final RCRTCParamsType.RCRTCVideoFps highestFps;
    private RCRTCParamsType.RCRTCVideoResolution resolution;
    private RCRTCParamsType.RCRTCVideoFps fps;

    public RCRTCCDNInputStream(String roomId, RCRTCParamsType.RCRTCVideoResolution highestResolution,
                               RCRTCParamsType.RCRTCVideoFps highestFps) {
        super(roomId);
        this.highestResolution = resolution = highestResolution;
        this.highestFps = fps = highestFps;
    }

    public RCRTCParamsType.RCRTCVideoResolution getHighestResolution() {
        return highestResolution;
    }

    public RCRTCParamsType.RCRTCVideoFps getHighestFPS() {
        return highestFps;
    }

    public RCRTCParamsType.RCRTCVideoResolution getVideoResolution() {
        return resolution;
    }

    public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
        return fps;
    }

    /** Above the highest size or rate is a parameter error. */
    public void setVideoConfig(RCRTCParamsType.RCRTCVideoResolution resolution, RCRTCParamsType.RCRTCVideoFps fps,
                               IRCRTCResultCallback callback) {
        if (resolution.getHeight() > highestResolution.getHeight() || fps.getFps() > highestFps.getFps()) {
            callback.onFailed(RTCErrorCode.PARAMETER_ERROR);
            return;
        }
        this.resolution = resolution;
        this.fps = fps;
        callback.onSuccess();
    }
}
