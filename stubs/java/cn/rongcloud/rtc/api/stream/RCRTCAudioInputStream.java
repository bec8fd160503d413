// Stand-in for RongCloud RTC: stream types (cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream).
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCAudioInputStream extends RCRTCInputStream {
    public RCRTCAudioInputStream(String userId) {
        super(userId, RCRTCMediaType.AUDIO);
    }
}
