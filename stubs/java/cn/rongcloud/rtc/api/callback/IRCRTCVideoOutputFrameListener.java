// Stand-in for RongCloud RTC: the camera frame hook (cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public interface IRCRTCVideoOutputFrameListener {
    RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame frame);
}
