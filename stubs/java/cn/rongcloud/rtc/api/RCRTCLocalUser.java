// Stand-in for RongCloud RTC: this device's user in its room (cn.rongcloud.rtc.api.RCRTCLocalUser): publish, subscribe, switch role\n// and cross-room requests, answered by the in-process RTCService. A first subscription of a stream reports\n// its first frame.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RCRTCLocalUser {
    private final String userId;
    private final String roomId;
    private final RCRTCCameraOutputStream camera;
    private final RCRTCMicOutputStream mic;
    private final List<RCRTCOutputStream> published = new ArrayList<>();
    private final Set<RCRTCInputStream> subscribed = new HashSet<>();

    RCRTCLocalUser(String userId, String roomId, RCRTCCameraOutputStream camera, RCRTCMicOutputStream mic) {
        this.userId = userId;
        this.roomId = roomId;
        this.camera = camera;
        this.mic = mic;
    }

    public String getUserId() {
        return userId;
    }

    /** The streams published now. */
    public List<RCRTCOutputStream> getStreams() {
        return new ArrayList<>(published);
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return camera;
    }

    /**
     * The callback runs on the calling thread before this method returns, whereas the real SDK
     * answers asynchronously once the service has replied.
     */
    public void publishDefaultLiveStreams(IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {
        RTCErrorCode error = publish(Arrays.asList(mic, camera));
        if (error == null) {
            callback.onSuccess(new RCRTCLiveInfo(roomId, userId));
        } else {
            callback.onFailed(error);
        }
    }

    public void unpublishDefaultLiveStreams(IRCRTCResultCallback callback) {
        RTCErrorCode error = RTCService.unpublish(userId, roomId);
        if (error == null) {
            published.clear();
        }
        RTCService.done(error, callback);
    }

    private RTCErrorCode publish(List<? extends RCRTCOutputStream> streams) {
        RTCErrorCode error = RTCService.publish(userId, roomId, streams);
        if (error == null) {
            published.clear();
            for (RCRTCOutputStream stream : streams) {
                if (stream != null) {
                    published.add(stream);
                }
            }
        }
        return error;
    }

    public void switchToBroadcaster(List<RCRTCOutputStream> streams, IRCRTCSwitchRoleDataCallback<RCRTCLiveInfo> callback) {
        RTCErrorCode error = publish(streams);
        if (error == null) {
            callback.onSuccess(new RCRTCLiveInfo(roomId, userId));
        } else {
            callback.onFailed(error);
        }
    }

    /**
     * This stub never calls onKicked.
     */
    public void switchToAudience(IRCRTCSwitchRoleCallback callback) {
        RTCErrorCode error = RTCService.unpublish(userId, roomId);
        if (error == null) {
            published.clear();
            RTCService.setRole(userId, roomId, RCRTCLiveRole.AUDIENCE);
            callback.onSuccess();
        } else {
            callback.onFailed(error);
        }
    }

    /** Every stream must be published now; else RESOURCE_NOT_EXIST and nothing is subscribed. */
    public void subscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        for (RCRTCInputStream stream : streams) {
            if (!RTCService.published(stream)) {
                RTCService.done(RTCErrorCode.RESOURCE_NOT_EXIST, callback);
                return;
            }
        }
        IRCRTCRoomEventsListener listener = RTCService.roomListeners.get(roomId);
        for (RCRTCInputStream stream : streams) {
            if (subscribed.add(stream) && listener != null) {
                listener.onReportFirstFrame(stream, stream.getMediaType());
                if (stream instanceof RCRTCVideoInputStream) {
                    listener.onFirstRemoteVideoFrame(stream.getUserId(), "RongCloudRTC");
                }
            }
        }
        RTCService.done(null, callback);
    }

    public void unsubscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        subscribed.removeAll(streams);
        RTCService.done(null, callback);
    }

    /**
     * The autoMix argument is ignored here, whereas the real SDK uses it to decide whether the
     * other room's streams are mixed into this room's live mix automatically.
     */
    public void requestJoinOtherRoom(String roomId, String userId, boolean autoMix, String extra, IRCRTCResultCallback callback) {
        RTCService.done(RTCService.requestPk(this.userId, this.roomId, roomId, userId, extra), callback);
    }

    public void cancelRequestJoinOtherRoom(String roomId, String userId, String extra, IRCRTCResultCallback callback) {
        RTCService.done(RTCService.cancelPk(this.userId, this.roomId, roomId, userId, extra), callback);
    }

    /** Answers the request that userId of roomId sent to this user. */
    public void responseJoinOtherRoom(String roomId, String userId, boolean agree, boolean autoMix, String extra,
                                      IRCRTCResultCallback callback) {
        // autoMix is ignored here as well, while the real SDK uses it on agreeing to mix the
        // inviter's streams into this room's live mix.
        RTCService.done(RTCService.respondPk(this.userId, this.roomId, roomId, userId, agree, extra), callback);
    }
}
