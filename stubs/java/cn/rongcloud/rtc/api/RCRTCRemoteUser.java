// Stand-in for RongCloud RTC: another user of a room (cn.rongcloud.rtc.api.RCRTCRemoteUser): a broadcaster and what it publishes.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.ArrayList;
import java.util.List;

public class RCRTCRemoteUser {
    private final String userId;
    private final List<RCRTCInputStream> streams;

    public RCRTCRemoteUser(String userId, List<RCRTCInputStream> streams) {
        this.userId = userId;
        this.streams = new ArrayList<>(streams);
    }

    public String getUserId() {
        return userId;
    }

    public List<RCRTCInputStream> getStreams() {
        return streams;
    }

    @Override
    public String toString() {
        return userId;
    }
}
