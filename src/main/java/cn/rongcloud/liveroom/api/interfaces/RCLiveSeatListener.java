package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;

public interface RCLiveSeatListener {
    /** The seated user's audio level, from the RTC status reports. */
    void onSeatSpeak(RCLiveSeatInfo seat, int audioLevel);
}
