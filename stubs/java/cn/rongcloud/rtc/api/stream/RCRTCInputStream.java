// Stand-in for RongCloud RTC: stream types (cn.rongcloud.rtc.api.stream.RCRTCInputStream): a stream received from another user.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;

public abstract class RCRTCInputStream extends RCRTCStream {
    protected RCRTCInputStream(String userId, RCRTCMediaType mediaType) {
        super(userId, mediaType);
    }
}
