/*
 * Carries only the user fields; the live room shows it as an entry line.
 */
package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * A user entered the live room.
 */
@MessageTag(value = "RC:Chatroom:Enter", flag = MessageTag.ISPERSISTED)
public class RCChatroomEnter extends RCLiveMessage {
    public RCChatroomEnter(String userId, String userName) {
        super(userId, userName);
    }

    public RCChatroomEnter(byte[] data) {
        super(data);
    }
}
