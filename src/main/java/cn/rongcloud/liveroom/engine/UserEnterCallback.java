/*
 * Announces a user's entry with a command whose payload is the local user id and the online count
 * joined by __RCLV__, for example u1__RCLV__12; a count failure sends nothing.
 */
package cn.rongcloud.liveroom.engine;

import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;

/**
 * 用户进入回调类
 */
class UserEnterCallback implements RCLiveResultCallback<Integer> {
    final JoinRtcRoomCallback  outer;

    UserEnterCallback(JoinRtcRoomCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Integer onlineCount) {
        outer.outer.engine.sendCommand("ROOM_COMMAND_USER_ENTER", outer.outer.engine.getUserId() + "__RCLV__" + onlineCount, null);
    }

    @Override
    public void onError(int code, RCLiveError rcLiveError) {

    }
}
