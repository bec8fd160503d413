// Stand-in for RongCloud RTC: a video stream's settings (cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig).
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCVideoStreamConfig {
    private int maxRate;
    private int minRate;
    private RCRTCParamsType.RCRTCVideoFps videoFps = RCRTCParamsType.RCRTCVideoFps.Fps_15;
    private RCRTCParamsType.RCRTCVideoResolution videoResolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280;

    protected RCRTCVideoStreamConfig() {
    }

    public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
        return videoFps;
    }

    public RCRTCParamsType.RCRTCVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public static class Builder {
        private final RCRTCVideoStreamConfig config = new RCRTCVideoStreamConfig();

        public Builder setMaxRate(int maxRate) {
            config.maxRate = maxRate;
            return this;
        }

        public Builder setMinRate(int minRate) {
            config.minRate = minRate;
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps fps) {
            config.videoFps = fps;
            return this;
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            config.videoResolution = resolution;
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return config;
        }
    }
}
