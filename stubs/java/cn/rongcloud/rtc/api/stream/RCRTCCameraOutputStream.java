// Stand-in for RongCloud RTC: the camera stream (cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream). The camera is a device: it\n// starts, switches sides and keeps its settings, but yields no frames.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public class RCRTCCameraOutputStream extends RCRTCVideoOutputStream {
    private boolean started;
    private boolean front = true;
    private boolean encoderMirror;
    private RCRTCVideoStreamConfig config;
    private IRCRTCVideoOutputFrameListener frameListener;

    public RCRTCCameraOutputStream(String userId) {
        super(userId);
    }

    public void startCamera(IRCRTCResultDataCallback<Boolean> callback) {
        started = true;
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (!started) {
            handler.onCameraSwitchError("Camera is not started");
            return;
        }
        front = !front;
        handler.onCameraSwitchDone(front);
    }

    public boolean isFrontCamera() {
        return front;
    }

    public void setEncoderMirror(boolean mirror) {
        encoderMirror = mirror;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        this.config = config;
    }

    /** Null until set: the service then takes 720x1280 at 15 fps. */
    public RCRTCVideoStreamConfig getVideoConfig() {
        return config;
    }

    public void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener) {
        frameListener = listener;
    }
}
