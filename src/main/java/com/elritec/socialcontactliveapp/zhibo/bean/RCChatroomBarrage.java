/*
 * Carries one chat text under "content" next to the sender's user fields; getContent reads it back
 * and returns null when it is absent.
 */
package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * A chat line (barrage) the user sent to the room.
 */
@MessageTag(value = "RC:Chatroom:Barrage", flag = MessageTag.ISPERSISTED)
public class RCChatroomBarrage extends RCLiveMessage {
    public RCChatroomBarrage(String userId, String userName, String content) {
        super(userId, userName);
        put("content", content);
    }

    public RCChatroomBarrage(byte[] data) {
        super(data);
    }

    public String getContent() {
        return getString("content");
    }
}
