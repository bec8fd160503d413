// Stand-in for RongCloud RTC: stream types (cn.rongcloud.rtc.api.stream.RCRTCOutputStream): a stream this device sends.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;

public abstract class RCRTCOutputStream extends RCRTCStream {
    protected RCRTCOutputStream(String userId, RCRTCMediaType mediaType) {
        super(userId, mediaType);
    }
}
