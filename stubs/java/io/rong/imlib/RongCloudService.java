// Stand-in for the RongCloud IM cloud service: its state (tokens, conversations, chat rooms with members and
// KV entries, calls with their participants) lives in this process. The client classes call it as the connected user; a test calls the same
// methods as another user it plays (sends a message, joins a chat room, sets or removes an entry).
package io.rong.imlib;

import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class RongCloudService {
    private static final Map<String, String> tokens = new HashMap<>();
    /** Messages per conversation, keyed "owner|type|target"; unread counts under the same keys. */
    private static final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private static final Map<String, Integer> unread = new HashMap<>();
    private static final Map<String, Set<String>> roomMembers = new HashMap<>();
    private static final Map<String, Map<String, String>> roomEntries = new HashMap<>();
    private static final Map<String, Set<String>> calls = new HashMap<>();
    private static final Set<Class<? extends MessageContent>> types = new HashSet<>(Arrays.asList(CommandMessage.class, TextMessage.class));
    private static volatile String currentUserId;
    private static int lastMessageId;

    /** The connected client's listeners (this process is one client). */
    static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    public static final List<RongChatRoomClient.KVStatusListener> kvListeners = new CopyOnWriteArrayList<>();
    public static volatile RongChatRoomClient.ChatRoomAdvancedActionListener actionListener;
    /** The receive listeners of the users a test plays: told (user, message) of what reaches another user. */
    public static final List<BiConsumer<String, Message>> playedListeners = new CopyOnWriteArrayList<>();
    /** Told when the connected user's conversations or unread counts change (the kit's screens and counters). */
    public static final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    private RongCloudService() {
    }

    /** A token that names the user; connect(token) signs that user in. */
    public static synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    static String connect(String token) {
        synchronized (RongCloudService.class) {
            currentUserId = tokens.get(token);
        }
        changed();
        return currentUserId;
    }

    static void disconnect() {
        currentUserId = null;
        changed();
    }

    private static void changed() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    public static String currentUserId() {
        return currentUserId;
    }

    static synchronized void register(List<Class<? extends MessageContent>> list) {
        types.addAll(list);
    }

    /** Clears every user's data; registered message types stay. */
    public static synchronized void reset() {
        tokens.clear();
        conversations.clear();
        unread.clear();
        roomMembers.clear();
        roomEntries.clear();
        calls.clear();
        receiveListeners.clear();
        kvListeners.clear();
        playedListeners.clear();
        actionListener = null;
        currentUserId = null;
    }

    /**
     * Sends a message as user from: kept in the sender's conversation and in each receiver's (the target of a
     * private message; the other members of a chat room; for a group, whose members the app's server keeps,
     * the connected client). Returns null on success, else the error.
     */
    public static IRongCoreEnum.CoreErrorCode send(String from, Message message) {
        Conversation.ConversationType type = message.getConversationType();
        String target = message.getTargetId();
        List<Message> local = new ArrayList<>();
        Map<Message, String> played = new LinkedHashMap<>();
        boolean mine;
        synchronized (RongCloudService.class) {
            mine = from != null && from.equals(currentUserId);
            if (from == null) {
                return IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID;
            }
            List<String> receivers = new ArrayList<>();
            if (type == Conversation.ConversationType.CHATROOM) {
                IRongCoreEnum.CoreErrorCode error = memberError(from, target);
                if (error != null) {
                    return error;
                }
                receivers.addAll(roomMembers.get(target));
            } else if (type == Conversation.ConversationType.PRIVATE) {
                receivers.add(target);
            } else if (currentUserId != null) {
                receivers.add(currentUserId);
            }
            receivers.remove(from);
            message.setSenderUserId(from);
            message.setMessageId(++lastMessageId);
            message.setSentTime(System.currentTimeMillis());
            store(from, type, target, message, false);
            for (String receiver : receivers) {
                String conversationId = type == Conversation.ConversationType.PRIVATE ? from : target;
                Message copy = Message.obtain(conversationId, type, copyOf(message.getContent()));
                copy.setSenderUserId(from);
                copy.setMessageId(message.getMessageId());
                copy.setSentTime(message.getSentTime());
                store(receiver, type, conversationId, copy, true);
                if (receiver.equals(currentUserId)) {
                    local.add(copy);
                } else {
                    played.put(copy, receiver);
                }
            }
        }
        played.forEach((m, receiver) -> playedListeners.forEach(listener -> listener.accept(receiver, m)));
        for (Message m : local) {
            for (OnReceiveMessageWrapperListener listener : receiveListeners) {
                listener.onReceivedMessage(m, new ReceivedProfile(0));
            }
        }
        if (mine || !local.isEmpty()) {
            changed();
        }
        return null;
    }

    /** Keeps the message in owner's conversation; a signal (content not persisted) is only delivered. */
    private static void store(String owner, Conversation.ConversationType type, String target, Message m, boolean received) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag != null && (tag.flag() & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        String key = owner + "|" + type + "|" + target;
        List<Message> list = conversations.get(key);
        if (list == null) {
            conversations.put(key, list = new ArrayList<>());
        }
        list.add(m);
        if (received && (tag == null || (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED)) {
            unread.put(key, unread(key) + 1);
        }
    }

    private static int unread(String key) {
        Integer count = unread.get(key);
        return count == null ? 0 : count;
    }

    /** The receiver gets its own copy, rebuilt from the encoded bytes when the type is registered. */
    private static MessageContent copyOf(MessageContent content) {
        if (!types.contains(content.getClass())) {
            return content;
        }
        try {
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return content;
        }
    }

    /** The messages of one conversation as user sees it, oldest first. */
    public static synchronized List<Message> messages(String user, Conversation.ConversationType type, String target) {
        List<Message> list = conversations.get(user + "|" + type + "|" + target);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** User's conversations of the given types, latest first. */
    public static synchronized List<Conversation> conversations(String user, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, List<Message>> entry : conversations.entrySet()) {
            String[] key = entry.getKey().split("\\|", 3);
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(key[1]);
            if (key[0].equals(user) && Arrays.asList(types).contains(type)) {
                List<Message> list = entry.getValue();
                result.add(new Conversation(type, key[2], list.get(list.size() - 1), unread(entry.getKey())));
            }
        }
        result.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    public static synchronized int unreadCount(String user, Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : conversations(user, types)) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    public static void clearUnread(String user, Conversation.ConversationType type, String target) {
        Integer count;
        synchronized (RongCloudService.class) {
            count = unread.remove(user + "|" + type + "|" + target);
        }
        if (count != null && user.equals(currentUserId)) {
            changed();
        }
    }

    /** Starts a call of caller with the invited users as its participants; null when caller is not connected. */
    public static synchronized String startCall(String caller, Collection<String> invited) {
        if (caller == null) {
            return null;
        }
        String callId = UUID.randomUUID().toString();
        Set<String> participants = new LinkedHashSet<>(Collections.singleton(caller));
        participants.addAll(invited);
        calls.put(callId, participants);
        return callId;
    }

    /** Adds users to the call; false when there is no such call. */
    public static synchronized boolean addParticipants(String callId, Collection<String> userIds) {
        Set<String> participants = calls.get(callId);
        if (participants == null) {
            return false;
        }
        participants.addAll(userIds);
        return true;
    }

    /** The call's participants, the caller first (null when there is no such call). */
    public static synchronized List<String> participants(String callId) {
        Set<String> participants = calls.get(callId);
        return participants == null ? null : new ArrayList<>(participants);
    }

    /** Null when user is a member of the room, else the service's error. */
    public static synchronized IRongCoreEnum.CoreErrorCode memberError(String user, String roomId) {
        Set<String> members = roomMembers.get(roomId);
        if (members == null) {
            return IRongCoreEnum.CoreErrorCode.RC_CHATROOM_NOT_EXIST;
        }
        return members.contains(user) ? null : IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM;
    }

    /** Joins user to the room; a missing room is created only when create is set. */
    public static IRongCoreEnum.CoreErrorCode joinChatRoom(String user, String roomId, boolean create) {
        synchronized (RongCloudService.class) {
            if (user == null) {
                return IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID;
            }
            if (!roomMembers.containsKey(roomId)) {
                if (!create) {
                    return IRongCoreEnum.CoreErrorCode.RC_CHATROOM_NOT_EXIST;
                }
                roomMembers.put(roomId, new LinkedHashSet<>());
                roomEntries.put(roomId, new LinkedHashMap<>());
            }
            roomMembers.get(roomId).add(user);
        }
        if (user.equals(currentUserId)) {
            for (RongChatRoomClient.KVStatusListener listener : kvListeners) {
                listener.onChatRoomKVSync(roomId);
            }
        }
        return null;
    }

    public static synchronized IRongCoreEnum.CoreErrorCode quitChatRoom(String user, String roomId) {
        IRongCoreEnum.CoreErrorCode error = memberError(user, roomId);
        if (error == null) {
            roomMembers.get(roomId).remove(user);
        }
        return error;
    }

    public static synchronized int memberCount(String roomId) {
        Set<String> members = roomMembers.get(roomId);
        return members == null ? -1 : members.size();
    }

    /** The room's members in the order they joined (none when there is no such room). */
    public static synchronized List<String> members(String roomId) {
        return new ArrayList<>(roomMembers.getOrDefault(roomId, Collections.emptySet()));
    }

    /** A copy of the room's entries (null when there is no such room). */
    public static synchronized Map<String, String> entries(String roomId) {
        Map<String, String> entries = roomEntries.get(roomId);
        return entries == null ? null : new HashMap<>(entries);
    }

    /** Sets entries as user; the room's other members are told. */
    public static IRongCoreEnum.CoreErrorCode setEntries(String user, String roomId, Map<String, String> kv) {
        synchronized (RongCloudService.class) {
            IRongCoreEnum.CoreErrorCode error = memberError(user, roomId);
            if (error != null) {
                return error;
            }
            roomEntries.get(roomId).putAll(kv);
        }
        if (others(user, roomId)) {
            for (RongChatRoomClient.KVStatusListener listener : kvListeners) {
                listener.onChatRoomKVUpdate(roomId, new HashMap<>(kv));
            }
        }
        return null;
    }

    /** Removes entries as user (absent keys are skipped); the room's other members are told. */
    public static IRongCoreEnum.CoreErrorCode removeEntries(String user, String roomId, Collection<String> keys) {
        Map<String, String> removed = new HashMap<>();
        synchronized (RongCloudService.class) {
            IRongCoreEnum.CoreErrorCode error = memberError(user, roomId);
            if (error != null) {
                return error;
            }
            for (String key : keys) {
                if (roomEntries.get(roomId).containsKey(key)) {
                    removed.put(key, roomEntries.get(roomId).remove(key));
                }
            }
        }
        if (!removed.isEmpty() && others(user, roomId)) {
            for (RongChatRoomClient.KVStatusListener listener : kvListeners) {
                listener.onChatRoomKVRemove(roomId, removed);
            }
        }
        return null;
    }

    /** Destroys the room; a connected member is told. */
    public static void destroyChatRoom(String roomId) {
        Set<String> members;
        synchronized (RongCloudService.class) {
            members = roomMembers.remove(roomId);
            roomEntries.remove(roomId);
        }
        RongChatRoomClient.ChatRoomAdvancedActionListener listener = actionListener;
        if (members != null && members.contains(currentUserId) && listener != null) {
            listener.onDestroyed(roomId, IRongCoreEnum.ChatRoomDestroyType.MANUAL);
        }
    }

    /** Whether the connected client is another member of the room than user. */
    private static synchronized boolean others(String user, String roomId) {
        return currentUserId != null && !currentUserId.equals(user) && memberError(currentUserId, roomId) == null;
    }
}
