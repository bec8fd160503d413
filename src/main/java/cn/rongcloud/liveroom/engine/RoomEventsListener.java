package cn.rongcloud.liveroom.engine;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

/**
 * The engine's RTC room listener: when a broadcaster's streams come or go, the live view is laid out again.
 */
abstract class RoomEventsListener extends IRCRTCRoomEventsListener {

    abstract void reloadVideoView();

    @Override
    public void onRemoteUserPublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> streams) {
        reloadVideoView();
    }

    @Override
    public void onRemoteUserUnpublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> streams) {
        reloadVideoView();
    }

    @Override
    public void onUserLeft(RCRTCRemoteUser user) {
        reloadVideoView();
    }
}
