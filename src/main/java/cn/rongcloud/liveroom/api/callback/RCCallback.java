package cn.rongcloud.liveroom.api.callback;

import cn.rongcloud.liveroom.api.error.RCLiveError;

/**
 * The failure half of every engine callback; code is the error's RCError code.
 */
public interface RCCallback {
    void onError(int code, RCLiveError error);
}
