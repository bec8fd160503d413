/*
 * Sending wraps the content in a Message and converts the SDK's send result into the engine's
 * SendMessageCallback, with the IM error code flattened to a number and text. Chat room sends
 * reuse that path with the CHATROOM type. Each engine receive listener is wrapped once, and the
 * wrapper is registered with RongCoreClient. The map keeps that wrapper so that
 * removeMessageListener can unregister the same object. Entry writes report back through
 * LiveRoomHelper, and a failure becomes an RCLiveVideoKVUpdateError that carries the core error
 * code.
 */
package cn.rongcloud.liveroom.api;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.IMHelper;
import cn.rongcloud.liveroom.engine.LiveRoomHelper;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's IM calls on RongCloud IM: messages go out through RongIMClient, received ones reach the
 * engine's listeners, and KV listeners and entries go to the chat room client.
 */
public class RCIMHelper implements IMHelper {
    /**
     * Built eagerly, so every get() returns this one instance and every caller shares its listener
     * map.
     */
    private static final RCIMHelper helper = new RCIMHelper();
    /** One receive listener a message listener, so adding one twice delivers each message once. */
    private final Map<IRongCoreListener.OnReceiveMessageListener, OnReceiveMessageWrapperListener> listeners =
            new ConcurrentHashMap<>();

    public static RCIMHelper get() {
        return helper;
    }

    @Override
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, final SendMessageCallback callback) {
        // The content goes in a new Message addressed by targetId and type, and the two string
        // arguments are passed as null.
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, new IRongCallback.ISendMessageCallback() {
            // SendMessageCallback has no step for attach, so nothing is reported here.
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // A null callback is allowed and makes the send fire-and-forget.
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    // The IM error enum is reduced to its numeric value and message before it
                    // reaches the engine's callback.
                    callback.onError(message, errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    @Override
    public void sendChatRoomMessage(String roomId, MessageContent content, SendMessageCallback callback) {
        // The room id is the conversation target.
        sendMessage(Conversation.ConversationType.CHATROOM, roomId, content, callback);
    }

    @Override
    public void addMessageListener(final IRongCoreListener.OnReceiveMessageListener listener) {
        // Null and already-wrapped listeners return early, so adding the same listener twice
        // registers only one wrapper with RongCoreClient.
        if (listener == null || listeners.containsKey(listener)) {
            return;
        }
        OnReceiveMessageWrapperListener wrapper = new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile profile) {
                // The profile's left count is passed as the second argument of the older listener.
                listener.onReceived(message, profile.getLeft());
            }
        };
        // The map entry is stored so that a later remove can find this exact wrapper.
        listeners.put(listener, wrapper);
        RongCoreClient.addOnReceiveMessageListener(wrapper);
    }

    @Override
    public void removeMessageListener(IRongCoreListener.OnReceiveMessageListener listener) {
        // ConcurrentHashMap rejects a null key, hence the null check. remove returns the wrapper
        // and drops the entry in one step, and an unknown listener gives null and touches nothing.
        OnReceiveMessageWrapperListener wrapper = listener == null ? null : listeners.remove(listener);
        if (wrapper != null) {
            RongCoreClient.removeOnReceiveMessageListener(wrapper);
        }
    }

    @Override
    public void addKVStatusListener(RongChatRoomClient.KVStatusListener listener) {
        // This is handed straight to the chat room client and not kept here.
        RongChatRoomClient.getInstance().addKVStatusListener(listener);
    }

    @Override
    public void updateEntry(String roomId, String key, String value, boolean autoDelete, boolean sendNotification, final RCLiveCallback callback) {
        RongChatRoomClient.getInstance().forceSetChatRoomEntry(roomId, key, value, autoDelete, sendNotification, "", new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                // Success and failure both go through LiveRoomHelper, so a null callback is its
                // concern, not this method's.
                LiveRoomHelper.notifySuccess(callback);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                // The core error code is kept inside the RCLiveError next to the engine's KV
                // update code.
                LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.RCLiveVideoKVUpdateError, coreErrorCode));
            }
        });
    }
}
