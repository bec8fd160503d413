/*
 * RCIMHelper implements this on the RongCloud clients. Sends report through SendMessageCallback,
 * and entry writes report through RCLiveCallback.
 */
package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The IM calls the engine makes: messages, receive and KV listeners, single KV entries.
 */
public interface IMHelper {
    void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, SendMessageCallback callback);

    /**
     * In RCIMHelper this is sendMessage with the CHATROOM type and the room id as target.
     */
    void sendChatRoomMessage(String roomId, MessageContent content, SendMessageCallback callback);

    /**
     * In RCIMHelper a null listener or one already added is ignored.
     */
    void addMessageListener(IRongCoreListener.OnReceiveMessageListener listener);

    void removeMessageListener(IRongCoreListener.OnReceiveMessageListener listener);

    void addKVStatusListener(RongChatRoomClient.KVStatusListener listener);

    void updateEntry(String roomId, String key, String value, boolean autoDelete, boolean sendNotification, RCLiveCallback callback);

    /**
     * On failure the send's Message comes with the IM error's numeric code and its text.
     */
    interface SendMessageCallback {
        void onError(Message message, int code, String msg);

        void onSuccess(Message message);
    }
}
