// Stand-in for RongCloud RTC: the live mix layout (cn.rongcloud.rtc.api.RCRTCMixConfig): which streams the service mixes, and where.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.base.RCRTCStream;

import java.util.ArrayList;
import java.util.List;

public class RCRTCMixConfig {
    private boolean customMode;
    private MixLayoutMode layoutMode = MixLayoutMode.SUSPENSION;
    private MediaConfig mediaConfig;
    private List<CustomLayoutList.CustomLayout> customLayouts = new ArrayList<>();
    private List<CustomLayoutList.CustomMixAudio> customMixAudio = new ArrayList<>();

    public void setCustomMode(boolean customMode) {
        this.customMode = customMode;
    }

    public void setLayoutMode(MixLayoutMode layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public List<CustomLayoutList.CustomLayout> getCustomLayouts() {
        return customLayouts;
    }

    public void setCustomLayouts(List<CustomLayoutList.CustomLayout> customLayouts) {
        this.customLayouts = customLayouts;
    }

    public List<CustomLayoutList.CustomMixAudio> getCustomMixAudio() {
        return customMixAudio;
    }

    public void setCustomMixAudio(List<CustomLayoutList.CustomMixAudio> customMixAudio) {
        this.customMixAudio = customMixAudio;
    }

    public enum MixLayoutMode {
        CUSTOM, SUSPENSION, ADAPTIVE
    }

    public enum VideoRenderMode {
        CROP, WHOLE
    }

    public static class MediaConfig {
        private VideoConfig videoConfig;
        private AudioConfig audioConfig;

        public void setVideoConfig(VideoConfig videoConfig) {
            this.videoConfig = videoConfig;
        }

        public void setAudioConfig(AudioConfig audioConfig) {
            this.audioConfig = audioConfig;
        }

        public static class VideoConfig {
            private VideoLayout videoLayout;
            private int backgroundColor;
            private VideoExtend extend;

            public void setVideoLayout(VideoLayout videoLayout) {
                this.videoLayout = videoLayout;
            }

            public void setBackgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setExtend(VideoExtend extend) {
                this.extend = extend;
            }

            public static class VideoLayout {
                private int width;
                private int height;

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }

            public static class VideoExtend {
                private final VideoRenderMode renderMode;

                public VideoExtend(VideoRenderMode renderMode) {
                    this.renderMode = renderMode;
                }
            }
        }

        public static class AudioConfig {
            private int bitrate;

            public void setBitrate(int bitrate) {
                this.bitrate = bitrate;
            }
        }
    }

    public static class CustomLayoutList {
        /** A stream's place on the mix canvas, in pixels. */
        public static class CustomLayout {
            private RCRTCStream videoStream;
            private int x;
            private int y;
            private int width;
            private int height;

            public RCRTCStream getVideoStream() {
                return videoStream;
            }

            public void setVideoStream(RCRTCStream videoStream) {
                this.videoStream = videoStream;
            }

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }

        public static class CustomMixAudio {
            private RCRTCStream audioStream;

            public RCRTCStream getAudioStream() {
                return audioStream;
            }

            public void setAudioStream(RCRTCStream audioStream) {
                this.audioStream = audioStream;
            }
        }
    }
}
