// Stand-in for RongCloud RTC: media types (cn.rongcloud.rtc.base.RCRTCMediaType).
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO("audio"), VIDEO("video");

    private final String description;

    RCRTCMediaType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
