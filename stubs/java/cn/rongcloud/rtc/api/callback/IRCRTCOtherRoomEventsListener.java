// Stand-in for RongCloud RTC: events of a joined other room (cn.rongcloud.rtc.api.callback.IRCRTCOtherRoomEventsListener).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;

public abstract class IRCRTCOtherRoomEventsListener {
    public void onUserJoined(RCRTCOtherRoom room, RCRTCRemoteUser user) {
    }

    public void onUserLeft(RCRTCOtherRoom room, RCRTCRemoteUser user) {
    }

    public void onUserOffline(RCRTCOtherRoom room, RCRTCRemoteUser user) {
    }
}
