// Stand-in for the RongCloud RTC service: its state (rooms with their users, roles and published streams, the
// live mix with its CDN copy, mix layout and CDN publish URLs, cross-room requests) lives in this process.
// The client classes (RCRTCEngine, RCRTCLocalUser ...) call it as the connected IM user; a test calls the
// same methods as another user it plays (publishes in a room, leaves, asks for or answers a cross-room PK,
// speaks). Events reach the connected client's listeners, never the user who caused them.
package cn.rongcloud.rtc;

import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCOtherRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.RongCoreClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class RTCService {
    private static final class Member {
        RCRTCLiveRole role;
        final List<RCRTCInputStream> streams = new ArrayList<>();
    }

    private static final class Room {
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<String> urls = new ArrayList<>();
        final List<RCRTCInputStream> live = new ArrayList<>();
        RCRTCCDNInputStream cdn;
        RCRTCMixConfig mix;
    }

    private static final Map<String, Room> rooms = new HashMap<>();
    /** Pending cross-room requests, "inviterRoom|inviter|inviteeRoom|invitee". */
    private static final Set<String> requests = new HashSet<>();
    /** The connected client's listeners: of the room it is in, of other rooms it joined, of status. */
    public static final Map<String, IRCRTCRoomEventsListener> roomListeners = new ConcurrentHashMap<>();
    public static final Map<String, IRCRTCOtherRoomEventsListener> otherRoomListeners = new ConcurrentHashMap<>();
    public static volatile IRCRTCStatusReportListener statusListener;

    private RTCService() {
    }

    public static String localUserId() {
        return RongCoreClient.getInstance().getCurrentUserId();
    }

    public static synchronized void reset() {
        rooms.clear();
        requests.clear();
        roomListeners.clear();
        otherRoomListeners.clear();
        statusListener = null;
    }

    /** Puts user in the room with the role, creating the room when it is new. */
    public static synchronized void join(String user, String roomId, RCRTCLiveRole role) {
        Room room = rooms.get(roomId);
        if (room == null) {
            rooms.put(roomId, room = new Room());
        }
        Member member = new Member();
        member.role = role;
        room.members.put(user, member);
    }

    /** Joins user as broadcaster and publishes a microphone and a camera: what a test's played host does. */
    public static RTCErrorCode publish(String user, String roomId) {
        join(user, roomId, RCRTCLiveRole.BROADCASTER);
        return publish(user, roomId, null);
    }

    /** Publishes outs (null: a microphone and a camera) as user's streams; the user becomes a broadcaster. */
    public static RTCErrorCode publish(String user, String roomId, List<? extends RCRTCOutputStream> outs) {
        RCRTCRemoteUser remote;
        boolean joined;
        synchronized (RTCService.class) {
            Member member = member(roomId, user);
            if (member == null) {
                return RTCErrorCode.NOT_IN_ROOM;
            }
            joined = member.streams.isEmpty();
            member.role = RCRTCLiveRole.BROADCASTER;
            member.streams.clear();
            RCRTCVideoStreamConfig config = null;
            for (int i = 0; i < (outs == null ? 2 : outs.size()); i++) {
                RCRTCOutputStream out = outs == null ? null : outs.get(i);
                if (outs != null && out == null) {
                    continue;
                }
                boolean audio = out == null ? i == 0 : out.getMediaType() == RCRTCMediaType.AUDIO;
                member.streams.add(audio ? new RCRTCAudioInputStream(user) : new RCRTCVideoInputStream(user));
                if (out instanceof RCRTCCameraOutputStream) {
                    config = ((RCRTCCameraOutputStream) out).getVideoConfig();
                }
            }
            Room room = rooms.get(roomId);
            if (room.live.isEmpty()) {
                room.live.add(new RCRTCAudioInputStream(roomId));
                room.live.add(new RCRTCVideoInputStream(roomId));
                room.cdn = new RCRTCCDNInputStream(roomId,
                        config == null ? RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280 : config.getVideoResolution(),
                        config == null ? RCRTCParamsType.RCRTCVideoFps.Fps_15 : config.getVideoFps());
            }
            remote = new RCRTCRemoteUser(user, member.streams);
        }
        tell(roomId, user, l -> {
            if (joined) {
                l.onUserJoined(remote);
            }
            l.onRemoteUserPublishResource(remote, remote.getStreams());
        }, (l, room) -> l.onUserJoined(room, remote));
        return null;
    }

    public static RTCErrorCode unpublish(String user, String roomId) {
        RCRTCRemoteUser remote;
        synchronized (RTCService.class) {
            Member member = member(roomId, user);
            if (member == null) {
                return RTCErrorCode.NOT_IN_ROOM;
            }
            remote = new RCRTCRemoteUser(user, member.streams);
            member.streams.clear();
            endLiveIfIdle(rooms.get(roomId));
        }
        tell(roomId, user, l -> l.onRemoteUserUnpublishResource(remote, remote.getStreams()), null);
        return null;
    }

    public static synchronized RTCErrorCode setRole(String user, String roomId, RCRTCLiveRole role) {
        Member member = member(roomId, user);
        if (member == null) {
            return RTCErrorCode.NOT_IN_ROOM;
        }
        member.role = role;
        return null;
    }

    /** Takes user out of the room; a room left empty ends. */
    public static RTCErrorCode leave(String user, String roomId) {
        Member member;
        synchronized (RTCService.class) {
            Room room = rooms.get(roomId);
            member = room == null ? null : room.members.remove(user);
            if (member == null) {
                return RTCErrorCode.NOT_IN_ROOM;
            }
            if (room.members.isEmpty()) {
                rooms.remove(roomId);
            }
            endLiveIfIdle(room);
        }
        RCRTCRemoteUser remote = new RCRTCRemoteUser(user, member.streams);
        if (member.role == RCRTCLiveRole.BROADCASTER) {
            tell(roomId, user, l -> l.onUserLeft(remote), (l, room) -> l.onUserLeft(room, remote));
        }
        return null;
    }

    private static void endLiveIfIdle(Room room) {
        for (Member member : room.members.values()) {
            if (!member.streams.isEmpty()) {
                return;
            }
        }
        room.live.clear();
        room.cdn = null;
    }

    private static Member member(String roomId, String user) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.members.get(user);
    }

    /** Null when user is not in the room. */
    public static synchronized RCRTCLiveRole role(String roomId, String user) {
        Member member = member(roomId, user);
        return member == null ? null : member.role;
    }

    public static synchronized boolean roomExists(String roomId) {
        return rooms.containsKey(roomId);
    }

    /** The room's broadcasters other than viewer, each with its streams. */
    public static synchronized List<RCRTCRemoteUser> remoteUsers(String roomId, String viewer) {
        List<RCRTCRemoteUser> users = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room != null) {
            for (Map.Entry<String, Member> entry : room.members.entrySet()) {
                if (entry.getValue().role == RCRTCLiveRole.BROADCASTER && !entry.getKey().equals(viewer)) {
                    users.add(new RCRTCRemoteUser(entry.getKey(), entry.getValue().streams));
                }
            }
        }
        return users;
    }

    /** The live mix's audio and video while anyone publishes in the room. */
    public static synchronized List<RCRTCInputStream> liveStreams(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.live);
    }

    public static synchronized RCRTCCDNInputStream cdnStream(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.cdn;
    }

    /** Whether the stream is published now in any room. */
    public static synchronized boolean published(RCRTCInputStream stream) {
        for (Room room : rooms.values()) {
            if (room.live.contains(stream) || room.cdn == stream) {
                return true;
            }
            for (Member member : room.members.values()) {
                if (member.streams.contains(stream)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static synchronized RTCErrorCode setMixConfig(String roomId, RCRTCMixConfig config) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return RTCErrorCode.ROOM_NOT_EXIST;
        }
        room.mix = config;
        return null;
    }

    public static synchronized RCRTCMixConfig mixConfig(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.mix;
    }

    /** Adds a new URL or removes a present one. */
    public static synchronized RTCErrorCode changePublishUrl(String roomId, String url, boolean add) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return RTCErrorCode.ROOM_NOT_EXIST;
        }
        if (url == null || url.isEmpty() || room.urls.contains(url) == add) {
            return RTCErrorCode.PARAMETER_ERROR;
        }
        if (add) {
            room.urls.add(url);
        } else {
            room.urls.remove(url);
        }
        return null;
    }

    public static synchronized List<String> publishUrls(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.urls);
    }

    /** Inviter asks invitee, a broadcaster of inviteeRoom, for a cross-room session. */
    public static RTCErrorCode requestPk(String inviter, String inviterRoom, String inviteeRoom, String invitee, String extra) {
        synchronized (RTCService.class) {
            if (role(inviteeRoom, invitee) != RCRTCLiveRole.BROADCASTER) {
                return RTCErrorCode.NOT_IN_ROOM;
            }
            requests.add(inviterRoom + "|" + inviter + "|" + inviteeRoom + "|" + invitee);
        }
        IRCRTCRoomEventsListener l = target(invitee, inviteeRoom);
        if (l != null) {
            l.onRequestJoinOtherRoom(inviterRoom, inviter, extra);
        }
        return null;
    }

    public static RTCErrorCode cancelPk(String inviter, String inviterRoom, String inviteeRoom, String invitee, String extra) {
        synchronized (RTCService.class) {
            if (!requests.remove(inviterRoom + "|" + inviter + "|" + inviteeRoom + "|" + invitee)) {
                return RTCErrorCode.REQUEST_NOT_EXIST;
            }
        }
        IRCRTCRoomEventsListener l = target(invitee, inviteeRoom);
        if (l != null) {
            l.onCancelRequestOtherRoom(inviterRoom, inviter, extra);
        }
        return null;
    }

    /** Invitee answers a pending request; the inviter is told. */
    public static RTCErrorCode respondPk(String invitee, String inviteeRoom, String inviterRoom, String inviter, boolean agree, String extra) {
        synchronized (RTCService.class) {
            if (!requests.remove(inviterRoom + "|" + inviter + "|" + inviteeRoom + "|" + invitee)) {
                return RTCErrorCode.REQUEST_NOT_EXIST;
            }
        }
        IRCRTCRoomEventsListener l = target(inviter, inviterRoom);
        if (l != null) {
            l.onResponseJoinOtherRoom(inviterRoom, inviter, inviteeRoom, invitee, agree, extra);
        }
        return null;
    }

    /** User of userRoom ends the cross-room session with otherRoom; otherRoom's client is told. */
    public static void finishPk(String user, String userRoom, String otherRoom) {
        tell(otherRoom, user, l -> l.onFinishOtherRoom(userRoom, user), null);
    }

    /** A status report of user's audio level, as the connected client's sender or receiver statistics. */
    public static void report(String user, int audioLevel) {
        IRCRTCStatusReportListener listener = statusListener;
        if (listener != null) {
            StatusReport report = new StatusReport();
            StatusBean bean = new StatusBean();
            bean.uid = user;
            bean.mediaType = RCRTCMediaType.AUDIO.getDescription();
            bean.audioLevel = audioLevel;
            (user.equals(localUserId()) ? report.statusAudioSends : report.statusAudioRcvs).put(user + "_audio", bean);
            listener.onConnectionStats(report);
        }
    }

    private static IRCRTCRoomEventsListener target(String user, String roomId) {
        return user.equals(localUserId()) ? roomListeners.get(roomId) : null;
    }

    /** Tells the connected client, unless it is user, of user's change in the room it is in or joined. */
    private static void tell(String roomId, String user, Consumer<IRCRTCRoomEventsListener> inRoom,
                             BiConsumer<IRCRTCOtherRoomEventsListener, RCRTCOtherRoom> inOtherRoom) {
        if (user.equals(localUserId())) {
            return;
        }
        IRCRTCRoomEventsListener l = roomListeners.get(roomId);
        if (l != null) {
            inRoom.accept(l);
        }
        IRCRTCOtherRoomEventsListener other = otherRoomListeners.get(roomId);
        if (other != null && inOtherRoom != null) {
            inOtherRoom.accept(other, new RCRTCOtherRoom(roomId));
        }
    }

    /** Answers a callback that may be null. */
    public static void done(RTCErrorCode error, IRCRTCResultCallback callback) {
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onFailed(error);
            }
        }
    }
}
