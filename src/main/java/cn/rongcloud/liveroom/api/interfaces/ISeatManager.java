package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;

/**
 * A seat's audio and video switches, written to the room for everyone; and the seat listener.
 */
public interface ISeatManager {
    void mute(int index, boolean mute, RCLiveCallback callback);

    void enableVideo(int index, boolean enable, RCLiveCallback callback);

    void setLiveSeatListener(RCLiveSeatListener listener);
}
