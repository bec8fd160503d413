// Stand-in for RongCloud RTC: a room joined for a cross-room session (cn.rongcloud.rtc.api.RCRTCOtherRoom).
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.callback.IRCRTCOtherRoomEventsListener;

import java.util.List;

public class RCRTCOtherRoom {
    private final String roomId;

    public RCRTCOtherRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    /** The room's broadcasters now, as a list of the caller's own. */
    public List<RCRTCRemoteUser> getRemoteUsers() {
        return RTCService.remoteUsers(roomId, RTCService.localUserId());
    }

    public void registerOtherRoomEventsListener(IRCRTCOtherRoomEventsListener listener) {
        RTCService.otherRoomListeners.put(roomId, listener);
    }
}
