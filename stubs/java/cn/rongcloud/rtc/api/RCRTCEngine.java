// Stand-in for RongCloud RTC: the engine (cn.rongcloud.rtc.api.RCRTCEngine): this device's microphone and camera streams and the\n// room it is in, as the connected IM user, on the in-process RTCService. Speaker routing is a device: plain.
package cn.rongcloud.rtc.api;

import android.content.Context;

import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngineImpl;

import java.util.HashSet;
import java.util.Set;

public class RCRTCEngine {
    private RCRTCCameraOutputStream camera;
    private RCRTCMicOutputStream mic;
    private RCRTCRoom room;
    private final Set<String> otherRooms = new HashSet<>();
    private boolean speaker;

    protected RCRTCEngine() {
    }

    public static RCRTCEngine getInstance() {
        return RTCEngineImpl.getInstance();
    }

    /** Makes the default streams of the IM user connected now; with none connected they stay null. */
    public synchronized void init(Context context, RCRTCConfig config) {
        String user = RTCService.localUserId();
        if (user != null && (camera == null || !user.equals(camera.getUserId()))) {
            camera = new RCRTCCameraOutputStream(user);
            mic = new RCRTCMicOutputStream(user);
        }
    }

    /** Leaves the rooms still joined and drops the default streams. */
    public synchronized void unInit() {
        if (room != null) {
            leaveRoom(null);
        }
        for (String roomId : new HashSet<>(otherRooms)) {
            leaveOtherRoom(roomId, false, null);
        }
        camera = null;
        mic = null;
    }

    public synchronized void joinRoom(String roomId, RCRTCRoomConfig config, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        if (camera == null || room != null) {
            callback.onFailed(camera == null ? RTCErrorCode.NOT_INITIALIZED : RTCErrorCode.ALREADY_IN_ROOM);
            return;
        }
        RTCService.join(camera.getUserId(), roomId, config.getLiveRole());
        room = new RCRTCRoom(roomId, new RCRTCLocalUser(camera.getUserId(), roomId, camera, mic));
        callback.onSuccess(room);
    }

    public synchronized void leaveRoom(IRCRTCResultCallback callback) {
        RCRTCRoom left = room;
        if (left == null) {
            RTCService.done(RTCErrorCode.NOT_IN_ROOM, callback);
            return;
        }
        room = null;
        RTCService.roomListeners.remove(left.getRoomId());
        RTCService.done(RTCService.leave(left.getLocalUser().getUserId(), left.getRoomId()), callback);
    }

    /** Joins another room to receive its streams, for a cross-room session. */
    public synchronized void joinOtherRoom(String roomId, IRCRTCResultDataCallback<RCRTCOtherRoom> callback) {
        if (!RTCService.roomExists(roomId)) {
            callback.onFailed(RTCErrorCode.ROOM_NOT_EXIST);
            return;
        }
        otherRooms.add(roomId);
        callback.onSuccess(new RCRTCOtherRoom(roomId));
    }

    /** notifyFinish: the other room's side is told that the session ended. */
    public synchronized void leaveOtherRoom(String roomId, boolean notifyFinish, IRCRTCResultCallback callback) {
        if (!otherRooms.remove(roomId)) {
            RTCService.done(RTCErrorCode.NOT_IN_ROOM, callback);
            return;
        }
        RTCService.otherRoomListeners.remove(roomId);
        if (notifyFinish && room != null) {
            RTCService.finishPk(room.getLocalUser().getUserId(), room.getRoomId(), roomId);
        }
        RTCService.done(null, callback);
    }

    public RCRTCRoom getRoom() {
        return room;
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return camera;
    }

    public RCRTCMicOutputStream getDefaultAudioStream() {
        return mic;
    }

    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
        RTCService.statusListener = listener;
    }

    public void unregisterStatusReportListener() {
        RTCService.statusListener = null;
    }

    public void enableSpeaker(boolean enable) {
        speaker = enable;
    }
}
