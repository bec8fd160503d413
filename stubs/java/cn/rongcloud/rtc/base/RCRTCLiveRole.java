// Stand-in for RongCloud RTC: a live room role (cn.rongcloud.rtc.base.RCRTCLiveRole).
package cn.rongcloud.rtc.base;

public enum RCRTCLiveRole {
    BROADCASTER, AUDIENCE
}
