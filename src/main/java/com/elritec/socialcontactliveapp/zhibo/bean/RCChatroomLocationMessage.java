/*
 * Carries the place text under "content"; getContent returns null when a received message lacks
 * it.
 */
package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * The user's location (a place name) shared in the room.
 */
@MessageTag(value = "RC:Chatroom:Location", flag = MessageTag.ISPERSISTED)
public class RCChatroomLocationMessage extends RCLiveMessage {
    public RCChatroomLocationMessage(String userId, String userName, String content) {
        super(userId, userName);
        put("content", content);
    }

    public RCChatroomLocationMessage(byte[] data) {
        super(data);
    }

    public String getContent() {
        return getString("content");
    }
}
