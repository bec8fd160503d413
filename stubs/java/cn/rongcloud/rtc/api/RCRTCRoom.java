// Stand-in for RongCloud RTC: the room this device is in (cn.rongcloud.rtc.api.RCRTCRoom).
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

public class RCRTCRoom {
    private final String roomId;
    private final RCRTCLocalUser localUser;

    RCRTCRoom(String roomId, RCRTCLocalUser localUser) {
        this.roomId = roomId;
        this.localUser = localUser;
    }

    public String getRoomId() {
        return roomId;
    }

    public RCRTCLocalUser getLocalUser() {
        return localUser;
    }

    /** The room's other broadcasters now, as a list of the caller's own. */
    public List<RCRTCRemoteUser> getRemoteUsers() {
        return RTCService.remoteUsers(roomId, localUser.getUserId());
    }

    /** The live mix (audio, video) that an audience receives; empty while nobody publishes. */
    public List<RCRTCInputStream> getLiveStreams() {
        return RTCService.liveStreams(roomId);
    }

    /** The CDN copy of the live mix; null while nobody publishes. */
    public RCRTCCDNInputStream getCDNStream() {
        return RTCService.cdnStream(roomId);
    }

    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        RTCService.roomListeners.put(roomId, listener);
    }

    public void unregisterRoomListener() {
        RTCService.roomListeners.remove(roomId);
    }
}
