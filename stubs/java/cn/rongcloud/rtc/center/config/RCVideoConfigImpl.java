// Stand-in for RongCloud RTC: the video config implementation (cn.rongcloud.rtc.center.config.RCVideoConfigImpl).
package cn.rongcloud.rtc.center.config;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;

public class RCVideoConfigImpl extends RCRTCVideoStreamConfig {
    public static class Builder extends RCRTCVideoStreamConfig.Builder {
    }
}
