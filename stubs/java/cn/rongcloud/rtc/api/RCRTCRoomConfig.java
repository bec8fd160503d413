// Stand-in for RongCloud RTC: the room join settings (cn.rongcloud.rtc.api.RCRTCRoomConfig).
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCRoomType;

public class RCRTCRoomConfig {
    private RCRTCRoomType roomType = RCRTCRoomType.LIVE_AUDIO_VIDEO;
    private RCRTCLiveRole liveRole = RCRTCLiveRole.BROADCASTER;

    public RCRTCLiveRole getLiveRole() {
        return liveRole;
    }

    public static class Builder {
        private final RCRTCRoomConfig config = new RCRTCRoomConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder setRoomType(RCRTCRoomType roomType) {
            config.roomType = roomType;
            return this;
        }

        public Builder setLiveRole(RCRTCLiveRole liveRole) {
            config.liveRole = liveRole;
            return this;
        }

        public RCRTCRoomConfig build() {
            return config;
        }
    }
}
