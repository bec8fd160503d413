// Stand-in for RongCloud RTC: a camera frame (cn.rongcloud.rtc.base.RCRTCVideoFrame); the camera is a device and yields none here.
package cn.rongcloud.rtc.base;

public class RCRTCVideoFrame {
}
