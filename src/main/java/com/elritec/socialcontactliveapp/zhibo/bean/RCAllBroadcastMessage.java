/*
 * A persisted chat-room message under its own tag; the content text is stored in the JSON beside
 * the user fields.
 */
package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * A notice the user broadcast to every live room.
 */
@MessageTag(value = "RC:Chatroom:AllBroadcast", flag = MessageTag.ISPERSISTED)
public class RCAllBroadcastMessage extends RCLiveMessage {
    public RCAllBroadcastMessage(String userId, String userName, String content) {
        super(userId, userName);
        put("content", content);
    }

    /**
     * Rebuilds a received message from its encoded bytes.
     */
    public RCAllBroadcastMessage(byte[] data) {
        super(data);
    }

    /**
     * Null when a received message has no content.
     */
    public String getContent() {
        return getString("content");
    }
}
