/*
 * Registered on the PK opponent's RTC room, it overrides only user joins, which it logs.
 */
package cn.rongcloud.liveroom.engine;

import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCOtherRoomEventsListener;

/**
 * Listener of the PK opponent's room; logs who joins it.
 */
class PkRoomEventsListener extends IRCRTCOtherRoomEventsListener {

    @Override
    public void onUserJoined(RCRTCOtherRoom room, RCRTCRemoteUser user) {
        // Logged under the engine's own tag, next to its other entries.
        VMLog.d("RCLiveEngineImpl", "pk room " + room.getRoomId() + " joined by " + user.getUserId());
    }
}
