// Stand-in for RongCloud IM's chat room client (io.rong.imlib.chatroom.base.RongChatRoomClient): join, quit
// and KV entries of chat rooms kept by the in-process RongCloudService, as the connected user. Entries are
// kept the same way whatever the notification and auto-delete flags; members are told of every change.
package io.rong.imlib.chatroom.base;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCloudService;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongChatRoomClient {
    private static final RongChatRoomClient instance = new RongChatRoomClient();

    public static RongChatRoomClient getInstance() {
        return instance;
    }

    public static void setChatRoomAdvancedActionListener(ChatRoomAdvancedActionListener listener) {
        RongCloudService.actionListener = listener;
    }

    public void addKVStatusListener(KVStatusListener listener) {
        if (listener != null && !RongCloudService.kvListeners.contains(listener)) {
            RongCloudService.kvListeners.add(listener);
        }
    }

    public void removeKVStatusListener(KVStatusListener listener) {
        RongCloudService.kvListeners.remove(listener);
    }

    /** Joins the room, creating it when nobody has. */
    public void joinChatRoom(String roomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        // defMessageCount is ignored, so joining pulls no history here, whereas RongCloud's client
        // fetches that many recent room messages on join.
        join(roomId, true, callback);
    }

    /** Joins a room that exists; else RC_CHATROOM_NOT_EXIST. */
    public void joinExistChatRoom(String roomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        join(roomId, false, callback);
    }

    private void join(String roomId, boolean create, IRongCoreCallback.OperationCallback callback) {
        ChatRoomAdvancedActionListener listener = RongCloudService.actionListener;
        if (listener != null) {
            listener.onJoining(roomId);
        }
        IRongCoreEnum.CoreErrorCode error = RongCloudService.joinChatRoom(RongCloudService.currentUserId(), roomId, create);
        if (listener != null) {
            if (error == null) {
                listener.onJoined(roomId);
            } else {
                listener.onError(roomId, error);
            }
        }
        done(error, callback);
    }

    public void quitChatRoom(String roomId, IRongCoreCallback.OperationCallback callback) {
        IRongCoreEnum.CoreErrorCode error = RongCloudService.quitChatRoom(RongCloudService.currentUserId(), roomId);
        ChatRoomAdvancedActionListener listener = RongCloudService.actionListener;
        if (error == null && listener != null) {
            listener.onQuited(roomId);
        }
        done(error, callback);
    }

    public void getAllChatRoomEntries(String roomId, IRongCoreCallback.ResultCallback<Map<String, String>> callback) {
        IRongCoreEnum.CoreErrorCode error = RongCloudService.memberError(RongCloudService.currentUserId(), roomId);
        if (error == null) {
            callback.onSuccess(RongCloudService.entries(roomId));
        } else {
            callback.onError(error);
        }
    }

    public void setChatRoomEntries(String roomId, Map<String, String> entries, boolean autoDelete, boolean overWrite,
                                   IRongCoreCallback.SetChatRoomKVCallback callback) {
        // overWrite is not passed on, so a key another member set is replaced either way, whereas
        // RongCloud keeps it when overWrite is false.
        done(RongCloudService.setEntries(RongCloudService.currentUserId(), roomId, entries), entries.keySet(), callback);
    }

    public void forceSetChatRoomEntry(String roomId, String key, String value, boolean autoDelete, boolean sendNotification,
                                      String notificationExtra, IRongCoreCallback.OperationCallback callback) {
        done(RongCloudService.setEntries(RongCloudService.currentUserId(), roomId, Collections.singletonMap(key, value)), callback);
    }

    public void forceRemoveChatRoomEntry(String roomId, String key, boolean sendNotification, String notificationExtra,
                                         IRongCoreCallback.OperationCallback callback) {
        done(RongCloudService.removeEntries(RongCloudService.currentUserId(), roomId, Collections.singleton(key)), callback);
    }

    public void deleteChatRoomEntries(String roomId, List<String> keys, boolean force,
                                      IRongCoreCallback.SetChatRoomKVCallback callback) {
        // force is not passed on, so whatever RongCloudService.removeEntries allows applies either
        // way, whereas RongCloud uses it to let a member delete entries set by others.
        done(RongCloudService.removeEntries(RongCloudService.currentUserId(), roomId, keys), keys, callback);
    }

    /**
     * Callbacks fire before the calling method returns, whereas RongCloud's client answers
     * asynchronously.
     */
    private static void done(IRongCoreEnum.CoreErrorCode error, IRongCoreCallback.OperationCallback callback) {
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        }
    }

    private static void done(IRongCoreEnum.CoreErrorCode error, Collection<String> keys, IRongCoreCallback.SetChatRoomKVCallback callback) {
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                // Every key gets the same code, whereas RongCloud's map names only the keys that
                // failed, each with its own reason.
                Map<String, IRongCoreEnum.CoreErrorCode> errors = new HashMap<>();
                for (String key : keys) {
                    errors.put(key, error);
                }
                callback.onError(error, errors);
            }
        }
    }

    public interface KVStatusListener {
        /** The entries of a room just joined are ready to read. */
        void onChatRoomKVSync(String roomId);

        /** Entries another member set. */
        void onChatRoomKVUpdate(String roomId, Map<String, String> chatRoomKvMap);

        /** Entries another member removed, with their last values. */
        void onChatRoomKVRemove(String roomId, Map<String, String> chatRoomKvMap);
    }

    public interface ChatRoomAdvancedActionListener {
        void onJoining(String roomId);

        void onJoined(String roomId);

        void onReset(String roomId);

        void onQuited(String roomId);

        void onDestroyed(String roomId, IRongCoreEnum.ChatRoomDestroyType type);

        void onError(String roomId, IRongCoreEnum.CoreErrorCode code);
    }
}
