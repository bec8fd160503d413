/*
 * Static helpers that send IM messages and read or write chat-room key-value entries, turning
 * every outcome into the live-room callback types. Each room-scoped method first rejects a null or
 * empty room id with RCLiveVideoNotJoinRoom. It then delegates to RCIMHelper or RongChatRoomClient
 * and maps failures to an RCLiveError with a specific error code. All results reach callers
 * through notifyResult, notifySuccess or notifyError, which post to the main thread via
 * MainThreadExecutor, so even the immediate validation errors arrive asynchronously. The class
 * keeps no state, and a null callback is accepted and simply means nothing is reported.
 */
package cn.rongcloud.liveroom.engine;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.RCIMHelper;
import cn.rongcloud.liveroom.api.callback.RCCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.IMHelper;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.engine.RTCEngineImpl;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Map;

/**
 * 直播助手，集中处理一些直播基础功能
 */
public class LiveRoomHelper {

    /**
     * Reads the user id from the core IM client on each call; nothing is cached here.
     */
    public static String getCurrentUserId() {
        return RongCoreClient.getInstance().getCurrentUserId();
    }

    /**
     * No target id check is made here; a send failure is reported as RCLiveVideoMessageSendError
     * with text built from the IM code and message, so code 5 with "timeout" gives "[5]
     * msg:timeout".
     */
    public static void sendPrivateMessage(String targetId, MessageContent messageContent, final RCLiveCallback callback) {
        RCIMHelper.get().sendMessage(Conversation.ConversationType.PRIVATE, targetId, messageContent, new IMHelper.SendMessageCallback() {

            @Override
            public void onError(Message message, int error, String msg) {
                LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.RCLiveVideoMessageSendError, "[" + error + "] msg:" + msg));
            }

            @Override
            public void onSuccess(Message message) {
                LiveRoomHelper.notifySuccess(callback);
            }
        });
    }

    /**
     * Fetches every entry of the chat room in one call and hands the map to the callback
     * unchanged, so a null map from the IM layer reaches the caller as null.
     */
    public static void getChatRoomEntries(String roomId, final RCLiveResultCallback<Map<String, String>> callback) {
        if (TextUtils.isEmpty(roomId)) {
            notifyError(callback, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        RongChatRoomClient.getInstance().getAllChatRoomEntries(roomId, new IRongCoreCallback.ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // The size is computed null-safely so a null map logs as 0 instead of throwing
                // inside the IM callback.
                VMLog.d("RCHelper", "getAllEntries#onSuccess: size = " + (stringStringMap == null ? 0 : stringStringMap.size()));
                notifyResult(callback, stringStringMap);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                VMLog.e("RCHelper", "getAllEntries#onError: ", e);
                notifyError(callback, new RCLiveError(RCError.RCLiveVideoKVGetError, e));
            }
        });
    }

    /**
     * Removal failures share RCLiveVideoKVUpdateError with setChatRoomEntry, so a failed remove
     * and a failed set can't be told apart by code alone.
     */
    public static void removeChatRoomEntry(String roomId, String key, final RCLiveCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            notifyError(callback, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        RongChatRoomClient.getInstance().forceRemoveChatRoomEntry(roomId, key, false, "", new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callback);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                notifyError(callback, new RCLiveError(RCError.RCLiveVideoKVUpdateError, e));
            }
        });
    }

    /**
     * Targets whichever room the RTC engine currently holds; with no RTC room the callback gets
     * RCLiveVideoNotJoinRoom and no entry is written.
     */
    public static void updateCurrentRoomEntry(String key, String value, boolean notify, final RCLiveCallback callback) {
        RCRTCRoom room = RTCEngineImpl.getInstance().getRoom();
        if (RTCEngineImpl.getInstance().getRoom() == null) {
            notifyError(callback, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        setChatRoomEntry(room.getRoomId(), key, value, notify, callback);
    }

    /**
     * The notify flag is forwarded to forceSetChatRoomEntry unchanged; key and value are logged at
     * debug level before the call.
     */
    public static void setChatRoomEntry(String roomId, String key, String value, boolean notify, final RCLiveCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            notifyError(callback, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        VMLog.d("RCHelper", "updateKv:   key = " + key);
        VMLog.d("RCHelper", "updateKv: value = " + value);
        RongChatRoomClient.getInstance().forceSetChatRoomEntry(roomId, key, value, false, notify, "", new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callback);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                notifyError(callback, new RCLiveError(RCError.RCLiveVideoKVUpdateError, e));
            }
        });
    }

    /**
     * Same error mapping as sendPrivateMessage, but the room id is validated first and the message
     * goes to the chat room.
     */
    public static void sendChatRoomMessage(String roomId, MessageContent messageContent, final RCLiveCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            notifyError(callback, new RCLiveError(RCError.RCLiveVideoNotJoinRoom));
            return;
        }
        RCIMHelper.get().sendChatRoomMessage(roomId, messageContent, new IMHelper.SendMessageCallback() {

            @Override
            public void onError(Message message, int error, String msg) {
                LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.RCLiveVideoMessageSendError, "[" + error + "] msg:" + msg));
            }

            @Override
            public void onSuccess(Message message) {
                LiveRoomHelper.notifySuccess(callback);
            }
        });
    }

    /**
     * Posting means the result arrives on the main thread after this method returns; with a null
     * callback nothing is queued.
     */
    public static <T> void notifyResult(final RCLiveResultCallback<T> resultCallback, final T result) {
        if (resultCallback != null) {
            MainThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onResult(result);
                    }
                }
            });
        }
    }

    public static void notifySuccess(final RCLiveCallback callback) {
        if (callback != null) {
            MainThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    /**
     * Takes the RCCallback base type so both plain and result callbacks can receive errors; the
     * callback gets the code read from the error plus the error itself.
     */
    public static void notifyError(final RCCallback callback, final RCLiveError error) {
        if (callback != null) {
            MainThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(error.getCode(), error);
                    }
                }
            });
        }
    }
}
