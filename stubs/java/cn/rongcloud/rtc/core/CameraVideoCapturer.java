// Stand-in for RongCloud RTC: camera capturer callbacks (cn.rongcloud.rtc.core.CameraVideoCapturer).
package cn.rongcloud.rtc.core;

public interface CameraVideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
