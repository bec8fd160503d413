// Stand-in for RongCloud RTC: stream types (cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream); its view is a plain View.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;

public class RCRTCVideoInputStream extends RCRTCInputStream {
    private RCRTCStreamType streamType = RCRTCStreamType.NORMAL;
    private RCRTCVideoView videoView;

    public RCRTCVideoInputStream(String userId) {
        super(userId, RCRTCMediaType.VIDEO);
    }

    /** The quality asked for when the stream is subscribed. */
    public void setStreamType(RCRTCStreamType streamType) {
        this.streamType = streamType;
    }

    public RCRTCStreamType getStreamType() {
        return streamType;
    }

    /** Where the stream would be drawn; null unbinds. */
    public void setVideoView(RCRTCVideoView videoView) {
        this.videoView = videoView;
    }

    /** Whether the stream is drawn in view (null: in none). */
    public boolean isShownIn(RCRTCVideoView view) {
        return videoView == view;
    }
}
