// Stand-in for RongCloud RTC: stream qualities (cn.rongcloud.rtc.base.RCRTCStreamType).
package cn.rongcloud.rtc.base;

public enum RCRTCStreamType {
    NORMAL, TINY
}
