/*
 * Runs a live video room as one process-wide engine that pairs an IM chat room with an RTC live
 * room. The chat room's KV entries carry the shared state: owner id, mix type, one JSON entry per
 * seat, prefixed room info and the PK record. Command messages carry enter, exit, kick and link
 * events. Joins clear the seat cache and register listeners before entering the chat room. KV
 * updates are then copied onto the invoke thread, where handleSeatUpdate matches the local RTC
 * role to the seat this user holds. The room, role, liveView and liveInfo fields work alongside
 * the SeatManager, RCDataManager and LayoutManager singletons.
 */
package cn.rongcloud.liveroom.engine;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.rongcloud.liveroom.api.RCIMHelper;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.SeatViewProvider;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.ILinkManager;
import cn.rongcloud.liveroom.api.interfaces.IMHelper;
import cn.rongcloud.liveroom.api.interfaces.IRCLiveEngine;
import cn.rongcloud.liveroom.api.interfaces.ISeatManager;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.interfaces.RCLivePKListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveSeatListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.api.model.RCLiveVideoPK;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import cn.rongcloud.liveroom.engine.invoke.EngineProvider;
import cn.rongcloud.liveroom.engine.invoke.InvokeThread;
import cn.rongcloud.liveroom.manager.LayoutManager;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.utils.JsonUtils;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.liveroom.weight.RCAudienceVideoView;
import cn.rongcloud.liveroom.weight.RCLiveVideoView;
import cn.rongcloud.liveroom.weight.RCLiveView;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.rtc.api.RCRTCAudioRouteManager;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.report.RCRTCLiveAudioState;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngineImpl;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves as the public engine and also as the listener for chat room messages, KV
 * changes and chat room lifecycle events. That is why registerListeners can pass this to each IM
 * registry, and why uninitRtc can remove the message and advanced-action registrations again.
 * Callers obtain it through getInstance.
 */
public class LiveEngineImpl
        implements IRCLiveEngine,
                IRongCoreListener.OnReceiveMessageListener,
                RongChatRoomClient.KVStatusListener,
                RongChatRoomClient.ChatRoomAdvancedActionListener {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile LiveEngineImpl instance;

    /**
     * The view handed out by preview(). reloadVideoView creates it on first use and swaps it for
     * the other view class when the role changes; clearData sets it back to null. mutePKUser and
     * stopPk's restore path call methods on it without a null check, so they need a view to exist
     * when they run.
     */
    RCLiveView liveView;

    /**
     * The joined RTC room, set only by joinRtcRoom on success and nulled by uninitRtc. Most public
     * calls treat a null room as "not joined" and fail with RCLiveVideoNotJoinRoom. Its room id
     * also serves as the chat room id for KV reads and writes, message sending and quitting.
     */
    RCRTCRoom room;
    /**
     * Created lazily by setAudioMode on the first calling thread that has a Looper; later audio
     * mode changes are posted to that same thread.
     */
    private Handler handler;
    /**
     * Live stream info returned when the default streams are published, either by startBroadcast
     * or by joinSeat's switch to broadcaster. The CDN publish calls depend on it and fail with
     * RCLiveVideoCDNStreamConfigError while it is null.
     */
    RCRTCLiveInfo liveInfo;
    /**
     * Holds the listener as wrapped by LinkListenerProxy in setLiveEventListener. clearData nulls
     * it, so a listener has to be set again after unPrepare for events to reach the app.
     */
    private RCLiveEventListener eventListener;
    private SeatViewProvider seatViewProvider;
    /**
     * PK listener, also wrapped through LinkListenerProxy; notifyPkFinished releases the stored PK
     * data only when this is set.
     */
    private RCLivePKListener pkListener;
    /**
     * The local RTC role. prepare, startBroadcast, joinRtcRoom and joinSeat can move it to
     * broadcaster; becomeAudience and the switch-to-audience paths move it back. reloadVideoView
     * picks the view class from it, and switchCamera, switchTo and leaveRoom check it.
     */
    private RCRTCLiveRole role = RCRTCLiveRole.AUDIENCE;

    /**
     * Turns RTC statistics into listener events. The round-trip time goes to the event listener,
     * and each audio level is reported as onSeatSpeak for the seat held by that stream's user.
     */
    IRCRTCStatusReportListener statusListener =
            new IRCRTCStatusReportListener() {
                @Override
                public void onConnectionStats(StatusReport statusReport) {
                    if (null != eventListener) {
                        // rtt is reported before the seat-listener check, so network status still
                        // reaches the event listener when no seat listener is set.
                        eventListener.onNetworkStatus(statusReport.rtt);
                    }
                    // Without a seat listener, the audio levels in this report are dropped.
                    RCLiveSeatListener listener = SeatEventManager.getInstance().getListener();
                    if (null == listener) {
                        return;
                    }
                    // Only send entries whose media type string equals the audio description are
                    // used, so video entries are skipped. A user with no seat in SeatManager gets
                    // no onSeatSpeak.
                    for (StatusBean send : statusReport.statusAudioSends.values()) {
                        if (TextUtils.equals(
                                send.mediaType, RCRTCMediaType.AUDIO.getDescription())) {

                            VMLog.d(
                                    TAG,
                                    "onConnectionStats:send audioLevel = " + send.audioLevel);
                            RCLiveSeatInfo seat =
                                    SeatManager.get().getSeatByUserId(send.uid);
                            if (null != seat) {
                                listener.onSeatSpeak(seat, send.audioLevel);
                            }
                        }
                    }

                    // Receive statistics pass through the same audio filter, so a remote user is
                    // shown speaking only while SeatManager maps their uid to a seat.
                    for (StatusBean receive : statusReport.statusAudioRcvs.values()) {
                        if (TextUtils.equals(
                                receive.mediaType, RCRTCMediaType.AUDIO.getDescription())) {
                            VMLog.d(
                                    TAG,
                                    "onConnectionStats:receive audioLevel = "
                                            + receive.audioLevel);
                            RCLiveSeatInfo seat =
                                    SeatManager.get()
                                            .getSeatByUserId(
                                                    receive.uid);
                            if (null != seat) {
                                listener.onSeatSpeak(seat, receive.audioLevel);
                            }
                        }
                    }
                }

                @Override
                public void reportLiveAudioStates(List<RCRTCLiveAudioState> states) {
                    RCLiveSeatListener listener = SeatEventManager.getInstance().getListener();
                    if (null == listener) {
                        return;
                    }
                    for (RCRTCLiveAudioState state : states) {
                        RCLiveSeatInfo seat = SeatManager.get().getSeatByUserId(state.userId);
                        if (null != seat) {
                            listener.onSeatSpeak(seat, state.audioLevel);
                        }
                    }
                }
            };

    /**
     * 房间事件
     */
    IRCRTCRoomEventsListener roomListener =
            new RoomEventsListener() {
                // Room events for the main RTC room, registered in joinRtcRoom and again in
                // joinSeat. PK events go to pkListener, and an accepted invitation starts the PK;
                // the other overrides also call the base RoomEventsListener method. This hook lets
                // the base listener rebuild this engine's view through the outer reloadVideoView.
                @Override
                void reloadVideoView() {
                    LiveEngineImpl.this.reloadVideoView();
                }

                @Override
                public void onCancelRequestOtherRoom(
                        String fromRoomId, String fromUserId, String extra) {
                    if (null != pkListener) {
                        // The inviter withdrew its PK request, and the app is told which room and
                        // user cancelled it.
                        pkListener.onPKInvitationCanceled(fromRoomId, fromUserId);
                    }
                    super.onCancelRequestOtherRoom(fromRoomId, fromUserId, extra);
                }

                @Override
                public void onFinishOtherRoom(String roomId, String userId) {

                    // The peer room ended the PK, so this side runs quitPK without a callback.
                    // That deletes PK_INFO, leaves the other room and restores the layout saved
                    // before the PK.
                    quitPK(null);
                    super.onFinishOtherRoom(roomId, userId);
                }

                @Override
                public void onFirstRemoteVideoFrame(String userId, String tag) {
                    super.onFirstRemoteVideoFrame(userId, tag);
                    if (eventListener != null) {
                        eventListener.onFirstRemoteVideoFrame(userId, tag);
                    }
                }

                @Override
                public void onReportFirstFrame(RCRTCInputStream stream, RCRTCMediaType mediaType) {
                    super.onReportFirstFrame(stream, mediaType);
                    if (eventListener != null) {
                        eventListener.onReportFirstFrame(stream, mediaType);
                    }
                }

                @Override
                public void onRequestJoinOtherRoom(
                        String fromRoomId, String fromUserId, String extra) {
                    // 收到 PK 邀请
                    if (null != pkListener) {
                        // Incoming PK invitation; the app answers with acceptPKInvitation or
                        // rejectPKInvitation, using these room and user ids.
                        pkListener.onReceivePKInvitation(fromRoomId, fromUserId);
                    }

                    super.onRequestJoinOtherRoom(fromRoomId, fromUserId, extra);
                }

                // Runs on the side that sent the invitation, once the invitee answers. On
                // acceptance it builds the PK record, saves the current layout into it and joins
                // the peer's room through beginPk without a callback. On refusal, only the
                // listener hears of it, together with the invitee's extra.
                @Override
                public void onResponseJoinOtherRoom(
                        String inviteeRoomId,
                        String inviterUserId,
                        String inviterRoomId,
                        String inviteeUserId,
                        boolean agree,
                        String extra) {
                    VMLog.d(
                            "LiveRoomPK",
                            "onResponseJoinOtherRoom======inviterRoomId:"
                                    + inviterRoomId
                                    + "|inviterUserId:"
                                    + inviterUserId
                                    + "|inviteeRoomId:"
                                    + inviterRoomId
                                    + "|inviteeUserId:"
                                    + inviteeUserId
                                    + "|agree:"
                                    + agree);
                    if (agree) {
                        if (null != pkListener) {
                            pkListener.onAcceptPKInvitationFromRoom(inviterRoomId, inviteeUserId);
                        }
                        RCLiveVideoPK rcLiveVideoPK =
                                new RCLiveVideoPK(
                                        inviterUserId, inviteeRoomId, inviteeUserId, inviterRoomId);
                        // Passes the current mix type, devY and devX; stopPk later restores the
                        // layout from the record's pKBeforeMixType, pKLastDevY and pKLastDevX
                        // fields.
                        rcLiveVideoPK.setOnPKBefore(
                                RCDataManager.get().getMixType(),
                                RCDataManager.get().getDevY(),
                                RCDataManager.get().getDevX());
                        // Null callback, so failures in joining the other room, changing the mix
                        // type or writing PK_INFO are not reported from here.
                        beginPk(rcLiveVideoPK, null);
                    } else {
                        if (null != pkListener) {
                            pkListener.onRejectPKInvitationFromRoom(
                                    inviterRoomId, inviteeUserId, extra);
                        }
                    }
                    super.onResponseJoinOtherRoom(
                            inviteeRoomId,
                            inviterUserId,
                            inviterRoomId,
                            inviteeUserId,
                            agree,
                            extra);
                }

                @Override
                public void onSwitchRole(String roomId, RCRTCLiveRole newRole) {
                    super.onSwitchRole(roomId, newRole);
                }

                @Override
                public void onUserJoined(RCRTCRemoteUser user) {
                    super.onUserJoined(user);
                }
            };

    /**
     * Private so that getInstance is the only way to obtain the engine.
     */
    private LiveEngineImpl() {}

    /**
     * Releases RCDataManager's PK data. stopPk calls this only after the restored mix type has
     * been applied, and notifyPkFinished calls it when PK_INFO is removed.
     */
    private void releasePk() {
        RCDataManager.get().releasePKData();
    }

    /**
     * Keeps the view class in step with the role: broadcasters get RCLiveVideoView and audiences
     * get RCAudienceVideoView. A new view is built only when there is none, or when the current
     * one belongs to the other role; otherwise the existing view is refreshed. For example, an
     * audience member on RCAudienceVideoView who takes a seat becomes broadcaster, so an
     * RCLiveVideoView is built and swapped in on the main thread.
     */
    private void reloadVideoView() {
        RCLiveView newVideoView = null;
        VMLog.d("RCLiveEngineImpl", "reloadVideoView: ");
        if (RCRTCLiveRole.BROADCASTER == role) {
            // 如果是主播切换，更换 view 的时候
            if (liveView == null || liveView instanceof RCAudienceVideoView) {
                newVideoView = new RCLiveVideoView(AppContextHolder.getContext());
            }
        } else if (RCRTCLiveRole.AUDIENCE == role) {
            if (liveView == null || liveView instanceof RCLiveVideoView) {
                newVideoView = new RCAudienceVideoView(AppContextHolder.getContext());
            }
        }

        // The new view receives the current provider, listener and live info before it is laid out
        // or attached.
        if (null != newVideoView) {
            // 角色切换需要重新创建 view
            newVideoView.setSeatViewProvider(seatViewProvider);
            newVideoView.setRCLiveEventListener(eventListener);
            newVideoView.setLiveInfo(liveInfo);
            // First view: nothing is attached yet, so it is laid out and stored at once on the
            // calling thread. This lets prepare hand it out through preview() immediately
            // afterwards.
            if (liveView == null) {
                VMLog.d("RCLiveEngineImpl", "reloadVideoView:  first");
                newVideoView.updateLayout();
                newVideoView.setMixLayout();
                liveView = newVideoView;
            } else {
                // Effectively final copy for the runnable, because liveView itself is reassigned
                // inside it.
                RCLiveView videoView = newVideoView;
                // Replacing a view touches the view hierarchy, so the swap is posted to the main
                // thread. liveView still points to the old view until the runnable runs.
                MainThreadExecutor.getInstance()
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        VMLog.d(
                                                "RCLiveEngineImpl",
                                                "reloadVideoView: replace contain ");

                                        if (null != liveView) {
                                            // The new view takes the old view's parent and layout
                                            // params. removeAllViews clears every child of that
                                            // parent, not just the old view, before the new one is
                                            // attached. An old view without a ViewGroup parent is
                                            // released, and the new view is not attached here.
                                            final ViewParent vp = liveView.getParent();
                                            if (null != vp && vp instanceof ViewGroup) {
                                                ViewGroup parent = (ViewGroup) vp;
                                                VMLog.d(
                                                        "RCLiveEngineImpl",
                                                        "contain: " + parent.getClass().getName());
                                                ViewGroup.LayoutParams params =
                                                        liveView.getLayoutParams();
                                                parent.removeAllViews();
                                                videoView.attachParent(parent, params);
                                            }
                                            // The old view is released only after it has been
                                            // detached from its parent.
                                            liveView.release();
                                        }
                                        videoView.updateLayout();
                                        videoView.setMixLayout();
                                        liveView = videoView;
                                    }
                                });
            }
        } else {
            // 刷新布局
            if (liveView != null) {
                // The current view already matches the role, so it is re-wired on the main thread
                // with the current provider, listener and live info, which may have changed since
                // it was built, and then laid out again.
                MainThreadExecutor.getInstance()
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        VMLog.d(
                                                "RCLiveEngineImpl",
                                                "reloadVideoView: none newVideoView");
                                        liveView.setSeatViewProvider(seatViewProvider);
                                        liveView.setRCLiveEventListener(eventListener);
                                        liveView.setLiveInfo(liveInfo);

                                        liveView.updateLayout();
                                        liveView.setMixLayout();
                                    }
                                });
            }
        }
    }

    /**
     * The callback reports only the RTC response. After success, beginPk runs with a null
     * callback; it builds the PK record from the inviter's ids, this user's id and current room,
     * plus the pre-PK mix type and offsets. Failures in that later stage therefore do not reach
     * the caller.
     */
    @Override
    public void acceptPKInvitation(
            String fromRoomId, String fromUserId, RCLiveCallback resultCallback) {
        // Goes straight to RCRTCEngine.getRoom(), so this needs a joined RTC room. The empty
        // string is the extra sent with the answer.
        RCRTCEngine.getInstance()
                .getRoom()
                .getLocalUser()
                .responseJoinOtherRoom(
                        fromRoomId,
                        fromUserId,
                        true,
                        true,
                        "",
                        new IRCRTCResultCallback() {
                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "acceptPKInvitation: onFail" + rtcErrorCode.toString());
                                LiveRoomHelper.notifyError(
                                        resultCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoPKResponseError));
                            }

                            @Override
                            public void onSuccess() {
                                LiveRoomHelper.notifySuccess(resultCallback);
                                VMLog.d(
                                        "RCLiveEngineImpl", "acceptPKInvitation: onSuccess");
                                RCLiveVideoPK rcLiveVideoPK =
                                        new RCLiveVideoPK(
                                                fromUserId,
                                                fromRoomId,
                                                getUserId(),
                                                room.getRoomId());
                                rcLiveVideoPK.setOnPKBefore(
                                        RCDataManager.get().getMixType(),
                                        RCDataManager.get().getDevY(),
                                        RCDataManager.get().getDevX());
                                beginPk(rcLiveVideoPK, null);
                            }
                        });
    }

    /**
     * Adds a CDN push URL to the published live stream. liveInfo exists only after the default
     * streams have been published, so an earlier call fails with RCLiveVideoCDNStreamConfigError
     * without contacting RTC.
     */
    @Override
    public void addCDNPublishStream(String cdnUrl, RCLiveCallback resultCallback) {
        if (null == liveInfo) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoCDNStreamConfigError));
            return;
        }
        liveInfo.addPublishStreamUrl(
                cdnUrl,
                new IRCRTCResultDataCallback<String[]>() {
                    @Override
                    public void onSuccess(String[] data) {
                        VMLog.d("RCLiveEngineImpl", "add publish stream url success");

                        LiveRoomHelper.notifySuccess(resultCallback);
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        VMLog.d(
                                "RCLiveEngineImpl",
                                "add publish stream url fail" + errorCode.toString());
                        LiveRoomHelper.notifyError(
                                resultCallback,
                                new RCLiveError(
                                        RCError.RCLiveVideoCDNStreamConfigError, errorCode));
                    }
                });
    }

    /**
     * Starts a room as host. The seat cache is cleared and listeners are registered before the
     * join, so the chat room's KV and command events arrive at this engine. Unlike joinRoom, this
     * uses joinChatRoom and passes this engine, the room id and the callback to
     * JoinChatRoomCallback.
     */
    @Override
    public void begin(final String roomId, final RCLiveCallback callback) {
        SeatManager.get().clear();
        registerListeners();
        RongChatRoomClient.getInstance()
                .joinChatRoom(
                        roomId,
                        -1,
                        new JoinChatRoomCallback(this, roomId, callback));
    }

    /**
     * Withdraws an invitation sent with sendPKInvitation. RTC failures map to
     * RCLiveVideoPKCancelError, and the RTC code is only logged.
     */
    @Override
    public void cancelPKInvitation(String toRoomId, String toUserId, RCLiveCallback callback) {

        RCRTCEngine.getInstance()
                .getRoom()
                .getLocalUser()
                .cancelRequestJoinOtherRoom(
                        toRoomId,
                        toUserId,
                        "",
                        new IRCRTCResultCallback() {
                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "cancelPKInvitation:" + errorCode.toString());
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoPKCancelError));
                            }

                            @Override
                            public void onSuccess() {

                                VMLog.d("RCLiveEngineImpl", "cancelPKInvitation: onSuccess");
                                LiveRoomHelper.notifySuccess(callback);
                            }
                        });
    }

    @Override
    public void enterSeat(final int index, final RCLiveCallback callback) {
        // Only a seat of the layout that is free and unlocked is taken, as acceptInvitation asks.
        RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(index);
        if (null == seat || seat.isLock() || !TextUtils.isEmpty(seat.getUserId())) {
            LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.RCLiveVideoSeatInvalid));
            return;
        }
        // needSync is true here. After switching to broadcaster, joinSeat writes this user's id
        // into the seat's KV entry, and the callback waits for that write.
        joinSeat(index, true, callback);
    }

    /**
     * Ends the live session by leaving RTC first and then quitting the chat room. The callback
     * succeeds only if both steps succeed; an RTC failure skips the chat room quit.
     */
    @Override
    public void finish(final RCLiveCallback resultCallback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        // Read now because leaveRtcRoom's success path runs unPrepare, which sets room to null
        // before quitChatRoom needs the id.
        final String roomId = room.getRoomId();
        // leave rtc room
        leaveRtcRoom(
                new RCLiveCallback() {
                    @Override
                    public void onSuccess() {
                        VMLog.d("RCLiveEngineImpl", "finish#leaveRtcRoom#onSuccess");
                        // quit chat room
                        RongChatRoomClient.getInstance()
                                .quitChatRoom(
                                        roomId,
                                        new IRongCoreCallback.OperationCallback() {
                                            @Override
                                            public void onSuccess() {
                                                VMLog.d(
                                                        "RCLiveEngineImpl",
                                                        "finish#quitChatRoom#onSuccess");
                                                LiveRoomHelper.notifySuccess(resultCallback);
                                            }

                                            @Override
                                            public void onError(
                                                    IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                                VMLog.d(
                                                        "RCLiveEngineImpl",
                                                        "finish#quitChatRoom#onError"
                                                                + coreErrorCode);
                                                LiveRoomHelper.notifyError(
                                                        resultCallback,
                                                        new RCLiveError(
                                                                RCError
                                                                        .RCLiveVideoLeaveRoomError,
                                                                coreErrorCode));
                                            }
                                        });
                    }

                    @Override
                    public void onError(int errorCode, RCLiveError error) {
                        VMLog.e(TAG, "finish#leaveRtcRoom#onError", error);
                        LiveRoomHelper.notifyError(resultCallback, error);
                    }
                });
    }

    /**
     * Returns the link manager from EngineProvider, which is given the LinkManager singleton.
     */
    @Override
    public ILinkManager getLinkManager() {
        return EngineProvider.getLinkManager(LinkManager.getInstance());
    }

    /**
     * Looks up one app-level room info value. setRoomInfo stores keys with the ROOM_INFO_PRE_
     * prefix, so the key is prefixed before lookup. An empty key is rejected, and a room with no
     * KV entries at all is an error, while a key that is simply absent yields a null result.
     */
    @Override
    public void getRoomInfo(final String key, final RCLiveResultCallback<String> callback) {
        if (null == room) {
            LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        if (TextUtils.isEmpty(key)) {
            LiveRoomHelper.notifyError(
                    callback,
                    new RCLiveError(
                            RCError.RCLiveVideoParamterCheckError, "Room Info Key Can Not Empty"));
            return;
        }

        LiveRoomHelper.getChatRoomEntries(
                room.getRoomId(),
                new RCLiveResultCallback<Map<String, String>>() {
                    @Override
                    public void onResult(Map<String, String> kvList) {
                        VMLog.d(
                                TAG,
                                "getRoomInfo#onSuccess: size = "
                                        + (kvList == null ? 0 : kvList.size()));

                        // A null map and an empty map are treated alike.
                        if (0 == (kvList == null ? 0 : kvList.size())) {
                            LiveRoomHelper.notifyError(callback,
                                    new RCLiveError(
                                            RCError.RCLiveVideoRoomInfoGetError,
                                            "Get KV Entry is Empty"));
                            return;
                        }

                        String value = kvList.get("ROOM_INFO_PRE_" + key);

                        LiveRoomHelper.notifyResult(callback, value);
                    }

                    @Override
                    public void onError(int errorCode, RCLiveError error) {
                        LiveRoomHelper.notifyError(callback, error);
                    }
                });
    }

    /**
     * Returns several room info values with the prefix removed. A null or empty key list returns
     * every ROOM_INFO_PRE_ entry; otherwise each requested key appears in the result, mapped to
     * null when absent. For example, keys [title] with the entry ROOM_INFO_PRE_title = Live give
     * {title=Live}.
     */
    @Override
    public void getRoomInfos(
            final List<String> keys, final RCLiveResultCallback<Map<String, String>> callback) {
        if (null == room) {
            LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        LiveRoomHelper.getChatRoomEntries(
                room.getRoomId(),
                new RCLiveResultCallback<Map<String, String>>() {
                    @Override
                    public void onResult(Map<String, String> kvList) {
                        VMLog.d(
                                TAG,
                                "getRoomInfo#onSuccess: size = "
                                        + (kvList == null ? 0 : kvList.size()));

                        if (0 == (kvList == null ? 0 : kvList.size())) {
                            LiveRoomHelper.notifyError(callback,
                                    new RCLiveError(
                                            RCError.RCLiveVideoRoomInfoGetError,
                                            "Get KV Entry is Empty"));
                            return;
                        }

                        final Map<String, String> result = new HashMap<>();

                        if (null == keys || keys.isEmpty()) {
                            for (Map.Entry<String, String> entry : kvList.entrySet()) {
                                String key = entry.getKey();
                                // Seat, mix type and PK entries lack the prefix, so they are left
                                // out. replace removes every occurrence of the prefix in the key,
                                // not only the leading one.
                                if (key.startsWith("ROOM_INFO_PRE_")) {
                                    result.put(
                                            key.replace("ROOM_INFO_PRE_", ""),
                                            entry.getValue());
                                }
                            }
                        } else {
                            for (String key : keys) {
                                result.put(
                                        key,
                                        kvList.get(
                                                "ROOM_INFO_PRE_" + key));
                            }
                        }

                        LiveRoomHelper.notifyResult(callback, result);
                    }

                    @Override
                    public void onError(int errorCode, RCLiveError error) {

                        LiveRoomHelper.notifyError(callback, error);
                    }
                });
    }

    /**
     * Returns the seat manager from EngineProvider, which is given the SeatEventManager singleton.
     */
    @Override
    public ISeatManager getSeatManager() {
        return EngineProvider.getSeatManager(SeatEventManager.getInstance());
    }

    /**
     * Uses the defaults of 720x1280 at 15 fps for CDN viewing.
     */
    @Override
    public void joinCDNRoom(final String roomId, final RCLiveCallback callback) {
        joinCDNRoom(
                roomId,
                RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280,
                RCRTCParamsType.RCRTCVideoFps.Fps_15,
                callback);
    }

    /**
     * Joins an existing room as a CDN viewer. The CDN flag, fps and resolution are stored first,
     * the seat cache is cleared and listeners are registered. joinExistChatRoom is then called,
     * and on success the callback goes to syncRoomState, which loads the room's KV. A chat room
     * error is reported as RCLiveVideoJoinRoomError.
     */
    @Override
    public void joinCDNRoom(
            final String roomId,
            final RCRTCParamsType.RCRTCVideoResolution resolution,
            final RCRTCParamsType.RCRTCVideoFps fps,
            final RCLiveCallback callback) {

        RCDataManager.get().setCdnEnable(true);
        RCDataManager.get().setVideoFps(fps, true);
        RCDataManager.get().setVideoResolution(resolution, true);
        SeatManager.get().clear();
        registerListeners();
        RongChatRoomClient.getInstance()
                .joinExistChatRoom(
                        roomId,
                        -1,
                        new IRongCoreCallback.OperationCallback() {

                            @Override
                            public void onSuccess() {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "joinCDNRoom#joinExistChatRoom#onSuccess");
                                syncRoomState(roomId, callback);
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "joinCDNRoom#joinExistChatRoom#onError" + coreErrorCode);
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoJoinRoomError,
                                                coreErrorCode));
                            }
                        });
    }

    /**
     * Same path as joinCDNRoom except that the CDN flag is cleared and no video parameters are
     * stored. On success the callback is handed to syncRoomState.
     */
    @Override
    public void joinRoom(String roomId, RCLiveCallback callback) {
        RCDataManager.get().setCdnEnable(false);
        SeatManager.get().clear();
        registerListeners();
        RongChatRoomClient.getInstance()
                .joinExistChatRoom(
                        roomId,
                        -1,
                        new IRongCoreCallback.OperationCallback() {

                            @Override
                            public void onSuccess() {
                                VMLog.d(
                                        "RCLiveEngineImpl", "joinRoom#joinExistChatRoom#onSuccess");
                                syncRoomState(roomId, callback);
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                VMLog.e(
                                        "RCLiveEngineImpl",
                                        "joinRoom#joinExistChatRoom#onError" + coreErrorCode);
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoJoinRoomError,
                                                coreErrorCode));
                            }
                        });
    }

    /**
     * Tears down RTC in order: first the room listener and room reference, then the audio route
     * manager and a return to MODE_NORMAL, then the RTC engine itself, and finally the status
     * report, advanced action and message listeners.
     */
    void uninitRtc() {
        if (null != room) {
            room.unregisterRoomListener();
            room = null;
        }
        RCRTCAudioRouteManager.getInstance().unInit();
        // 释放rtc资源
        setAudioMode(AudioManager.MODE_NORMAL);
        RCRTCEngine.getInstance().unInit();
        RCRTCEngine.getInstance().unregisterStatusReportListener();
        RongChatRoomClient.setChatRoomAdvancedActionListener(null);
        RCIMHelper.get().removeMessageListener(LiveEngineImpl.this);
    }

    /**
     * Removes a user from the room. The seat release starts first, then a kick command with data
     * target__RCLV__operator is broadcast, which receivers split in handleCommand into
     * onUserKickOut(target, operator). The seat step has a null callback, so the command is sent
     * even when the user had no seat.
     */
    @Override
    public void kickOutRoom(String userId, RCLiveCallback resultCallback) {

        String targetData = userId + CMD_D_SPLIT + getUserId();
        kickOutSeat(userId, null);
        sendCommand(CMD_USER_KICK_OUT, targetData, resultCallback);
    }

    /**
     * Frees the seat held by another user. The seat is reset and written to
     * LIVE_VIDEO_SEAT_INFO_PRE_<index>; only after that write succeeds are SeatManager updated and
     * onLiveVideoUpdate sent with the in-seat user ids. Kicking yourself, or a user without a
     * seat, fails before any write.
     */
    @Override
    public void kickOutSeat(String msgUserId, final RCLiveCallback resultCallback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        if (TextUtils.equals(msgUserId, getUserId())) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(
                            RCError.RCLiveVideoPermissionError, "You Can Not Kick Yourself"));
            return;
        }

        final RCLiveSeatInfo seat = SeatManager.get().getSeatByUserId(msgUserId);

        if (null == seat) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(
                            RCError.RCLiveVideoSeatStateError, "Target User Not Link Mic"));
            return;
        }

        // This is the same reset used by switchTo and switchToAudience: an empty user id with
        // audio and video enabled.
        seat.setUserId("");
        seat.setEnableVideo(true);
        seat.setEnableAudio(true);

        String key = "LIVE_VIDEO_SEAT_INFO_PRE_" + seat.getIndex();
        LiveRoomHelper.setChatRoomEntry(
                room.getRoomId(),
                key,
                seat.toJson(),
                false,
                new RCLiveCallback() {
                    @Override
                    public void onSuccess() {
                        SeatManager.get().update(seat.getIndex(), seat, true);
                        if (eventListener != null) {
                            eventListener.onLiveVideoUpdate(SeatManager.get().getInSeatUserIds());
                        }
                        LiveRoomHelper.notifySuccess(resultCallback);
                    }

                    @Override
                    public void onError(int errorCode, RCLiveError error) {
                        if (null != resultCallback) {
                            resultCallback.onError(errorCode, error);
                        }
                    }
                });
    }

    /**
     * Leaves the room in any role. A non-audience user first clears every seat entry that holds
     * their id. Then the default live streams are unpublished, the online count is read, an exit
     * command is sent, RTC is left and the chat room is quit. The callback carries the result of
     * the RTC leave or the chat room quit.
     */
    @Override
    public void leaveRoom(final RCLiveCallback callback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    callback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        // 观众不用清除
        if (RCRTCLiveRole.AUDIENCE != role) {
            // Each matching seat is written with a null callback, so leaving neither waits for
            // these writes nor reports them.
            List<RCLiveSeatInfo> seatList = SeatManager.get().getSeatList();
            int count = (seatList == null ? 0 : seatList.size());
            for (int i = 0; i < count; i++) {
                RCLiveSeatInfo rcLiveSeatInfo = seatList.get(i);
                String myId = getUserId();
                // Compared from myId, so seats whose user id is null simply do not match.
                if (myId.equals(rcLiveSeatInfo.getUserId())) {
                    rcLiveSeatInfo.setUserId("");
                    String key = "LIVE_VIDEO_SEAT_INFO_PRE_" + i;
                    SeatManager.get().update(i, rcLiveSeatInfo);
                    RCIMHelper.get()
                            .updateEntry(
                                    room.getRoomId(),
                                    key,
                                    rcLiveSeatInfo.toJson(),
                                    false,
                                    false,
                                    null);
                    // 刷新下 LiveView 的布局
                    if (null != liveView) {
                        liveView.setMixLayout();
                    }
                }
            }
        }

        final String roomId = room.getRoomId();

        // The unpublish is started without a callback and is not awaited before leaving.
        RCRTCLocalUser localUser = room.getLocalUser();
        if (null != localUser) {
            localUser.unpublishDefaultLiveStreams(null);
        }
        getOnlineUserCount(
                roomId,
                new RCLiveResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer onlineCount) {
                        // The count still includes this user, so one is subtracted. With 10
                        // members the data is <userId>__RCLV__9, which other members'
                        // handleCommand reports through onUserExit.
                        String command = getUserId() + CMD_D_SPLIT + (onlineCount - 1);
                        // The exit command is sent with no callback, and leaving does not wait for
                        // it.
                        sendCommand(CMD_USER_EXIT, command, null);
                        leaveChatRoom();
                    }

                    // If the count cannot be read, no exit command is sent, but the leave still
                    // goes ahead.
                    @Override
                    public void onError(int errorCode, RCLiveError error) {
                        leaveChatRoom();
                    }

                    // Leaves RTC first, which tears down local state through unPrepare, and then
                    // quits the chat room using the id captured above.
                    public void leaveChatRoom() {
                        leaveRtcRoom(
                                new RCLiveCallback() {
                                    @Override
                                    public void onError(int errorCode, RCLiveError error) {
                                        LiveRoomHelper.notifyError(callback, error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        RongChatRoomClient.getInstance()
                                                .quitChatRoom(
                                                        roomId,
                                                        new IRongCoreCallback.OperationCallback() {
                                                            @Override
                                                            public void onSuccess() {
                                                                LiveRoomHelper.notifySuccess(
                                                                        callback);
                                                            }

                                                            @Override
                                                            public void onError(
                                                                    IRongCoreEnum.CoreErrorCode
                                                                            coreErrorCode) {
                                                                LiveRoomHelper.notifyError(
                                                                        callback,
                                                                        new RCLiveError(
                                                                                RCError
                                                                                        .RCLiveVideoLeaveRoomError,
                                                                                coreErrorCode));
                                                            }
                                                        });
                                    }
                                });
                    }
                });
    }

    /**
     * needSync is true, so after the role switch the seat holding this user is reset and written
     * to KV.
     */
    @Override
    public void leaveSeat(final RCLiveCallback callback) {
        switchToAudience(true, callback);
    }

    /**
     * Mutes or unmutes the PK peer's audio locally, by unsubscribing from or subscribing to each
     * audio stream of every remote user in the other room. The state is then recorded on the
     * peer's seat through SeatEventManager.mute. A stored PK record, the other room, a local user
     * and a seat for the peer are all required; any missing one fails before an RTC call.
     */
    @Override
    public void mutePKUser(boolean mute, final RCLiveCallback resultCallback) {
        if (null == RCDataManager.get().getRcLiveVideoPK()
                || null == RCDataManager.get().getRcrtcOtherRoom()) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoPKStateError));
            return;
        }
        RCRTCLocalUser localUser = RCRTCEngine.getInstance().getRoom().getLocalUser();
        if (null == localUser) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoPKMuteOtherRoomError));
            return;
        }
        // The peer holds a seat once beginPk's GridTwo change has assigned one; without it, muting
        // fails with a PK state error.
        final String userId = RCDataManager.get().getRcLiveVideoPK().getOtherRoomUserId();
        final RCLiveSeatInfo seat = SeatManager.get().getSeatByUserId(userId);
        if (null == seat) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoPKStateError));

            return;
        }

        // Only audio inputs are collected, so the peer's video keeps flowing either way.
        final List<RCRTCAudioInputStream> audioInputStreams = new ArrayList<>();
        Collection<RCRTCRemoteUser> collection =
                RCDataManager.get().getRcrtcOtherRoom().getRemoteUsers();
        for (RCRTCRemoteUser remoteUser : collection) {
            List<RCRTCInputStream> remoteStreams = remoteUser.getStreams();

            for (RCRTCInputStream stream : remoteStreams) {
                if (stream instanceof RCRTCAudioInputStream) {
                    audioInputStreams.add((RCRTCAudioInputStream) stream);
                }
            }
        }

        // mute chooses between unsubscribe and subscribe, and the later SeatEventManager.mute call
        // receives the same flag.
        if (mute) {
            localUser.unsubscribeStreams(
                    audioInputStreams,
                    new IRCRTCResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Seat state changes only after the RTC unsubscribe succeeds, so a
                            // failed unsubscribe leaves the seat's flags as they were.
                            SeatEventManager.getInstance()
                                    .mute(
                                            seat.getIndex(),
                                            mute,
                                            new RCLiveCallback() {
                                                @Override
                                                public void onError(
                                                        int errorCode, RCLiveError error) {
                                                    LiveRoomHelper.notifyError(
                                                            resultCallback,
                                                            new RCLiveError(
                                                                    RCError
                                                                            .RCLiveVideoPKMuteOtherRoomError));
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    LiveRoomHelper.notifySuccess(resultCallback);
                                                    liveView.setMixLayout();
                                                    VMLog.d(
                                                            "RCLiveEngineImpl",
                                                            "mutePKUser:unsubscribeStreams:onSuccess");
                                                }
                                            });
                        }

                        @Override
                        public void onFailed(RTCErrorCode rtcErrorCode) {
                            LiveRoomHelper.notifyError(
                                    resultCallback,
                                    new RCLiveError(RCError.RCLiveVideoPKMuteOtherRoomError));
                            VMLog.d(
                                    "RCLiveEngineImpl",
                                    "mutePKUser:unsubscribeStreams:" + rtcErrorCode.toString());
                        }
                    });
        } else {
            localUser.subscribeStreams(
                    audioInputStreams,
                    new IRCRTCResultCallback() {
                        @Override
                        public void onSuccess() {
                            SeatEventManager.getInstance()
                                    .mute(
                                            seat.getIndex(),
                                            mute,
                                            new RCLiveCallback() {
                                                @Override
                                                public void onError(
                                                        int errorCode, RCLiveError error) {
                                                    LiveRoomHelper.notifyError(
                                                            resultCallback,
                                                            new RCLiveError(
                                                                    RCError
                                                                            .RCLiveVideoPKMuteOtherRoomError));
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    liveView.setMixLayout();
                                                    LiveRoomHelper.notifySuccess(resultCallback);
                                                    VMLog.d(
                                                            "RCLiveEngineImpl",
                                                            "mutePKUser:subscribeStreams:onSuccess");
                                                }
                                            });
                        }

                        @Override
                        public void onFailed(RTCErrorCode rtcErrorCode) {
                            LiveRoomHelper.notifyError(
                                    resultCallback,
                                    new RCLiveError(RCError.RCLiveVideoPKMuteOtherRoomError));
                            VMLog.d(
                                    "RCLiveEngineImpl",
                                    "mutePKUser:subscribeStreams:" + rtcErrorCode.toString());
                        }
                    });
        }
    }

    /**
     * Handles removed KV entries. A removed seat entry for the local user's seat drops this user
     * to audience, a removed PK_INFO ends the PK for pkListener, and LinkManager receives the same
     * map together with the event listener.
     */
    @Override
    public void onChatRoomKVRemove(String chatRoomId, Map<String, String> kvMap) {
        if (null == kvMap || kvMap.isEmpty()) return;
        // notify seat
        handleSeatKv(kvMap);
        notifyPkFinished(kvMap);

        LinkManager.getInstance().onLinkKVRemoved(kvMap, eventListener);
    }

    /**
     * Forwarded to the app as onRoomInfoReady.
     */
    @Override
    public void onChatRoomKVSync(String chatRoomId) {
        if (null != eventListener) {
            eventListener.onRoomInfoReady();
        }
    }

    /**
     * The map is copied into a new HashMap before being queued, so the runnable holds its own
     * instance. handleChatRoomKvUpdate then runs on the invoke thread with no delay, where
     * handleSeatUpdate may block on latches for up to five seconds each, off the thread that
     * delivered the update.
     */
    @Override
    public void onChatRoomKVUpdate(String chatRoomId, final Map<String, String> kvMap) {
        VMLog.d("RCLiveEngineImpl", "onChatRoomKVUpdate: " + kvMap);
        if (null == kvMap || kvMap.isEmpty()) {
            return;
        }
        final Map<String, String> copyMap = new HashMap<>(kvMap);
        EngineProvider.runOnInvokeThread(
                "onChatRoomKVUpdate",
                new Runnable() {
                    @Override
                    public void run() {
                        handleChatRoomKvUpdate(copyMap);
                    }
                },
                0);
    }

    /**
     * Only the destruction of the current room is reported, and only while an RTC room is held.
     */
    @Override
    public void onDestroyed(String chatRoomId, IRongCoreEnum.ChatRoomDestroyType chatRoomDestroyType) {
        if (null != room && TextUtils.equals(chatRoomId, room.getRoomId())) {
            if (null != eventListener) {
                eventListener.onRoomDestroy();
            }
        }
    }

    /**
     * Chat room errors are only logged.
     */
    @Override
    public void onError(String chatRoomId, IRongCoreEnum.CoreErrorCode coreErrorCode) {
        VMLog.d("RCLiveEngineImpl", coreErrorCode.getMessage());
    }

    /**
     * Entry point for IM messages. Command messages go to handleCommand first; the engine's own
     * commands return false there and are not passed on, while other commands and all non-command
     * content reach onReceiveMessage. Returns false for every message.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent content = message.getContent();
        if (null != content) {
            boolean needReport = true;
            if (content instanceof CommandMessage) {
                needReport = handleCommand((CommandMessage) content);
            }
            if (null != eventListener && needReport) {
                eventListener.onReceiveMessage(message);
            }
        }

        return false;
    }

    /**
     * Sets up a host before begin. The role becomes broadcaster, RTC is initialised and the first
     * view is built synchronously, so preview() returns it afterwards. Missing default streams
     * fail with a parameter error, but only after RTC init and view creation. Each outgoing video
     * frame is passed to onOutputSampleBuffer and returned unchanged.
     */
    @Override
    public void prepare(RCLiveCallback callback) {
        VMLog.d("RCLiveEngineImpl", "prepare");
        role = RCRTCLiveRole.BROADCASTER;
        initRtc();
        reloadVideoView();
        if (isStreamMissing()) {
            LiveRoomHelper.notifyError(
                    callback,
                    new RCLiveError(
                            RCError.RCLiveVideoParamterCheckError));
            return;
        }

        // The frame listener reads eventListener for each frame, so a listener set later still
        // receives frames.
        RCRTCEngine.getInstance()
                .getDefaultVideoStream()
                .setVideoFrameListener(
                        new IRCRTCVideoOutputFrameListener() {
                            @Override
                            public RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame frame) {

                                if (null != eventListener) {
                                    eventListener.onOutputSampleBuffer(frame);
                                }

                                return frame;
                            }
                        });

        LiveRoomHelper.notifySuccess(callback);
    }

    /**
     * Null until prepare or a join builds the view, and null again after clearData.
     */
    @Override
    public RCLiveView preview() {
        return liveView;
    }

    /**
     * quitPK passes isQuit = true through stopPk to leaveOtherRoom.
     */
    @Override
    public void quitPK(RCLiveCallback resultCallback) {
        stopPk(true, resultCallback);
    }

    /**
     * extra is sent with the refusal. On the inviting side, onResponseJoinOtherRoom passes the
     * extra it receives to onRejectPKInvitationFromRoom.
     */
    @Override
    public void rejectPKInvitation(
            final String fromRoomId,
            final String fromUserId,
            final String extra,
            final RCLiveCallback resultCallback) {
        RCRTCEngine.getInstance()
                .getRoom()
                .getLocalUser()
                .responseJoinOtherRoom(
                        fromRoomId,
                        fromUserId,
                        false,
                        true,
                        extra,
                        new IRCRTCResultCallback() {
                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "rejectPKInvitation:" + rtcErrorCode.toString());
                                LiveRoomHelper.notifyError(
                                        resultCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoPKResponseError));
                            }

                            @Override
                            public void onSuccess() {
                                LiveRoomHelper.notifySuccess(resultCallback);

                                VMLog.d(
                                        "RCLiveEngineImpl", "rejectPKInvitation: onSuccess");
                            }
                        });
    }

    /**
     * Mirror of addCDNPublishStream: it needs liveInfo and maps RTC failures to
     * RCLiveVideoCDNStreamConfigError.
     */
    @Override
    public void removeCDNPublishStream(String cdnUrl, RCLiveCallback resultCallback) {
        if (null == liveInfo) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoCDNStreamConfigError));
            return;
        }
        liveInfo.removePublishStreamUrl(
                cdnUrl,
                new IRCRTCResultDataCallback<String[]>() {
                    @Override
                    public void onSuccess(String[] data) {
                        VMLog.d(
                                "RCLiveEngineImpl", "add publish stream url success");
                        LiveRoomHelper.notifySuccess(resultCallback);
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        VMLog.d(
                                "RCLiveEngineImpl",
                                "add publish stream url fail" + errorCode.toString());
                        LiveRoomHelper.notifyError(
                                resultCallback,
                                new RCLiveError(
                                        RCError.RCLiveVideoCDNStreamConfigError, errorCode));
                    }
                });
    }

    /**
     * Rejoins a PK using the record in RCDataManager, which beginPk stores when a PK starts and
     * updatePkInfo fills from PK_INFO on KV updates. Unlike the accept paths, the caller's
     * callback follows the whole beginPk sequence.
     */
    @Override
    public void resumePk(final RCLiveCallback resultCallback) {

        RCLiveVideoPK rcLiveVideoPK = RCDataManager.get().getRcLiveVideoPK();

        if (null == rcLiveVideoPK) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoPKStateError));
            return;
        }

        beginPk(rcLiveVideoPK, resultCallback);
    }

    /**
     * Sends any message content to the current chat room. Errors carry the IM code and text as
     * "[code] msg:text". sendCommand uses this method, so commands also need a joined room.
     */
    @Override
    public void sendMessage(final MessageContent content, final RCLiveCallback resultCallback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        RCIMHelper.get()
                .sendChatRoomMessage(
                        room.getRoomId(),
                        content,
                        new IMHelper.SendMessageCallback() {
                            @Override
                            public void onError(
                                    Message message, int errorCode, String errorMessage) {

                                LiveRoomHelper.notifyError(
                                        resultCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoMessageSendError,
                                                "["
                                                        + errorCode
                                                        + "] msg:"
                                                        + errorMessage));
                            }

                            @Override
                            public void onSuccess(Message message) {
                                LiveRoomHelper.notifySuccess(resultCallback);
                            }
                        });
    }

    /**
     * Sends a PK invitation to another room's host; on the receiving engine,
     * onRequestJoinOtherRoom forwards it as onReceivePKInvitation. The empty string is the extra.
     */
    @Override
    public void sendPKInvitation(String toRoomId, String toUserId, RCLiveCallback callback) {
        RCRTCEngine.getInstance()
                .getRoom()
                .getLocalUser()
                .requestJoinOtherRoom(
                        toRoomId,
                        toUserId,
                        true,
                        "",
                        new IRCRTCResultCallback() {
                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "sendPKInvitation:" + rtcErrorCode.toString());
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoPKSendError));
                            }

                            @Override
                            public void onSuccess() {

                                VMLog.d("RCLiveEngineImpl", "sendPKInvitation: onSuccess");
                                LiveRoomHelper.notifySuccess(callback);
                            }
                        });
    }

    /**
     * Registers a custom layout with LayoutManager; setCustomerMixType fails until one has been
     * set.
     */
    @Override
    public void setCustomerLayout(IRCLiveLayout rcLiveLayout) {
        LayoutManager.get().setCustomerLayout(rcLiveLayout);
    }

    /**
     * Applies a custom mix type. reloadVideoView runs right away without waiting for the KV writes
     * started by setMixTypeInternal, so the view follows the local RCDataManager state.
     */
    @Override
    public void setCustomerMixType(int type, final RCLiveCallback resultCallback) {
        setMixTypeInternal(type, true, false, resultCallback);
        reloadVideoView();
    }

    /**
     * clearData releases the proxy and nulls this field.
     */
    @Override
    public void setLiveEventListener(RCLiveEventListener eventListener) {
        this.eventListener = LinkListenerProxy.create(eventListener);
    }

    /**
     * Wrapped through LinkListenerProxy like the event listener.
     */
    @Override
    public void setLivePKEventListener(RCLivePKListener listener) {
        this.pkListener = LinkListenerProxy.create(listener);
    }

    /**
     * Applies a built-in mix type by its int value. As with setCustomerMixType, the view reload
     * does not wait for the KV writes. stopPk calls this to restore the pre-PK layout.
     */
    @Override
    public void setMixType(final RCLiveMixType rcLiveMixType, final RCLiveCallback resultCallback) {
        setMixTypeInternal(rcLiveMixType.getValue(), false, false, resultCallback);
        reloadVideoView();
    }

    /**
     * Stores app room info in chat room KV, with each key prefixed by ROOM_INFO_PRE_. The prefix
     * keeps these entries apart from seat, mix type and PK entries, and lets notifyRoomInfoUpdate
     * and getRoomInfos recognise them. For example, {title=Live} is written as ROOM_INFO_PRE_title
     * = Live.
     */
    @Override
    public void setRoomInfo(Map<String, String> kvMap, final RCLiveCallback resultCallback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        if (null == kvMap) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(
                            RCError.RCLiveVideoParamterCheckError));
            return;
        }

        Map<String, String> tempMap = new HashMap<>();

        for (Map.Entry<String, String> entry : kvMap.entrySet()) {
            tempMap.put("ROOM_INFO_PRE_" + entry.getKey(), entry.getValue());
        }

        RongChatRoomClient.getInstance()
                .setChatRoomEntries(
                        room.getRoomId(),
                        tempMap,
                        false,
                        true,
                        new IRongCoreCallback.SetChatRoomKVCallback() {
                            @Override
                            public void onSuccess() {
                                LiveRoomHelper.notifySuccess(resultCallback);
                            }

                            @Override
                            public void onError(
                                    IRongCoreEnum.CoreErrorCode coreErrorCode,
                                    Map<String, IRongCoreEnum.CoreErrorCode> map) {
                                LiveRoomHelper.notifyError(
                                        resultCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoRoomInfoSetError,
                                                coreErrorCode));
                            }
                        });
    }

    /**
     * Stored so that views built later receive it, and pushed to the current view if one exists.
     */
    @Override
    public void setSeatViewProvider(SeatViewProvider seatViewProvider) {
        this.seatViewProvider = seatViewProvider;
        if (null != liveView) {
            liveView.setSeatViewProvider(seatViewProvider);
        }
    }

    /**
     * Stores the fps in RCDataManager and reports success at once; a null fps is rejected. It
     * passes false as the second argument, whereas joinCDNRoom passes true.
     */
    @Override
    public void setVideoFps(
            RCRTCParamsType.RCRTCVideoFps fps, final RCLiveCallback resultCallback) {
        if (fps == null) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(
                            RCError.RCLiveVideoParamterCheckError, "Fps Is Null"));

            return;
        }

        RCDataManager.get().setVideoFps(fps, false);
        LiveRoomHelper.notifySuccess(resultCallback);
    }

    /**
     * Same shape as setVideoFps: a null resolution is rejected; otherwise it is stored with false
     * and success is reported at once.
     */
    @Override
    public void setVideoResolution(
            RCRTCParamsType.RCRTCVideoResolution resolution, RCLiveCallback resultCallback) {
        if (resolution == null) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(
                            RCError.RCLiveVideoParamterCheckError, "Resolution Is Null"));

            return;
        }

        RCDataManager.get().setVideoResolution(resolution, false);
        LiveRoomHelper.notifySuccess(resultCallback);
    }

    /**
     * Only broadcasters may switch cameras. With no view yet, nothing switches, but success is
     * still reported.
     */
    @Override
    public void switchCamera(final RCLiveCallback resultCallback) {
        if (role != RCRTCLiveRole.BROADCASTER) {
            LiveRoomHelper.notifyError(resultCallback, new RCLiveError(RCError.RCLiveVideoPermissionError));
            return;
        }
        if (null != liveView) {
            liveView.switchCamera();
        }
        LiveRoomHelper.notifySuccess(resultCallback);
    }

    /**
     * Only a seated broadcaster may move, and the target seat must be empty. The new seat keeps
     * the old seat's audio and video flags, and the old seat is reset. Both entries go in one
     * write so observers get them in the same update. oldSeat is reset before its JSON is taken,
     * so the entry written shows the reset.
     */
    @Override
    public void switchTo(final int index, final RCLiveCallback resultCallback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        if (RCRTCLiveRole.AUDIENCE == role) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(
                            RCError.RCLiveVideoPermissionError,
                            "You Need Enter Seat Before SwitchTo "));
            return;
        }
        // The caller's current seat. A broadcaster without one is reported as not joined.
        RCLiveSeatInfo oldSeat = SeatManager.get().getSeatByUserId(getUserId());
        if (null == oldSeat) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        final RCLiveSeatInfo newSeat = SeatManager.get().getSeatByIndex(index);
        if (null == newSeat) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoSeatInvalid));
            return;
        }
        if (!TextUtils.isEmpty(newSeat.getUserId())) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoSeatUserExist));
            return;
        }

        newSeat.setUserId(getUserId());
        newSeat.setEnableAudio(oldSeat.isEnableAudio());
        newSeat.setEnableVideo(oldSeat.isEnableVideo());

        oldSeat.setUserId("");
        oldSeat.setEnableAudio(true);
        oldSeat.setEnableVideo(true);
        Map<String, String> kvMap = new HashMap<>();
        kvMap.put("LIVE_VIDEO_SEAT_INFO_PRE_" + oldSeat.getIndex(), oldSeat.toJson());
        kvMap.put("LIVE_VIDEO_SEAT_INFO_PRE_" + newSeat.getIndex(), newSeat.toJson());

        RongChatRoomClient.getInstance()
                .setChatRoomEntries(
                        room.getRoomId(),
                        kvMap,
                        false,
                        true,
                        new IRongCoreCallback.SetChatRoomKVCallback() {
                            @Override
                            public void onSuccess() {

                                // SeatManager is updated, the mixed layout refreshed and the
                                // in-seat list reported only after both entries have been written.
                                SeatManager.get()
                                        .update(oldSeat.getIndex(), oldSeat, true);
                                SeatManager.get().update(newSeat.getIndex(), newSeat, true);
                                if (null != liveView) {
                                    liveView.setMixLayout();
                                }

                                if (null != eventListener) {
                                    eventListener.onLiveVideoUpdate(
                                            SeatManager.get().getInSeatUserIds());
                                }
                                LiveRoomHelper.notifySuccess(resultCallback);
                            }

                            @Override
                            public void onError(
                                    IRongCoreEnum.CoreErrorCode coreErrorCode,
                                    Map<String, IRongCoreEnum.CoreErrorCode> map) {
                                LiveRoomHelper.notifyError(
                                        resultCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoRoomInfoSetError,
                                                coreErrorCode));
                            }
                        });
    }

    /**
     * Full local teardown. clearData drops the view, listener, seat and PK data and calls
     * InvokeThread.clearCalls, then uninitRtc releases RTC. Any exception becomes Unknown_Error.
     * leaveRtcRoom calls this on success, so finish and leaveRoom end here too.
     */
    @Override
    public void unPrepare(RCLiveCallback resultCallback) {
        try {
            VMLog.d("RCLiveEngineImpl", "unPrepare");
            clearData();
            uninitRtc();
            LiveRoomHelper.notifySuccess(resultCallback);
        } catch (Exception exception) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.Unknown_Error));
        }
    }

    /**
     * Ends a PK. The PK_INFO entry is deleted without a callback, then the other RTC room is left
     * with isQuit. Success and failure both restore the pre-PK layout through finishPkRoom; only
     * success also reports onPKFinish. Without a stored PK record, it fails with
     * RCLiveVideoPKStateError.
     */
    private void stopPk(boolean isQuit, final RCLiveCallback callback) {
        final RCLiveVideoPK pk = RCDataManager.get().getRcLiveVideoPK();
        if (null == pk) {
            LiveRoomHelper.notifyError(
                    callback,
                    new RCLiveError(RCError.RCLiveVideoPKStateError));
            return;
        }
        List<String> keys = new ArrayList<>();
        keys.add(ROOM_INFO_KEY_PK);
        // room.getRoomId() is read here, so stopPk needs the RTC room.
        RongChatRoomClient.getInstance().deleteChatRoomEntries(room.getRoomId(), keys, true, null);
        RCRTCEngine.getInstance()
                .leaveOtherRoom(
                        pk.getOtherRoomId(), isQuit, new IRCRTCResultCallback() {
                            /** 退出房间后合流恢复 */
                            public void finishPkRoom() {
                                // The restore is posted to the main thread because it calls into
                                // liveView.
                                MainThreadExecutor.getInstance()
                                        .post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The saved mix type and the two offsets come from
                                                        // the record built with setOnPKBefore when the PK
                                                        // began. They are written back to RCDataManager
                                                        // first and then applied to the view.
                                                        RCDataManager.get()
                                                                .setMixType(
                                                                        RCLiveMixType.valueOf(
                                                                                pk.pKBeforeMixType));
                                                        RCDataManager.get()
                                                                .setDevY(pk.pKLastDevY);
                                                        RCDataManager.get()
                                                                .setDevX(pk.pKLastDevX);

                                                        liveView.setDevTop(RCDataManager.get().getDevY());
                                                        liveView.setDevLeft(RCDataManager.get().getDevX());
                                                        VMLog.d(
                                                                "RCLiveEngineImpl",
                                                                "quitPKWithNotify:onAfter :lastDevY:"
                                                                        + RCDataManager.get()
                                                                        .getDevY()
                                                                        + " lastDevX:"
                                                                        + RCDataManager.get()
                                                                        .getDevX()
                                                                        + " lastMixType:"
                                                                        + RCDataManager.get()
                                                                        .getMixType());

                                                        // releasePk runs only after setMixType succeeds.
                                                        // While the PK object is still stored,
                                                        // setMixTypeInternal skips its "mix type unchanged"
                                                        // early return, so the restored entries below are
                                                        // written before releasePk.
                                                        // The restored layout and seat entries are also
                                                        // rewritten even when the restored type equals the
                                                        // current one.
                                                        setMixType(
                                                                RCLiveMixType.valueOf(
                                                                        RCDataManager.get()
                                                                                .getMixType()),
                                                                new RCLiveCallback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        releasePk();
                                                                    }

                                                                    @Override
                                                                    public void onError(
                                                                            int errorCode,
                                                                            RCLiveError error) {}
                                                                });
                                                    }
                                                });
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                finishPkRoom();
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(RCError.RCLiveVideoPKResponseError));
                            }

                            @Override
                            public void onSuccess() {

                                // finishPkRoom only posts the restore, so the callback and
                                // onPKFinish can fire before the layout has been restored.
                                finishPkRoom();
                                LiveRoomHelper.notifySuccess(callback);
                                if (null != pkListener) {
                                    pkListener.onPKFinish();
                                }
                            }
                        });
    }

    /**
     * Double-checked locking: the unsynchronized read avoids the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static LiveEngineImpl getInstance() {
        if (null == instance) {
            synchronized (LiveEngineImpl.class) {
                if (null == instance) {
                    instance = new LiveEngineImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Initialises the RTC engine with hardware encoding and decoding. The event listener may
     * return a new builder from onInitRCRTCConfig; null keeps the default one. Called by prepare
     * and joinRtcRoom. Audio quality and the audio route manager are set up only when both default
     * streams exist.
     */
    private void initRtc() {
        RCRTCConfig.Builder builder =
                RCRTCConfig.Builder.create()
                        .enableHardwareDecoder(true)
                        .enableHardwareEncoder(true);

        if (null != eventListener) {
            RCRTCConfig.Builder newBuilder = eventListener.onInitRCRTCConfig(builder);
            if (null != newBuilder) {
                builder = newBuilder;
            }
        }
        RCRTCConfig config = builder.build();
        RCRTCEngine.getInstance().init(AppContextHolder.getContext(), config);
        RCRTCEngine.getInstance().registerStatusReportListener(statusListener);

        if (isStreamMissing()) {
            return;
        }

        RCRTCEngine.getInstance()
                .getDefaultAudioStream()
                .setAudioQuality(
                        RCRTCParamsType.AudioQuality.MUSIC,
                        RCRTCParamsType.AudioScenario.MUSIC_CHATROOM);
        // Paired with RCRTCAudioRouteManager.unInit in uninitRtc.
        RCRTCAudioRouteManager.getInstance().init(AppContextHolder.getContext());
    }

    // 延时修复座位状态
    private void fixSeatStateLater() {
        // Queued on the invoke thread with a 2000 ms delay, it rereads every KV entry and runs
        // handleSeatUpdate with needReloadView false. In that mode, a user seated both before and
        // after calls joinSeatSync again, and loopSelf stays 0, so no further fix is scheduled.
        // handleSeatUpdate schedules it when a live update moved seat occupants involving this
        // user.
        VMLog.d("RCLiveEngineImpl", "postFixSeatState:");
        EngineProvider.runOnInvokeThread(
                "postFixSeatState",
                new Runnable() {
                    @Override
                    public void run() {
                        // room is read when the task runs, not when it is queued, so a room left
                        // during the delay skips the fix.
                        if (room != null) {
                            LiveRoomHelper.getChatRoomEntries(
                                    room.getRoomId(),
                                    new RCLiveResultCallback<Map<String, String>>() {
                                        @Override
                                        public void onResult(Map<String, String> kvMap) {
                                            VMLog.d("RCLiveEngineImpl", "postFixSeatState#onResult:");
                                            handleSeatUpdate(kvMap, false);
                                        }

                                        @Override
                                        public void onError(int errorCode, RCLiveError error) {
                                            VMLog.e(
                                                    "RCLiveEngineImpl",
                                                    "postFixSeatState#onError:" + error);
                                        }
                                    });
                        }
                    }
                },
                2000);
    }

    /**
     * The current IM user id, which serves as the seat, owner and command identity throughout the
     * engine.
     */
    public String getUserId() {
        return RongCoreClient.getInstance().getCurrentUserId();
    }

    protected RCLiveEventListener getEventListener() {
        return eventListener;
    }

    /**
     * Registers this engine for chat room messages, KV changes and chat room lifecycle events.
     * Each join calls it before entering the chat room.
     */
    void registerListeners() {
        RCIMHelper.get().addMessageListener(this);
        RCIMHelper.get().addKVStatusListener(this);
        RongChatRoomClient.setChatRoomAdvancedActionListener(LiveEngineImpl.this);
        VMLog.d("RCLiveEngineImpl", "setChatRoomAdvancedActionListener");
    }

    /**
     * Leaves the main RTC room. On success, unPrepare(null) clears all local state and RTC before
     * the callback fires; on failure nothing is torn down, and the error becomes
     * RCLiveVideoLeaveRoomError.
     */
    void leaveRtcRoom(final RCLiveCallback liveCallback) {
        RCRTCEngine.getInstance()
                .leaveRoom(
                        new IRCRTCResultCallback() {
                            @Override
                            public void onSuccess() {
                                VMLog.d("RCLiveEngineImpl", "leaveRtcRoom#onSuccess: ");
                                unPrepare(null);
                                LiveRoomHelper.notifySuccess(liveCallback);
                            }

                            @Override
                            public void onFailed(final RTCErrorCode errorCode) {
                                VMLog.e(
                                        TAG, "joinRtcRoom#onFailed", errorCode);
                                LiveRoomHelper.notifyError(
                                        liveCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoLeaveRoomError,
                                                errorCode));
                            }
                        });
    }

    /**
     * Starts publishing as host. The role and onLiveVideoStarted come first, then the encoder is
     * mirrored and the default live streams are published. On success liveInfo is stored, which
     * enables the CDN calls, and the view is rebuilt for the broadcaster role.
     */
    void startBroadcast(final RCLiveCallback callback) {
        role = RCRTCLiveRole.BROADCASTER;
        if (null != eventListener) {
            eventListener.onLiveVideoStarted();
        }

        if (null != room) {
            RCRTCCameraOutputStream videoOutputStream =
                    RCRTCEngine.getInstance().getDefaultVideoStream();
            if (null != videoOutputStream) {
                videoOutputStream.setEncoderMirror(true);
            }
            RCRTCLocalUser localUser = room.getLocalUser();
            localUser.publishDefaultLiveStreams(
                    new IRCRTCResultDataCallback<RCRTCLiveInfo>() {
                        @Override
                        public void onSuccess(RCRTCLiveInfo data) {
                            VMLog.d(
                                    "RCLiveEngineImpl",
                                    "onBroadcastJoined#publishDefaultLiveStreams#onSuccess:");
                            liveInfo = data;
                            reloadVideoView();
                            LiveRoomHelper.notifySuccess(callback);
                        }

                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            VMLog.e(
                                    TAG,
                                    "onBroadcastJoined:",
                                    errorCode);
                            LiveRoomHelper.notifyError(
                                    callback,
                                    new RCLiveError(
                                            RCError.RCLiveVideoPublishStreamError, errorCode));
                        }
                    });
        }
    }

    /**
     * 更新 PK 信息
     *
     * @param kvMap 房间kv
     */
    private void updatePkInfo(Map<String, String> kvMap) {
        // Only a PK_INFO entry that is present and parses replaces the stored PK record. Removal
        // of the entry is handled by notifyPkFinished instead.
        if (!kvMap.containsKey(ROOM_INFO_KEY_PK)) {
            return;
        }
        RCLiveVideoPK livePk =
                JsonUtils.fromJson(kvMap.get(ROOM_INFO_KEY_PK), RCLiveVideoPK.class);
        if (null == livePk) {
            return;
        }
        RCDataManager.get().setRCLiveVideoPK(livePk);
    }

    /**
     * Starts or resumes a PK in these steps: join the peer's RTC room, watch its users, store the
     * other room and the PK record, switch to GridTwo with isPk true, then write PK_INFO.
     * onPKBegin, the callback and a view reload follow only when every step succeeds.
     */
    private void beginPk(final RCLiveVideoPK pk, final RCLiveCallback callback) {
        VMLog.e("RCLiveEngineImpl", "beginPK :" + pk.toJson());

        RCRTCEngine.getInstance()
                .joinOtherRoom(
                        pk.getOtherRoomId(),
                        new IRCRTCResultDataCallback<RCRTCOtherRoom>() {
                            @Override
                            public void onSuccess(RCRTCOtherRoom rcrtcOtherRoom) {
                                VMLog.e(
                                        "RCLiveEngineImpl", "beginPK : joinOtherRoom :onSuccess");
                                if (null == rcrtcOtherRoom) {
                                    LiveRoomHelper.notifyError(
                                            callback,
                                            new RCLiveError(
                                                    RCError.RCLiveVideoJoinRoomError));
                                    return;
                                }
                                // Peer room events: the peer's arrival triggers a relayout, and
                                // the peer leaving or going offline ends the PK through quitPK.
                                rcrtcOtherRoom.registerOtherRoomEventsListener(
                                        new PkRoomEventsListener() {

                                            @Override
                                            public void onUserJoined(
                                                    RCRTCOtherRoom rcrtcOtherRoom,
                                                    RCRTCRemoteUser remoteUser) {
                                                super.onUserJoined(rcrtcOtherRoom, remoteUser);
                                                RCLiveVideoPK livePK =
                                                        RCDataManager.get().getRcLiveVideoPK();

                                                // Both the room and the user are matched against the
                                                // stored record, so other users joining the peer
                                                // room do not trigger a relayout.
                                                if (null != livePK
                                                        && TextUtils.equals(
                                                                rcrtcOtherRoom.getRoomId(),
                                                                livePK.getOtherRoomId())
                                                        && TextUtils.equals(
                                                                remoteUser.getUserId(),
                                                                livePK.getOtherRoomUserId())
                                                        && null != liveView) {
                                                    liveView.updateLayout();
                                                }
                                            }

                                            @Override
                                            public void onUserLeft(
                                                    RCRTCOtherRoom rcrtcOtherRoom,
                                                    RCRTCRemoteUser remoteUser) {

                                                RCLiveVideoPK livePK =
                                                        RCDataManager.get().getRcLiveVideoPK();

                                                // Only the PK peer leaving ends the PK; other users
                                                // leaving that room are ignored.
                                                if (null != livePK
                                                        && TextUtils.equals(
                                                        remoteUser.getUserId(),
                                                        livePK.getOtherRoomUserId())
                                                ) {
                                                    quitPK(null);
                                                }
                                            }

                                            @Override
                                            public void onUserOffline(
                                                    RCRTCOtherRoom rcrtcOtherRoom,
                                                    RCRTCRemoteUser remoteUser) {
                                                RCLiveVideoPK livePK =
                                                        RCDataManager.get().getRcLiveVideoPK();

                                                if (null != livePK
                                                        && TextUtils.equals(
                                                        remoteUser.getUserId(),
                                                        livePK.getOtherRoomUserId())
                                                ) {
                                                    quitPK(null);
                                                }
                                            }
                                        });
                                // The PK record must be stored before setMixTypeInternal runs. Its
                                // isPk branch reads the peer id from the record to fill seats, and
                                // a stored record disables the unchanged-type shortcut, so the
                                // seat entries are rewritten even when GridTwo is already set.
                                RCDataManager.get().setOtherRoom(rcrtcOtherRoom);
                                RCDataManager.get().setRCLiveVideoPK(pk);
                                setMixTypeInternal(
                                        RCLiveMixType.RCMixTypeGridTwo.getValue(),
                                        false,
                                        true,
                                        new RCLiveCallback() {
                                            @Override
                                            public void onError(int errorCode, RCLiveError error) {
                                                LiveRoomHelper.notifyError(
                                                        callback,
                                                        new RCLiveError(
                                                                RCError.RCLiveVideoPKBeginError));
                                            }

                                            @Override
                                            public void onSuccess() {

                                                Map<String, String> kvMap = new HashMap<>();

                                                // Writing PK_INFO lets other members' updatePkInfo
                                                // store the same record, which resumePk can use
                                                // later.
                                                kvMap.put(ROOM_INFO_KEY_PK, pk.toJson());

                                                RongChatRoomClient.getInstance()
                                                        .setChatRoomEntries(
                                                                room.getRoomId(),
                                                                kvMap,
                                                                false,
                                                                true,
                                                                new IRongCoreCallback
                                                                        .SetChatRoomKVCallback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        if (null != pkListener) {
                                                                            pkListener.onPKBegin(pk);
                                                                        }
                                                                        LiveRoomHelper
                                                                                .notifySuccess(
                                                                                        callback);
                                                                        // 重新加载视图
                                                                        reloadVideoView();
                                                                    }

                                                                    @Override
                                                                    public void onError(
                                                                            IRongCoreEnum.CoreErrorCode
                                                                                    coreErrorCode,
                                                                            Map<
                                                                                            String,
                                                                                            IRongCoreEnum
                                                                                                    .CoreErrorCode>
                                                                                    map) {
                                                                        LiveRoomHelper.notifyError(
                                                                                callback,
                                                                                new RCLiveError(
                                                                                        RCError
                                                                                                .RCLiveVideoPKBeginError,
                                                                                        coreErrorCode));
                                                                    }
                                                                });
                                            }
                                        });
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoJoinRoomError, rtcErrorCode));
                            }
                        });
    }

    /**
     * Posts an AudioManager mode change through the lazily created Handler. The Handler binds to
     * the Looper of the first thread that calls with one, so later changes run on that thread. If
     * no Handler exists yet and the caller has no Looper, the change is skipped.
     */
    void setAudioMode(final int mode) {
        if (handler == null && Looper.myLooper() != null) {
            handler = new Handler();
        }

        if (null != handler) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            AudioManager audioManager =
                                    (AudioManager)
                                            AppContextHolder.getContext()
                                                    .getSystemService(
                                                            Context.AUDIO_SERVICE);
                            audioManager.setMode(mode);
                        }
                    });
        }
    }

    /**
     * Sets the audience role, rebuilds the view for it and reports success without any remote
     * call.
     */
    void becomeAudience(RCLiveCallback callback) {
        role = RCRTCLiveRole.AUDIENCE;
        reloadVideoView();
        LiveRoomHelper.notifySuccess(callback);
    }

    /**
     * Reports each app room info entry with its prefix removed; seat, mix type and other
     * unprefixed keys are skipped. For example, ROOM_INFO_PRE_title = Live arrives as
     * onRoomInfoUpdate("title", "Live").
     */
    void notifyRoomInfoUpdate(Map<String, String> kvMap) {
        for (String key : kvMap.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (key.startsWith("ROOM_INFO_PRE_")) {
                String sampleKey = key.replace("ROOM_INFO_PRE_", "");

                if (null != eventListener) {
                    eventListener.onRoomInfoUpdate(sampleKey, kvMap.get(key));
                }
            }
        }
    }

    /**
     * Handles removed seat entries. The index is the key's suffix; entries with an empty value, an
     * empty suffix or a non-numeric suffix are skipped. Example: removing
     * LIVE_VIDEO_SEAT_INFO_PRE_3 while local seat 3 holds this user calls
     * switchToAudienceSync(true), so the stop is reported with the mix reason.
     */
    void handleSeatKv(Map<String, String> kvMap) {
        for (String key : kvMap.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (key.startsWith("LIVE_VIDEO_SEAT_INFO_PRE_")) {
                String v = kvMap.get(key);
                if (TextUtils.isEmpty(v)) {
                    continue;
                }
                String indexStr = key.replace("LIVE_VIDEO_SEAT_INFO_PRE_", "");
                if (TextUtils.isEmpty(indexStr)) {
                    continue;
                }

                Integer parsedIndex = parseIntOrNull(indexStr);
                if (null == parsedIndex) {
                    continue;
                }
                int index = parsedIndex;

                final RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(index);

                // The check uses local SeatManager state rather than the removed value.
                // switchToAudienceSync blocks this thread for up to five seconds.
                if (null != seat && TextUtils.equals(seat.getUserId(), getUserId())) {
                    switchToAudienceSync(true);
                }
            }
        }
    }

    /**
     * Drops local state: the view and event listener references, the seat and data caches and the
     * listener proxy, and it calls InvokeThread.clearCalls.
     */
    private void clearData() {
        liveView = null;
        eventListener = null;
        SeatManager.get().clear();
        RCDataManager.get().clear();
        LinkListenerProxy.release();
        InvokeThread.getInstance().clearCalls(true);
    }

    /**
     * Joins the RTC live room with the given role after initialising RTC. Room, room listener and
     * role are set only on success; failures map to RCLiveVideoJoinRoomError.
     */
    void joinRtcRoom(final String roomId, final RCRTCLiveRole joinRole, RCLiveCallback callback) {

        initRtc();

        RCRTCRoomConfig config =
                RCRTCRoomConfig.Builder.create()
                        .setRoomType(RCRTCRoomType.LIVE_AUDIO_VIDEO)
                        .setLiveRole(joinRole)
                        .build();

        RCRTCEngine.getInstance()
                .joinRoom(
                        roomId,
                        config,
                        new IRCRTCResultDataCallback<RCRTCRoom>() {
                            @Override
                            public void onSuccess(RCRTCRoom data) {
                                VMLog.d("RCLiveEngineImpl", "joinRtcRoom#onSuccess: ");
                                room = data;
                                room.registerRoomListener(roomListener);
                                role = joinRole;
                                LiveRoomHelper.notifySuccess(callback);
                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                VMLog.e(TAG, "joinRtcRoom#onFailed", errorCode);
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoJoinRoomError, errorCode));
                            }
                        });
    }

    /**
     * Decides from the room's KV how a joined host proceeds. With no owner id recorded, this user
     * begins the room and becomes owner; otherwise the owner id is stored and the existing layout
     * and seats are resumed. In both cases the room info entries are reported afterwards.
     */
    void handleBeginOrResume(final RCLiveCallback callback) {
        if (null == room) {
            return;
        }
        LiveRoomHelper.getChatRoomEntries(
                room.getRoomId(),
                new RCLiveResultCallback<Map<String, String>>() {
                    @Override
                    public void onResult(Map<String, String> result) {
                        VMLog.d(
                                TAG,
                                "handleBeginOrResumeLiveVideo#onSuccess: size = "
                                        + (result == null ? 0 : result.size()));

                        String roomUserId = result.get(ROOM_INFO_ROOM_USER_ID);
                        if (TextUtils.isEmpty(roomUserId)) {
                            beginLiveVideo(callback);
                        } else {
                            RCDataManager.get().setRoomUserId(roomUserId);
                            resumeLiveVideo(result, callback);
                        }
                        notifyRoomInfoUpdate(result);
                    }

                    @Override
                    public void onError(int errorCode, RCLiveError error) {
                        LiveRoomHelper.notifyError(callback, error);
                        VMLog.e(
                                TAG,
                                "handleBeginOrResumeLiveVideo#getAllChatRoomEntries#onError:"
                                        + error);
                    }
                });
    }

    /**
     * A removed PK_INFO means the PK ended. onPKFinish and releasePk run only when a PK listener
     * is set; without one, the PK data stays stored.
     */
    private void notifyPkFinished(Map<String, String> kvMap) {

        if (kvMap.containsKey(ROOM_INFO_KEY_PK)) {
            if (null != pkListener) {
                pkListener.onPKFinish();
                releasePk();
            }
        }
    }

    /**
     * prepare and initRtc stop early when either default stream is null, and this logs the reason.
     */
    boolean isStreamMissing() {
        RCRTCCameraOutputStream defaultVideoStream =
                RCRTCEngine.getInstance().getDefaultVideoStream();
        RCRTCMicOutputStream defaultAudioStream =
                RCRTCEngine.getInstance().getDefaultAudioStream();
        if (null == defaultVideoStream || null == defaultAudioStream) {
            VMLog.e(
                    TAG, "默认视频流为空，请检查IM是否连接成功和RCRTCEngine.init是否调用成功");
            return true;
        }
        return false;
    }

    /**
     * @return 返回当前的模式
     */
    int applyMixType(String result) {
        // Parses the mix type and returns it. Custom layout values are reported as
        // RCMixTypeDefault plus the number and stored as the custom type; built-in values are
        // reported with -1 and stored via strValueOf. Integer.valueOf throws on non-numeric text,
        // which is why resumeLiveVideo checks the value first.
        int value = Integer.valueOf(result);
        if (LayoutManager.get().isCustomerLayout(value)) {
            if (null != eventListener) {
                eventListener.onRoomMixTypeChange(RCLiveMixType.RCMixTypeDefault, value);
            }
            RCDataManager.get().setCustomerMixType(value);
        } else {
            RCLiveMixType type = RCLiveMixType.strValueOf(result);
            if (null != eventListener) {
                eventListener.onRoomMixTypeChange(type, -1);
            }
            RCDataManager.get().setMixType(type);
        }
        return value;
    }

    /**
     * Rebuilds local state from a live room's KV. The mix type is applied first because the seat
     * count comes from the layout it selects. Seats are then reset, and each
     * LIVE_VIDEO_SEAT_INFO_PRE_i entry below that count replaces seat i; missing or unparsable
     * entries leave the reset seat in place.
     */
    void resumeLiveVideo(final Map<String, String> kvMap, final RCLiveCallback callback) {
        String mixType = kvMap.get(ROOM_INFO_ROOM_MIX_TYPE);
        VMLog.d("RCLiveEngineImpl", "resumeLiveVideo: mixType = " + mixType);
        if (!TextUtils.isEmpty(mixType) && null != parseIntOrNull(mixType)) {
            applyMixType(mixType);
        }
        int count = LayoutManager.get().getCount();
        VMLog.d("RCLiveEngineImpl", "resumeLiveVideo:seatCount = " + count);
        SeatManager.get().reSetSeatInfo();

        for (int i = 0; i < count; i++) {
            String seatInfoJson = kvMap.get("LIVE_VIDEO_SEAT_INFO_PRE_" + i);

            VMLog.d(
                    "RCLiveEngineImpl", "resumeLiveVideo:seatInfo json : " + seatInfoJson);

            if (!TextUtils.isEmpty(seatInfoJson)) {

                RCLiveSeatInfo seatInfo = JsonUtils.fromJson(seatInfoJson, RCLiveSeatInfo.class);

                if (null != seatInfo) {
                    SeatManager.get().update(i, seatInfo);
                }
            }
        }
        reloadVideoView();
        LiveRoomHelper.notifySuccess(callback);
    }

    /**
     * Starts a fresh room with this user as owner: seats are reset, the mix type is OneToOne and
     * seat 0 holds this user. The owner id, the mix type and one entry per seat below the layout
     * count go out in a single KV write. The view is reloaded before that write completes.
     */
    void beginLiveVideo(final RCLiveCallback callback) {
        if (null == room) {
            return;
        }
        SeatManager.get().reSetSeatInfo();
        RCDataManager.get().setMixType(RCLiveMixType.RCMixTypeOneToOne);
        int count = LayoutManager.get().getCount();
        Map<String, String> kv = new HashMap<>();

        kv.put(ROOM_INFO_ROOM_USER_ID, getUserId());
        kv.put(ROOM_INFO_ROOM_MIX_TYPE, "" + RCLiveMixType.RCMixTypeOneToOne.getValue());

        RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(0);

        if (null != seat) {
            seat.setUserId(getUserId());
            SeatManager.get().update(0, seat);
        }

        for (int i = 0; i < count; i++) {
            seat = SeatManager.get().getSeatByIndex(i);

            kv.put("LIVE_VIDEO_SEAT_INFO_PRE_" + i, seat.toJson());
        }

        reloadVideoView();
        RongChatRoomClient.getInstance()
                .setChatRoomEntries(
                        room.getRoomId(),
                        kv,
                        false,
                        true,
                        new IRongCoreCallback.SetChatRoomKVCallback() {
                            @Override
                            public void onSuccess() {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "beginLiveVideo#setChatRoomEntries#onSuccess:");
                                LiveRoomHelper.notifySuccess(callback);
                            }

                            @Override
                            public void onError(
                                    IRongCoreEnum.CoreErrorCode coreErrorCode,
                                    Map<String, IRongCoreEnum.CoreErrorCode> map) {
                                VMLog.e(
                                        "RCLiveEngineImpl",
                                        "beginLiveVideo#setChatRoomEntries#onError:"
                                                + coreErrorCode);
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoJoinRoomError, coreErrorCode));
                            }
                        });
    }

    /**
     * Wraps the name and data in a CommandMessage and sends it as a chat room message, so
     * receivers route it through onReceived to handleCommand.
     */
    protected void sendCommand(
            final String commandName, String data, final RCLiveCallback callback) {
        CommandMessage command = CommandMessage.obtain(commandName, data);
        sendMessage(command, callback);
    }

    /**
     * Join, joining, quit and reset notifications from the advanced action listener are not used;
     * only onDestroyed and onError act.
     */
    @Override
    public void onJoined(String chatRoomId) {}

    @Override
    public void onJoining(String chatRoomId) {}

    @Override
    public void onQuited(String chatRoomId) {}

    @Override
    public void onReset(String chatRoomId) {}

    /**
     * Loads all chat room KV entries for roomId and passes them, along with this engine and the
     * callback, to LoadKvCallback.
     */
    void syncRoomState(final String roomId, final RCLiveCallback callback) {
        LiveRoomHelper.getChatRoomEntries(roomId, new LoadKvCallback(this, callback, roomId));
    }

    /**
     * Switches to broadcaster publishing the default audio and video streams; a null RTC room is
     * reported as RCLiveVideoNotJoinRoom. On success it stores liveInfo, sets the role, reloads
     * the view and prepares it. With needSync, the seat at index is claimed for the local user,
     * and the callback completes when that KV write finishes; without it, at once.
     */
    public void joinSeat(final int index, final boolean needSync, final RCLiveCallback callback) {
        // Captured so that the room listener can be registered again on this room after the role
        // switch.
        final RCRTCRoom localRoom = RTCEngineImpl.getInstance().getRoom();
        if (RTCEngineImpl.getInstance().getRoom() == null) {
            LiveRoomHelper.notifyError(
                    callback,
                    new RCLiveError(
                            RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        VMLog.d(TAG, "enterSeat: ");
        // The default audio and video streams are handed to the switch, which publishes them as a
        // broadcaster.
        List<RCRTCOutputStream> newAvOutputStreamArray = new ArrayList<>();
        newAvOutputStreamArray.add(RCRTCEngine.getInstance().getDefaultAudioStream());
        newAvOutputStreamArray.add(RCRTCEngine.getInstance().getDefaultVideoStream());
        RCRTCEngine.getInstance()
                .getRoom()
                .getLocalUser()
                .switchToBroadcaster(
                        newAvOutputStreamArray,
                        new IRCRTCSwitchRoleDataCallback<RCRTCLiveInfo>() {
                            @Override
                            public void onSuccess(RCRTCLiveInfo rcrtcLiveInfo) {
                                VMLog.d(TAG, "enterSeat#onSuccess:");
                                if (null != localRoom) {
                                    localRoom.registerRoomListener(roomListener);
                                }
                                liveInfo = rcrtcLiveInfo;
                                role = RCRTCLiveRole.BROADCASTER;
                                if (needSync) {
                                    RCLiveSeatInfo seat =
                                            SeatManager.get().getSeatByIndex(index);
                                    if (null != seat) {
                                        seat.setIndex(index);
                                        seat.setUserId(getUserId());
                                        SeatManager.get().update(index, seat);
                                    }
                                    String key = "LIVE_VIDEO_SEAT_INFO_PRE_" + index;

                                    // Written with force false; with needSync the callback follows
                                    // this write rather than the role switch.
                                    updateKv(key, seat.toJson(), false, callback);
                                } else {
                                    LiveRoomHelper.notifySuccess(callback);
                                }

                                // onLiveVideoStarted, the view rebuild and prepare happen whether
                                // or not needSync is set.
                                if (null != eventListener) {
                                    eventListener.onLiveVideoStarted();
                                }
                                reloadVideoView();
                                liveView.prepare();
                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                VMLog.e(TAG, "enterSeat#onFailed", errorCode);
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoLinkMicJoinError,
                                                errorCode));
                            }

                            // A kick during the switch is reported as a link-mic join error.
                            @Override
                            public void onKicked() {
                                VMLog.e(TAG, "enterSeat#onKicked:");
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoLinkMicJoinError,
                                                "SwitchTo Broadcaster by Kicked"));
                            }
                        });
    }

    /**
     * Moves a broadcaster back to audience; an audience caller gets success without any RTC call.
     * After a successful switch the view is rebuilt. With needSync, the seat holding this user is
     * reset and written to KV without waiting, and onLiveVideoStopped reports the Leave reason.
     * RTC failures and kicks are reported as RCLiveVideoNotJoinRoom.
     */
    public void switchToAudience(final boolean needSync, final RCLiveCallback callback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    callback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        if (RCRTCLiveRole.AUDIENCE == role) {
            LiveRoomHelper.notifySuccess(callback);
            return;
        }
        RCRTCEngine.getInstance()
                .getRoom()
                .getLocalUser()
                .switchToAudience(
                        new IRCRTCSwitchRoleCallback() {

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoNotJoinRoom,
                                                errorCode));
                            }

                            @Override
                            public void onSuccess() {
                                role = RCRTCLiveRole.AUDIENCE;
                                becomeAudience(null);

                                // 需要修改服务端状态
                                if (needSync) {
                                    RCLiveSeatInfo seat =
                                            SeatManager.get()
                                                    .getSeatByUserId(getUserId());
                                    if (null != seat) {
                                        seat.setUserId("");
                                        seat.setEnableAudio(true);
                                        seat.setEnableVideo(true);
                                        String key = "LIVE_VIDEO_SEAT_INFO_PRE_" + seat.getIndex();
                                        // SeatManager is updated before the KV write is started,
                                        // so the local seat changes even if that write fails.
                                        SeatManager.get().update(seat.getIndex(), seat, true);
                                        updateKv(key, seat.toJson(), false, null);
                                    }
                                }

                                if (null != eventListener) {
                                    eventListener.onLiveVideoStopped(
                                            RCLivevideoFinishReason.RCLivevideoFinishReasonLeave);
                                }
                                LiveRoomHelper.notifySuccess(callback);
                            }

                            @Override
                            public void onKicked() {
                                LiveRoomHelper.notifyError(
                                        callback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoNotJoinRoom,
                                                "RTC Is Kicked"));
                            }
                        });
    }

    /**
     * @return true： 通知给上层，false 不通知给上层
     */
    boolean handleCommand(final CommandMessage commandMessage) {
        // Enter and exit data is userId__RCLV__count, and exactly two parts with a numeric count
        // are required; otherwise nothing is reported. For example, ROOM_COMMAND_USER_ENTER with
        // u1__RCLV__12 calls onUserEnter("u1", 12).
        if (CMD_USER_ENTER.equals(commandMessage.getName())) {
            if (!TextUtils.isEmpty(commandMessage.getData())) {
                if (null != eventListener) {
                    // split takes a regex, but the separator contains no special characters, so it
                    // splits on the literal text.
                    String[] arrays =
                            commandMessage.getData().split(LiveEngineImpl.CMD_D_SPLIT);
                    if (arrays.length == 2) {
                        Integer onlineCount = parseIntOrNull(arrays[1]);
                        if (null != onlineCount) {
                            eventListener.onUserEnter(arrays[0], onlineCount);
                        }
                    }
                }
            }
            return false;
        } else if (CMD_USER_EXIT.equals(commandMessage.getName())) {
            if (!TextUtils.isEmpty(commandMessage.getData())) {
                if (null != eventListener) {
                    String[] arrays =
                            commandMessage.getData().split(LiveEngineImpl.CMD_D_SPLIT);
                    if (arrays.length == 2) {
                        Integer onlineCount = parseIntOrNull(arrays[1]);
                        if (null != onlineCount) {
                            eventListener.onUserExit(arrays[0], onlineCount);
                        }
                    }
                }
            }
            return false;
        } else if (CMD_USER_KICK_OUT.equals(commandMessage.getName())) {
            // Kick data is target__RCLV__operator, as built by kickOutRoom.
            String cmdData = commandMessage.getData();
            if (!TextUtils.isEmpty(cmdData)) {

                String[] arrays = cmdData.split(CMD_D_SPLIT);
                if (2 == arrays.length) {
                    if (null != eventListener) {
                        eventListener.onUserKickOut(arrays[0], arrays[1]);
                    }
                }
            }
            return false;
        } else if (CMD_INVITATION.equals(commandMessage.getName())) {
            // 处理连麦的邀请
            LinkManager.getInstance().handleInvitationCommand(commandMessage);

            return false;
        } else if (CMD_REQUEST.equals(commandMessage.getName())) {
            // 处理连麦的请求
            LinkManager.getInstance().handleRequestCommand(commandMessage);
            return false;
        } else if (CMD_BROADCAST_ENTER.equals(commandMessage.getName())) {
            // Matches the view to the current role, rebuilding or refreshing it.
            this.reloadVideoView();
            return false;
        }
        // Unrecognised commands return true, so onReceived passes them to the app through
        // onReceiveMessage.
        return true;
    }

    /**
     * Reads the chat room's total member count; 0 members are requested because only the total is
     * used. A null info counts as 0, and errors become RCLiveVideoRoomInfoGetError together with
     * the IM error code.
     */
    void getOnlineUserCount(String roomId, final RCLiveResultCallback<Integer> resultCallback) {
        RongIMClient.getInstance()
                .getChatRoomInfo(
                        roomId,
                        0,
                        ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC,
                        new RongIMClient.ResultCallback<ChatRoomInfo>() {
                            @Override
                            public void onSuccess(ChatRoomInfo chatRoomInfo) {

                                int onLineCount =
                                        chatRoomInfo == null
                                                ? 0
                                                : chatRoomInfo.getTotalMemberCount();
                                VMLog.e(
                                        TAG,
                                        "getOnLineUserCount#onSuccess: onlineCount = "
                                                + onLineCount);
                                if (null != resultCallback) {
                                    resultCallback.onResult(onLineCount);
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                VMLog.e(
                                        TAG, "getOnLineUserCount#onError" + errorCode);

                                if (null != resultCallback) {
                                    resultCallback.onError(
                                            errorCode.code,
                                            new RCLiveError(
                                                    RCError.RCLiveVideoRoomInfoGetError));
                                }
                            }
                        });
    }

    /**
     * Writes one KV entry through forceSetChatRoomEntry, passing force through; every caller in
     * this engine passes false. It needs a joined room.
     */
    void updateKv(String key, String value, boolean force, final RCLiveCallback resultCallback) {
        if (null == room) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        VMLog.d(TAG, "updateKv:   key = " + key);
        VMLog.d(TAG, "updateKv: " + "value = " + value);
        RongChatRoomClient.getInstance()
                .forceSetChatRoomEntry(
                        room.getRoomId(),
                        key,
                        value,
                        false,
                        force,
                        "",
                        new IRongCoreCallback.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                LiveRoomHelper.notifySuccess(resultCallback);
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                LiveRoomHelper.notifyError(
                                        resultCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoRoomInfoSetError,
                                                coreErrorCode));
                            }
                        });
    }

    /**
     * Changes the mix type and rewrites the seat KV to match. Custom types need a registered
     * custom layout, and only the room owner recorded in RCDataManager may make the change. Seat
     * counts are read before and after the local mix change so that entries beyond the new count
     * can be deleted. Seats are reset, and the owner's video flag is re-sent through
     * SeatEventManager.
     */
    void setMixTypeInternal(
            final int mixType,
            boolean isCustomType,
            final boolean isPk,
            final RCLiveCallback resultCallback) {

        if (isCustomType) {
            if (!LayoutManager.get().isCustomerLayout(mixType)) {
                LiveRoomHelper.notifyError(
                        resultCallback,
                        new RCLiveError(
                                RCError.RCLiveVideoMixTypeInvalid,
                                "MixType Is Not Customer"));
                return;
            }

            if (null == LayoutManager.get().getCustomerLayout()) {
                LiveRoomHelper.notifyError(
                        resultCallback,
                        new RCLiveError(
                                RCError.RCLiveVideoMixTypeInvalid,
                                "Must Set CustomerLayout Before setCustomerMixType"));
                return;
            }
        }

        if (null == room) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }

        // Non-owners fail with Unknown_Error; this also stops beginPk for anyone other than the
        // owner.
        if (!TextUtils.equals(RCDataManager.get().getRoomUserId(), getUserId())) {
            LiveRoomHelper.notifyError(
                    resultCallback,
                    new RCLiveError(RCError.Unknown_Error));
            return;
        }

        // Outside a PK, asking for the mix type already in effect succeeds here with no KV write.
        // While an RCLiveVideoPK is stored, this check is skipped. beginPk and
        // stopPk rely on that so the mix type and seat entries are always rewritten around a PK.
        if (null == RCDataManager.get().getRcLiveVideoPK()
                && RCDataManager.get().getMixType() == mixType) {
            LiveRoomHelper.notifySuccess(resultCallback);
            return;
        }

        // Read before the mix type changes, because LayoutManager's count follows the current mix
        // type.
        final int oldSeatCount = LayoutManager.get().getCount();

        if (isCustomType) {
            boolean applied = RCDataManager.get().setCustomerMixType(mixType);
            VMLog.d("RCLiveEngineImpl", "setMixType: customer s = " + applied);
        } else {
            RCDataManager.get().setMixType(RCLiveMixType.valueOf(mixType));
        }

        final int newSeatCount = LayoutManager.get().getCount();
        SeatManager.get().reSetSeatInfo();
        RCLiveSeatInfo roomUserSeat =
                SeatManager.get().getSeatByUserId(RCDataManager.get().getRoomUserId());

        if (null != roomUserSeat) {
            SeatEventManager.getInstance()
                    .enableVideo(
                            roomUserSeat.getIndex(),
                            roomUserSeat.isEnableVideo(),
                            null);
        }

        VMLog.d("RCLiveEngineImpl", "setMixType: mixType = " + mixType);
        VMLog.d(
                "RCLiveEngineImpl",
                "setMixType: oldCount = " + oldSeatCount + " newCount = " + newSeatCount);

        Map<String, String> kvMap = new HashMap<>();
        kvMap.put(ROOM_INFO_ROOM_MIX_TYPE, "" + mixType);
        // Three chained writes run in order: the mix type, then one entry per seat of the new
        // count, then deletion of the entries beyond it. resultCallback succeeds only when the
        // deletion succeeds; a failure at any step reaches it as RCLiveVideoKVUpdateError.
        RongChatRoomClient.getInstance()
                .setChatRoomEntries(
                        room.getRoomId(),
                        kvMap,
                        false,
                        true,
                        new IRongCoreCallback.SetChatRoomKVCallback() {
                            @Override
                            public void onSuccess() {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "setMixType: updateKV:MixType:onSuccess");
                                // In a PK, seat 0 holds the owner and every other seat holds the
                                // peer from the stored PK record; beginPk stores that record
                                // before calling here.
                                if (isPk) {
                                    for (int i = 0; i < SeatManager.get().getSeatList().size(); i++) {
                                        RCLiveSeatInfo seat =
                                                SeatManager.get().getSeatByIndex(i);

                                        seat.setUserId(
                                                i == 0
                                                        ? RCDataManager.get().getRoomUserId()
                                                        : RCDataManager.get()
                                                        .getRcLiveVideoPK()
                                                        .getOtherRoomUserId());

                                        SeatManager.get().update(i, seat);
                                    }
                                }

                                Map<String, String> newSeatKvMap = new HashMap<>();
                                List<RCLiveSeatInfo> seatArr = SeatManager.get().getSeatList();
                                // Example: going from 4 seats to 2 writes entries 0 and 1 here,
                                // and the next step deletes entries 2 and 3. When the new count is
                                // not smaller, the delete list is empty.
                                for (int i = 0; i < newSeatCount; i++) {
                                    newSeatKvMap.put(
                                            "LIVE_VIDEO_SEAT_INFO_PRE_" + i,
                                            seatArr.get(i).toJson());
                                }
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "setMixType: update kvMap = "
                                                + JsonUtils.toJson(newSeatKvMap));
                                RongChatRoomClient.getInstance()
                                        .setChatRoomEntries(
                                                room.getRoomId(),
                                                newSeatKvMap,
                                                false,
                                                true,
                                                new IRongCoreCallback.SetChatRoomKVCallback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        final List<String> clearList =
                                                                new ArrayList<>();
                                                        for (int i = newSeatCount;
                                                                i < oldSeatCount;
                                                                i++) {
                                                            clearList.add(
                                                                    "LIVE_VIDEO_SEAT_INFO_PRE_" + i);
                                                        }

                                                        VMLog.d(
                                                                "RCLiveEngineImpl",
                                                                "setMixType: delete keys = "
                                                                        + JsonUtils.toJson(
                                                                                clearList));
                                                        RongChatRoomClient.getInstance()
                                                                .deleteChatRoomEntries(
                                                                        room.getRoomId(),
                                                                        clearList,
                                                                        true,
                                                                        new IRongCoreCallback
                                                                                .SetChatRoomKVCallback() {
                                                                            @Override
                                                                            public void
                                                                                    onSuccess() {
                                                                                LiveRoomHelper
                                                                                        .notifySuccess(
                                                                                                resultCallback);
                                                                            }

                                                                            @Override
                                                                            public void onError(
                                                                                    IRongCoreEnum
                                                                                                    .CoreErrorCode
                                                                                            coreErrorCode,
                                                                                    Map<
                                                                                                    String,
                                                                                                    IRongCoreEnum
                                                                                                            .CoreErrorCode>
                                                                                            map) {
                                                                                LiveRoomHelper.notifyError(
                                                                                        resultCallback,
                                                                                        new RCLiveError(
                                                                                                RCError.RCLiveVideoKVUpdateError,
                                                                                                coreErrorCode));
                                                                            }
                                                                        });
                                                    }

                                                    @Override
                                                    public void onError(
                                                            IRongCoreEnum.CoreErrorCode
                                                                    coreErrorCode,
                                                            Map<String, IRongCoreEnum.CoreErrorCode>
                                                                    map) {
                                                        VMLog.d(
                                                                "RCLiveEngineImpl",
                                                                "setMixType: updateKV:Seats:Failed" + coreErrorCode);
                                                        LiveRoomHelper.notifyError(
                                                                resultCallback,
                                                                new RCLiveError(
                                                                        RCError.RCLiveVideoKVUpdateError,
                                                                        coreErrorCode));
                                                    }
                                                });
                            }

                            @Override
                            public void onError(
                                    IRongCoreEnum.CoreErrorCode coreErrorCode,
                                    Map<String, IRongCoreEnum.CoreErrorCode> map) {
                                VMLog.d(
                                        "RCLiveEngineImpl",
                                        "setMixType: updateKV:MixType:Failed" + coreErrorCode);
                                LiveRoomHelper.notifyError(
                                        resultCallback,
                                        new RCLiveError(
                                                RCError.RCLiveVideoKVUpdateError,
                                                coreErrorCode));
                            }
                        });
    }

    /**
     * Processes a KV batch on the invoke thread in a fixed order: seats and mix type first, then
     * room info notifications, then the PK record, and finally link state.
     */
    private void handleChatRoomKvUpdate(Map<String, String> kvMap) {
        VMLog.d("RCLiveEngineImpl", "handleChatRoomKVUpdate: " + kvMap);
        if (null == kvMap || kvMap.isEmpty()) {
            return;
        }
        // notify seat
        handleSeatUpdate(kvMap, true);
        notifyRoomInfoUpdate(kvMap);
        // 处理 PK 状态的更新
        updatePkInfo(kvMap);
        LinkManager.getInstance().onLinkKVUpdate(kvMap);
    }

    /**
     * Switches the local user to audience and blocks the caller until RTC answers or five seconds
     * pass. mix chooses the stop reason reported: Mix when a mix change removed the seat, Kick
     * otherwise. onKicked does not count down, so a kick waits out the full timeout.
     */
    void switchToAudienceSync(boolean mix) {
        if (RCRTCLiveRole.AUDIENCE == role) {
            return;
        }

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        RCRTCEngine.getInstance()
                .getRoom()
                .getLocalUser()
                .switchToAudience(
                        new IRCRTCSwitchRoleCallback() {
                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onSuccess() {
                                if (null != eventListener) {
                                    eventListener.onLiveVideoStopped(
                                            mix
                                                    ? RCLivevideoFinishReason
                                                    .RCLivevideoFinishReasonMix
                                                    : RCLivevideoFinishReason
                                                    .RCLivevideoFinishReasonKick);
                                }

                                becomeAudience(null);

                                countDownLatch.countDown();
                            }

                            @Override
                            public void onKicked() {}
                        });

        try {
            // The await result is ignored, so after a timeout the method returns while the switch
            // may still complete later.
            countDownLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a KV batch to the seat model and the local role. An optional mix type entry is
     * applied and resets the seats. Each seat entry below the layout count then replaces that seat
     * and fires SeatEventManager.updateSeat with the entry from the seat list read at the start.
     * needReloadView is true for live updates and false for the delayed fix.
     */
    void handleSeatUpdate(
            final Map<String, String> newMap, final boolean needReloadView) {
        boolean isMix = false;
        boolean needInvalidUI = false;
        String mix = newMap.get(ROOM_INFO_ROOM_MIX_TYPE);
        RCLiveSeatInfo mySeat = SeatManager.get().getSeatByUserId(getUserId());

        List<RCLiveSeatInfo> oldSeats = SeatManager.get().getSeatList();
        // A non-numeric mix value is treated as absent, yet a non-empty one still forces the view
        // reload at the end.
        Integer parsedMix = TextUtils.isEmpty(mix) ? null : parseIntOrNull(mix);
        if (null != parsedMix) {
            int mixValue = parsedMix;
            if (LayoutManager.get().isCustomerLayout(mixValue)) {
                if (null != eventListener) {
                    eventListener.onRoomMixTypeChange(RCLiveMixType.RCMixTypeDefault, mixValue);
                }

                if (RCDataManager.get().getMixType() != mixValue) {
                    RCDataManager.get().setCustomerMixType(mixValue);
                }
            } else {
                RCLiveMixType rcLiveMixType = RCLiveMixType.valueOf(mixValue);
                if (null != eventListener) {
                    eventListener.onRoomMixTypeChange(rcLiveMixType, -1);
                }

                if (RCDataManager.get().getMixType() != rcLiveMixType.getValue()) {
                    RCDataManager.get().setMixType(rcLiveMixType);
                }
            }

            // 重置座位
            SeatManager.get().reSetSeatInfo();
            isMix = true;
        }

        int count = LayoutManager.get().getCount();

        // Counts entries where a seat holds a user both before and after and this user is on
        // either side, as when seated users swap. Only live updates count these, so the delayed
        // fix cannot schedule another fix.
        int loopSelf = 0;
        for (int i = 0; i < count; i++) {
            String indexKey = "LIVE_VIDEO_SEAT_INFO_PRE_" + i;
            String seatInfoJson = newMap.get(indexKey);
            RCLiveSeatInfo seatInfo = JsonUtils.fromJson(seatInfoJson, RCLiveSeatInfo.class);
            if (null != seatInfo) {
                SeatManager.get().update(i, seatInfo, true);
                RCLiveSeatInfo old = null;
                if (i < oldSeats.size()) {
                    old = oldSeats.get(i);
                }
                SeatEventManager.getInstance().updateSeat(old, seatInfo);

                if (!TextUtils.isEmpty(seatInfo.getUserId())
                        && null != old
                        && !TextUtils.isEmpty(old.getUserId())) {
                    String oldUserId = old.getUserId();
                    String userId = seatInfo.getUserId();

                    if (needReloadView
                            && (TextUtils.equals(oldUserId, getUserId())
                                    || TextUtils.equals(userId, getUserId()))) {
                        loopSelf++;
                    }
                }
                // Any parsed seat entry, changed or not, triggers a view reload.
                needInvalidUI = true;
            }
        }

        RCLiveSeatInfo newSeat = SeatManager.get().getSeatByUserId(getUserId());

        // The role follows the local user's seat before and after this batch. Losing the seat
        // switches to audience, reported as a mix change when this batch carried a mix type and as
        // a kick otherwise. Gaining a seat runs joinSeat through joinSeatSync with needSync
        // false, so the seat entry set by whoever assigned it is not rewritten.
        if (null != mySeat && null == newSeat) {
            // 此时应该下麦
            VMLog.d("RCLiveEngineImpl", "switch target role = " + RCRTCLiveRole.AUDIENCE);
            switchToAudienceSync(isMix);
        } else if (null == mySeat && null != newSeat) {
            joinSeatSync(newSeat);
            VMLog.d(
                    "RCLiveEngineImpl", "switch target role = " + RCRTCLiveRole.BROADCASTER);
        } else if (null != mySeat && null != newSeat) {
            VMLog.d(
                    "RCLiveEngineImpl", "fix switch target role = " + RCRTCLiveRole.BROADCASTER);
            // In the delayed fix, a user seated both before and after rejoins through joinSeatSync
            // to settle the broadcaster role; live updates skip this step.
            if (!needReloadView) {
                joinSeatSync(newSeat);
            }
        }

        if (null != eventListener) {
            // The in-seat user list is reported after every batch, even one without seat entries.
            eventListener.onLiveVideoUpdate(SeatManager.get().getInSeatUserIds());
        }

        if (!TextUtils.isEmpty(mix) || needInvalidUI) {
            reloadVideoView();
        }

        if (loopSelf != 0) {
            fixSeatStateLater();
        }
    }

    /**
     * Parses a decimal int, logging bad input and returning null so callers can skip it. A null
     * argument also ends up here, because Integer.valueOf rejects it with NumberFormatException.
     */
    private static Integer parseIntOrNull(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            VMLog.e(TAG, "parseIntOrNull: invalid number " + value);
            return null;
        }
    }

    /**
     * Runs joinSeat with needSync false and blocks for up to five seconds; callers pass a seat
     * that KV already assigns to this user, so no KV write is made. Errors and timeouts are not
     * reported to the caller.
     */
    void joinSeatSync(RCLiveSeatInfo seat) {
        final CountDownLatch latch = new CountDownLatch(1);
        joinSeat(
                seat.getIndex(),
                false,
                new RCLiveCallback() {
                    @Override
                    public void onError(int errorCode, RCLiveError error) {
                        latch.countDown();
                    }

                    @Override
                    public void onSuccess() {
                        latch.countDown();
                    }
                });
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static final String TAG = "RCLiveEngineImpl";
    /**
     * Separator inside command data, as in userId__RCLV__count or target__RCLV__operator.
     */
    private static final String CMD_D_SPLIT = "__RCLV__";
    private static final String CMD_USER_ENTER = "ROOM_COMMAND_USER_ENTER";
    private static final String CMD_USER_EXIT = "ROOM_COMMAND_USER_EXIT";
    private static final String CMD_USER_KICK_OUT = "ROOM_COMMAND_USER_KICK_OUT_ROOM";
    private static final String CMD_INVITATION = "ROOM_COMMAND_INVITATION";
    private static final String CMD_REQUEST = "ROOM_COMMAND_REQUEST";
    private static final String CMD_BROADCAST_ENTER = "LIVE_VIDEO_ROOM_BROADCAST_ENTER";
    /**
     * KV key that holds the JSON PK record while a PK runs; deleting it signals the end of the PK.
     */
    private static final String ROOM_INFO_KEY_PK = "PK_INFO";
    /**
     * KV key for the owner id; when it is absent, handleBeginOrResume starts a new room.
     */
    private static final String ROOM_INFO_ROOM_USER_ID = "LIVE_VIDEO_ROOM_USER_ID";
    /**
     * KV key for the mix type, stored as its decimal int.
     */
    private static final String ROOM_INFO_ROOM_MIX_TYPE = "LIVE_VIDEO_ROOM_MIX_TYPE";
}
