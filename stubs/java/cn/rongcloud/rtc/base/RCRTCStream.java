// Stand-in for RongCloud RTC: a stream's base (cn.rongcloud.rtc.base.RCRTCStream): whose it is and what it carries.
package cn.rongcloud.rtc.base;

public abstract class RCRTCStream {
    private final String userId;
    private final RCRTCMediaType mediaType;
    private volatile boolean mute;

    protected RCRTCStream(String userId, RCRTCMediaType mediaType) {
        this.userId = userId;
        this.mediaType = mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    /** A muted stream sends silence or black: the device side only, so it stays published. */
    public void mute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
