// Stand-in for RongCloud RTC: stream types (cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream); its preview view is a plain View.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCVideoOutputStream extends RCRTCOutputStream {
    private RCRTCVideoView videoView;

    public RCRTCVideoOutputStream(String userId) {
        super(userId, RCRTCMediaType.VIDEO);
    }

    /** Where the preview would be drawn; null unbinds. */
    public void setVideoView(RCRTCVideoView videoView) {
        this.videoView = videoView;
    }

    /** Whether the stream is drawn in view (null: in none). */
    public boolean isShownIn(RCRTCVideoView view) {
        return videoView == view;
    }
}
