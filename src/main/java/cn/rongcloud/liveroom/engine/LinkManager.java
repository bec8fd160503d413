/*
 * Runs the link-mic (seat) flow of a live room in two channels: host invitations travel as private
 * command messages, and audience requests live as chat-room key/value entries keyed by a request
 * prefix plus the applicant's user id. Outgoing calls check the seat index against SeatManager,
 * build payload strings by joining a marker, a user id and an index, and send them through
 * LiveRoomHelper. Incoming handlers parse those same formats, keep RCDataManager's invitation and
 * request id sets in step, and notify the link listener. Command handlers do nothing until
 * setLiveLinkListener has been called, while the key/value handlers still update the request set
 * without a listener.
 */
package cn.rongcloud.liveroom.engine;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.ILinkManager;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveLinkListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.engine.RTCEngineImpl;

import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton; every caller shares the one linkListener held here.
 */
public class LinkManager implements ILinkManager {
    /**
     * Created lazily by getInstance and never reset.
     */
    private static LinkManager instance;

    private LinkManager() {
    }

    /**
     * Double-checked: the outer test skips locking once the instance exists, and the inner test
     * under the class lock stops two threads that both saw null from each building one.
     */
    protected static LinkManager getInstance() {
        if (instance == null) {
            synchronized (LinkManager.class) {
                if (instance == null) {
                    instance = new LinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Proxy from LinkListenerProxy.create around the app's listener; null until
     * setLiveLinkListener runs, and the handlers below test it before each call.
     */
    private RCLiveLinkListener linkListener;

    /**
     * 邀请指定用户上主播位
     *
     * @param userId 用户 id
     * @param index  主播位位置，从 0 开始
     * @param cb     回调
     */
    @Override
    public void inviteLiveVideo(final String userId, final int index, final RCLiveCallback cb) {
        // Index -1 means pick the first free seat; any other value must fall within the seat list,
        // so with 4 seats only -1 through 3 pass.
        int seatSize = SeatManager.get().getSeatList().size();
        if (index < -1 || index >= seatSize) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatInvalid, "Seat Index Invalid"));
            return;
        }

        // A room with no free unlocked seat is reported as full even when a specific index was
        // asked for, before that seat itself is checked.
        int firstEnableIndex = getFirstEnableSeatIndex();
        if (firstEnableIndex == -1) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatIsFull));
            return;
        }

        int realIndex = index;
        // 自动上麦
        if (realIndex == -1) {
            realIndex = getFirstEnableSeatIndex();
        }

        if (realIndex == -1) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatIsFull));
            return;
        }

        RCLiveSeatInfo liveVideoSeatInfo = SeatManager.get().getSeatByIndex(realIndex);
        // The chosen seat must be unlocked and empty, or the call fails as an invalid seat.
        if (liveVideoSeatInfo.isLock() || !TextUtils.isEmpty(liveVideoSeatInfo.getUserId())) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatInvalid));
            return;
        }
        // Payload is marker, inviter id, separator, seat index; inviter "u1" at seat 2 gives
        // "LIVE_VIDEO_INVITATION_NORMALu1__RCLV__2", which handleInvitationCommand splits back
        // into "u1" and 2.
        String content = "LIVE_VIDEO_INVITATION_NORMAL" + LiveRoomHelper.getCurrentUserId() + "__RCLV__" + realIndex;
        final CommandMessage inviatationMsg = CommandMessage.obtain(
                "ROOM_COMMAND_INVITATION",
                content);
        LiveRoomHelper.sendPrivateMessage(userId, inviatationMsg, cb);
        // The invitee is recorded right after the send call, not from cb, so the set holds it
        // whatever the send outcome.
        RCDataManager.get().getInvitateIds().add(userId);
    }

    /**
     * 取消已发送的邀请
     *
     * @param userId 被邀请用户 Id
     * @param cb     回调
     */
    @Override
    public void cancelInvitation(String userId, RCLiveCallback cb) {
        // The cancel payload carries no ids; the receiver only learns that an invitation was
        // withdrawn.
        CommandMessage cancelInvitationMsg = CommandMessage.obtain(
                "ROOM_COMMAND_INVITATION",
                "LIVE_VIDEO_INVITATION_CANCEL");
        LiveRoomHelper.sendPrivateMessage(userId, cancelInvitationMsg, cb);
        RCDataManager.get().getInvitateIds().remove(userId);
    }

    /**
     * 主播接受邀请
     *
     * @param userId 邀请者 Id
     * @param cb     回调
     */
    @Override
    public void acceptInvitation(String userId, int index, final RCLiveCallback cb) {
        // Same index and seat checks as inviteLiveVideo, run on the invitee's local seat list
        // before it takes the seat.
        int seatSize = SeatManager.get().getSeatList().size();
        if (index < -1 || index >= seatSize) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatInvalid, "Seat Index Invalid"));
            return;
        }

        int firstEnableIndex = getFirstEnableSeatIndex();
        if (firstEnableIndex == -1) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatIsFull));
            return;
        }

        int realIndex = index;
        // 自动上麦
        if (realIndex == -1) {
            realIndex = getFirstEnableSeatIndex();
        }
        if (realIndex == -1) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatIsFull));
            return;
        }

        RCLiveSeatInfo liveVideoSeatInfo = SeatManager.get().getSeatByIndex(realIndex);
        if (liveVideoSeatInfo.isLock() || !TextUtils.isEmpty(liveVideoSeatInfo.getUserId())) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatInvalid));
            return;
        }
        CommandMessage acceptInvitationMsg = CommandMessage.obtain(
                "ROOM_COMMAND_INVITATION",
                "LIVE_VIDEO_INVITATION_ACCEPT" + LiveRoomHelper.getCurrentUserId());
        // Sent with a null callback, so cb reports only the outcome of enterSeat on the resolved
        // seat.
        LiveRoomHelper.sendPrivateMessage(userId, acceptInvitationMsg, null);
        LiveEngineImpl.getInstance().enterSeat(realIndex, cb);

    }

    /**
     * 主播拒绝邀请
     *
     * @param userId 邀请者 id
     * @param cb     回调
     */
    @Override
    public void rejectInvitation(String userId, RCLiveCallback cb) {
        CommandMessage rejectInvitationMsg = CommandMessage.obtain(
                "ROOM_COMMAND_INVITATION",
                "LIVE_VIDEO_INVITATION_REJECT" + LiveRoomHelper.getCurrentUserId());
        LiveRoomHelper.sendPrivateMessage(userId, rejectInvitationMsg, cb);
    }


    /**
     * 获取主播位申请用户 Id 列表
     *
     * @param cb 回调
     */
    @Override
    public void getRequestLiveVideoIds(final RCLiveResultCallback<List<String>> cb) {
        final RCRTCRoom room = RTCEngineImpl.getInstance().getRoom();
        if (RTCEngineImpl.getInstance().getRoom() == null) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        // Keeps only keys with the request prefix and strips it to get the applicant; key
        // "LIVE_VIDEO_REQUEST_PRE_u7" yields "u7". Other room entries are skipped.
        LiveRoomHelper.getChatRoomEntries(room.getRoomId(), new RCLiveResultCallback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> result) {
                List<String> list = new ArrayList<>();
                Set<String> keys = result.keySet();
                for (String key : keys) {
                    if (!TextUtils.isEmpty(key)
                            && key.startsWith("LIVE_VIDEO_REQUEST_PRE_")) {
                        list.add(key.replace("LIVE_VIDEO_REQUEST_PRE_", ""));
                    }
                }
                if (cb != null) {
                    cb.onResult(list);
                }
            }

            @Override
            public void onError(int code, RCLiveError e) {
                if (cb != null) {
                    cb.onError(code, e);
                }
            }
        });
    }

    /**
     * 主播同意申请
     *
     * @param userId 申请者 Id
     * @param cb     回调
     */
    @Override
    public void acceptRequest(final String userId, final RCLiveCallback cb) {
        final RCRTCRoom room = RTCEngineImpl.getInstance().getRoom();
        if (room == null) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        final String roomId = room.getRoomId();

        // Same key requestLiveVideo writes for this applicant.
        final String requestKey = "LIVE_VIDEO_REQUEST_PRE_" + userId;
        LiveRoomHelper.getChatRoomEntries(roomId, new RCLiveResultCallback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> map) {
                // The stored value is the normal-request marker followed by the seat index, as
                // written by requestLiveVideo.
                String indexStr = "";
                if (map != null) {
                    indexStr = map.get(requestKey);
                }
                VMLog.d("RCLiveLinkManager", "indexStr = " + indexStr);
                // -1 stays if the entry is missing or empty; "…NORMAL3" parses to 3, "…NORMAL-1"
                // to -1, which is then swapped for the first free seat, and an unparsable value
                // becomes -2.
                int index = -1;
                if (!TextUtils.isEmpty(indexStr)) {
                    try {
                        index = Integer.valueOf(indexStr.replace("LIVE_VIDEO_REQUEST_NORMAL", ""));
                    } catch (NumberFormatException e) {
                        VMLog.d("RCLiveLinkManager", "acceptRequest: invalid indexStr = " + indexStr);
                        index = -2;
                    }
                    if (-1 == index) {
                        index = getFirstEnableSeatIndex();
                    }
                }
                VMLog.d("RCLiveLinkManager", "index = " + index);
                // Every negative result, whether no entry, unparsable, or no free seat for an auto
                // request, is reported as seat full.
                if (index < 0) {
                    if (cb != null) {
                        RCLiveError e = new RCLiveError(RCError.RCLiveVideoSeatIsFull);
                        cb.onError(e.getCode(), e);
                    }
                    return;
                }
                // A seat outside the layout, or taken or locked since the request, is refused
                // before the request is removed and the applicant told; the request stays.
                final RCLiveSeatInfo currentSeat = SeatManager.get().getSeatByIndex(index);
                if (currentSeat == null || currentSeat.isLock() || !TextUtils.isEmpty(currentSeat.getUserId())) {
                    LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatInvalid));
                    return;
                }
                // Entry removal and the accept message use null callbacks, so only the seat write
                // below reaches cb.
                LiveRoomHelper.removeChatRoomEntry(roomId, requestKey, null);
                final CommandMessage acceptMsg = CommandMessage.obtain("ROOM_COMMAND_REQUEST", "LIVE_VIDEO_REQUEST_ACCEPT");
                LiveRoomHelper.sendPrivateMessage(userId, acceptMsg, null);
                // The seat object from SeatManager is given the applicant before being serialised,
                // so the JSON written names the new occupant.
                currentSeat.setUserId(userId);
                // Seat state is stored under the seat prefix plus index, for example
                // "LIVE_VIDEO_SEAT_INFO_PRE_2".
                LiveRoomHelper.updateCurrentRoomEntry("LIVE_VIDEO_SEAT_INFO_PRE_" + index, currentSeat.toJson(), false, new RCLiveCallback() {
                    @Override
                    public void onError(int code, RCLiveError e) {
                        if (cb != null) {
                            cb.onError(code, e);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // SeatManager is updated and the event listener told of the in-seat users
                        // only after the write succeeds; a failed write goes to cb alone.
                        SeatManager.get().update(currentSeat.getIndex(), currentSeat, true);
                        RCLiveEventListener eventListener = LiveEngineImpl.getInstance().getEventListener();
                        if (eventListener != null) {
                            eventListener.onLiveVideoUpdate(SeatManager.get().getInSeatUserIds());
                        }
                        if (cb != null) {
                            cb.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, RCLiveError e) {
                if (cb != null) {
                    cb.onError(code, e);
                }
            }
        });
    }

    /**
     * 主播拒绝申请
     *
     * @param userId 申请者 Id
     * @param cb     回调
     */
    @Override
    public void rejectRequest(String userId, RCLiveCallback cb) {
        RCRTCRoom room = RTCEngineImpl.getInstance().getRoom();
        if (RTCEngineImpl.getInstance().getRoom() == null) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        String roomId = room.getRoomId();
        String requestKey = "LIVE_VIDEO_REQUEST_PRE_" + userId;
        // Removal uses a null callback; cb receives only the reject message's send result.
        LiveRoomHelper.removeChatRoomEntry(roomId, requestKey, null);
        CommandMessage rejectMsg = CommandMessage.obtain(
                "ROOM_COMMAND_REQUEST",
                "LIVE_VIDEO_REQUEST_REJECT");

        LiveRoomHelper.sendPrivateMessage(userId, rejectMsg, cb);
    }

    /**
     * 观众申请主播位
     *
     * @param index 主播位位置，从 0 开始
     * @param cb    回调
     */
    @Override
    public void requestLiveVideo(final int index, final RCLiveCallback cb) {
        RCRTCRoom room = RTCEngineImpl.getInstance().getRoom();
        if (room == null) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        final String roomId = room.getRoomId();

        LiveRoomHelper.getChatRoomEntries(roomId, new RCLiveResultCallback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> map) {
                // All request entries count, the caller's own earlier one included; with 10
                // already present the call is refused, so at most 10 stand at once.
                int count = countRequests(map.keySet(), "LIVE_VIDEO_REQUEST_PRE_");
                VMLog.d("RCLiveLinkManager", "requestLiveVideo#onSuccess: count = " + count);
                if (count >= 10) {
                    LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoLinkMicReqeustFull));
                    return;
                }
                // Refused only when the seat exists and is occupied; a null seat or a locked empty
                // seat passes this check.
                RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(index);
                if (seat != null && !TextUtils.isEmpty(seat.getUserId())) {
                    LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoSeatUserExist));
                    return;
                }

                String key = "LIVE_VIDEO_REQUEST_PRE_" + LiveRoomHelper.getCurrentUserId();
                // Index 2 gives "LIVE_VIDEO_REQUEST_NORMAL2"; an index of -1 asks the host to
                // choose the first free seat on accept.
                String value = "LIVE_VIDEO_REQUEST_NORMAL" + index;
                LiveRoomHelper.setChatRoomEntry(roomId, key, value, true, cb);
            }

            @Override
            public void onError(int errorCode, RCLiveError e) {
                if (cb != null) {
                    cb.onError(errorCode, e);
                }
            }
        });
    }

    /**
     * 取消申请
     *
     * @param cb 回调
     */
    @Override
    public void cancelRequest(RCLiveCallback cb) {
        RCRTCRoom room = RTCEngineImpl.getInstance().getRoom();
        if (room == null) {
            LiveRoomHelper.notifyError(cb, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        String roomId = room.getRoomId();
        // Mirrors the key requestLiveVideo writes for the current user; cb gets the removal
        // outcome.
        String key = "LIVE_VIDEO_REQUEST_PRE_" + LiveRoomHelper.getCurrentUserId();
        LiveRoomHelper.removeChatRoomEntry(roomId, key, cb);
    }

    /**
     * 设置主播回调监听器
     *
     * @param listener 连麦回调监听器
     */
    @Override
    public void setLiveLinkListener(RCLiveLinkListener listener) {
        // Replaces any earlier listener; a later call overrides the one used by all handlers.
        linkListener = LinkListenerProxy.create(listener);
    }

    /**
     * Changed room entries arrive here and only request keys are acted on.
     */
    protected void onLinkKVUpdate(Map<String, String> result) {
        VMLog.d("RCLiveLinkManager", "onLinkKVUpdate:");
        handleSeatRequestUpdate(result);
    }

    /**
     * Returns without effect on a null message, empty data or no listener, so commands arriving
     * before a listener is set are dropped.
     */
    protected void handleInvitationCommand(CommandMessage commandMessage) {
        if (commandMessage == null) {
            return;
        }
        String data = commandMessage.getData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (linkListener == null) {
            return;
        }
        if (data.startsWith("LIVE_VIDEO_INVITATION_NORMAL")) {
            String dataStr = commandMessage.getData();
            String indexDataStr = dataStr.replace("LIVE_VIDEO_INVITATION_NORMAL", "");
            if (TextUtils.isEmpty(indexDataStr)) {
                return;
            }
            // The remainder must split into exactly two parts, inviter id and index; "u1__RCLV__2"
            // gives ["u1","2"], while an id containing the separator yields more parts and the
            // command is dropped.
            String[] uidAndIndexs = indexDataStr.split("__RCLV__");
            if (uidAndIndexs == null || uidAndIndexs.length != 2) {
                return;
            }
            String inviterId = uidAndIndexs[0];
            int index;
            try {
                // A non-numeric index is logged and the invitation is not reported.
                index = Integer.valueOf(uidAndIndexs[1]);
            } catch (NumberFormatException e) {
                VMLog.d("RCLiveLinkManager", "handleInvitationCommand: invalid index = " + uidAndIndexs[1]);
                return;
            }
            linkListener.onLiveVideoInvitationReceived(inviterId, index);
        } else if (data.startsWith("LIVE_VIDEO_INVITATION_ACCEPT")) {
            // What remains after the marker is the accepter's id.
            data = data.replace("LIVE_VIDEO_INVITATION_ACCEPT", "");
            linkListener.onLiveVideoInvitationAccepted(data);
        } else if (data.startsWith("LIVE_VIDEO_INVITATION_REJECT")) {
            data = data.replace("LIVE_VIDEO_INVITATION_REJECT", "");
            linkListener.onLiveVideoInvitationRejected(data);
            // The rejecting invitee leaves the invitation set after the listener is told.
            RCDataManager.get().getInvitateIds().remove(data);
        } else if (data.startsWith("LIVE_VIDEO_INVITATION_CANCEL")) {
            linkListener.onLiveVideoInvitationCanceled();
        }
    }

    protected void handleRequestCommand(CommandMessage commandMessage) {
        if (commandMessage == null) {
            return;
        }
        String data = commandMessage.getData();
        if (TextUtils.isEmpty(data) || linkListener == null) {
            return;
        }
        if (data.startsWith("LIVE_VIDEO_REQUEST_REJECT")) {
            // These messages are addressed to the applicant, so it removes its own id from the
            // request set before notifying.
            RCDataManager.get().getRequestIds().remove(LiveRoomHelper.getCurrentUserId());
            linkListener.onLiveVideoRequestRejected();
        } else if (data.startsWith("LIVE_VIDEO_REQUEST_ACCEPT")) {
            RCDataManager.get().getRequestIds().remove(LiveRoomHelper.getCurrentUserId());
            linkListener.onLiveVideoRequestAccepted();
        }
    }

    /**
     * Deleted entries are handed to removeStaleRequests; the event listener argument is not used
     * here.
     */
    protected void onLinkKVRemoved(Map<String, String> deleteSet, RCLiveEventListener eventListener) {
        removeStaleRequests(deleteSet);
    }

    void removeStaleRequests(Map<String, String> deleteSet) {
        // For each deleted request key the applicant is dropped from the request set and
        // onLiveVideoRequestChange fires once, so three deletions give three calls.
        for (String key : deleteSet.keySet()) {
            if (!TextUtils.isEmpty(key) && key.startsWith("LIVE_VIDEO_REQUEST_PRE_")) {
                String userId = key.replace("LIVE_VIDEO_REQUEST_PRE_", "");
                RCDataManager.get().getRequestIds().remove(userId);
                if (linkListener != null) {
                    linkListener.onLiveVideoRequestChange();
                }
            }
        }
    }

    /**
     * Counts non-empty keys starting with prefix; an empty set gives 0.
     */
    int countRequests(Set<String> keys, String prefix) {
        int count = 0;
        for (String key : keys) {
            if (!TextUtils.isEmpty(key) && key.startsWith(prefix)) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Only values starting with the normal-request marker add the user to the request set; other
     * request values are ignored.
     */
    void handleSeatRequestUpdate(Map<String, String> result) {
        Set<String> keys = result.keySet();
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (key.startsWith("LIVE_VIDEO_REQUEST_PRE_")) {
                String userId = key.replace("LIVE_VIDEO_REQUEST_PRE_", "");
                String value = result.get(key);
                VMLog.d("RCLiveLinkManager", "handleSeatRequestUpdate: userId = " + userId + " value = " + value);
                if (!TextUtils.isEmpty(value) && value.startsWith("LIVE_VIDEO_REQUEST_NORMAL")) {
                    RCDataManager.get().getRequestIds().add(userId);
                    if (linkListener != null) {
                        // Fires once per matching key, so a batch of several new requests gives
                        // several calls.
                        linkListener.onLiveVideoRequestChange();
                    } else {
                        VMLog.d("RCLiveLinkManager", "handleSeatRequestUpdate: linkListener = null");
                    }
                }
            }
        }
    }

    /**
     * 获取房间中第一个空闲且未锁定的主播位索引
     *
     * @return 可用主播位的最小索引，-1 表示没有可用主播位
     */
    int getFirstEnableSeatIndex() {
        // A null list counts as zero seats, so the result is -1.
        List<RCLiveSeatInfo> seatList = SeatManager.get().getSeatList();
        int seatCount = seatList == null ? 0 : seatList.size();
        for (int i = 0; i < seatCount; ++i) {
            RCLiveSeatInfo seat = seatList.get(i);
            // Null entries are skipped; for seats [occupied, locked, empty] the result is 2.
            if (seat != null && TextUtils.isEmpty(seat.getUserId()) && !seat.isLock()) {
                VMLog.d("RCLiveLinkManager", "getFirstEnableSeatIndex: auto first enable seat\uff1a = " + i);
                return i;
            }
        }
        return -1;
    }
}
