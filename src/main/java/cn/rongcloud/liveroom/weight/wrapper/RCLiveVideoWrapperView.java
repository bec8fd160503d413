package cn.rongcloud.liveroom.weight.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

/**
 * A seat's cell in the host's live view: a video view bound to one stream (this device's camera or a remote
 * user's video), under the seat view of the SeatViewProvider.
 */
public class RCLiveVideoWrapperView extends FrameLayout {
    private final RCRTCVideoView videoView;
    private RCRTCVideoOutputStream outputStream;
    private RCRTCVideoInputStream inputStream;

    public RCLiveVideoWrapperView(Context context) {
        super(context);
        videoView = new RCRTCVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOutputStream(RCRTCVideoOutputStream stream) {
        unbindStream();
        outputStream = stream;
        if (stream != null) {
            stream.setVideoView(videoView);
        }
    }

    public void setInputStream(RCRTCVideoInputStream stream) {
        unbindStream();
        inputStream = stream;
        if (stream != null) {
            stream.setVideoView(videoView);
        }
    }

    public void unbindStream() {
        if (outputStream != null && outputStream.isShownIn(videoView)) {
            outputStream.setVideoView(null);
        }
        if (inputStream != null && inputStream.isShownIn(videoView)) {
            inputStream.setVideoView(null);
        }
        outputStream = null;
        inputStream = null;
    }
}
