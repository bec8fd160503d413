// Stand-in for RongCloud RTC: room types (cn.rongcloud.rtc.base.RCRTCRoomType).
package cn.rongcloud.rtc.base;

public enum RCRTCRoomType {
    LIVE_AUDIO_VIDEO
}
