package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * This user was made an administrator of the live room.
 */
@MessageTag(value = "RC:Chatroom:Admin", flag = MessageTag.ISPERSISTED)
public class RCChatroomAdmin extends RCLiveMessage {
    public RCChatroomAdmin(String userId, String userName) {
        super(userId, userName);
    }

    public RCChatroomAdmin(byte[] data) {
        super(data);
    }
}
