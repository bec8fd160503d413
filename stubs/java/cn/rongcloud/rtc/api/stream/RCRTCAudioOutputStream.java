// Stand-in for RongCloud RTC: stream types (cn.rongcloud.rtc.api.stream.RCRTCAudioOutputStream).
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCAudioOutputStream extends RCRTCOutputStream {
    public RCRTCAudioOutputStream(String userId) {
        super(userId, RCRTCMediaType.AUDIO);
    }
}
