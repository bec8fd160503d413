package cn.rongcloud.liveroom.api.model;

import cn.rongcloud.liveroom.utils.JsonUtils;

/**
 * One seat of the room's layout, stored as JSON under "LIVE_VIDEO_SEAT_INFO_PRE_" + index. An empty user id
 * is a free seat.
 */
public class RCLiveSeatInfo {
    private String userId = "";
    private int index;
    private boolean lock;
    private boolean mute;
    private boolean enableAudio = true;
    private boolean enableVideo = true;
    private boolean enableTiny = true;

    public RCLiveSeatInfo() {
    }

    public RCLiveSeatInfo(int index) {
        this.index = index;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    /** Whether the seat is shown small enough for the low-quality stream. */
    public boolean isEnableTiny() {
        return enableTiny;
    }

    public void setEnableTiny(boolean enableTiny) {
        this.enableTiny = enableTiny;
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }
}
