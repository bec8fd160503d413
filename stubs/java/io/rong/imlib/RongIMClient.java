// Stand-in for RongCloud IM's client (io.rong.imlib.RongIMClient): connect, message types, send, chat room
// info, conversations and unread counts, all answered by the in-process RongCloudService.
package io.rong.imlib;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Contents of these types reach receivers rebuilt from their encoded bytes. */
    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        RongCloudService.register(types);
    }

    public static void connect(String token, ConnectCallback callback) {
        connect(token, -1, callback);
    }

    /** Connects the user the token names; the service answers at once, so timeLimit never runs out. */
    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        String userId = RongCloudService.connect(token);
        if (callback == null) {
            return;
        }
        if (userId == null) {
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
        } else {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        }
    }

    public void disconnect() {
        RongCloudService.disconnect();
    }

    public void logout() {
        RongCloudService.disconnect();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onAttached(message);
        }
        IRongCoreEnum.CoreErrorCode error = RongCloudService.send(RongCloudService.currentUserId(), message);
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, ErrorCode.valueOf(error.name()));
            }
        }
    }

    /** The room's member count; no member list is kept, so count and order select nothing. */
    public void getChatRoomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order, ResultCallback<ChatRoomInfo> callback) {
        int members = RongCloudService.memberCount(roomId);
        if (members < 0) {
            callback.onError(ErrorCode.RC_CHATROOM_NOT_EXIST);
        } else {
            callback.onSuccess(new ChatRoomInfo(members));
        }
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        callback.onSuccess(RongCloudService.conversations(RongCloudService.currentUserId(), types));
    }

    public void getUnreadCount(Conversation.ConversationType[] types, ResultCallback<Integer> callback) {
        callback.onSuccess(RongCloudService.unreadCount(RongCloudService.currentUserId(), types));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        RongCloudService.clearUnread(RongCloudService.currentUserId(), type, targetId);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Up to count messages older than oldestMessageId (-1: the latest), oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = RongCloudService.messages(RongCloudService.currentUserId(), type, targetId);
        int end = list.size();
        while (oldestMessageId >= 0 && end > 0 && list.get(end - 1).getMessageId() >= oldestMessageId) {
            end--;
        }
        callback.onSuccess(list.subList(Math.max(0, end - count), end));
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus code);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_TOKEN_EXPIRE(31020), RC_CONNECT_TIMEOUT(34006);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The same errors as IRongCoreEnum.CoreErrorCode, for the callbacks of this client. */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID, NOT_IN_CHATROOM, RC_CHATROOM_NOT_EXIST;

        public final int code;
        public final String msg;

        ErrorCode() {
            IRongCoreEnum.CoreErrorCode core = IRongCoreEnum.CoreErrorCode.valueOf(name());
            code = core.code;
            msg = core.msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
