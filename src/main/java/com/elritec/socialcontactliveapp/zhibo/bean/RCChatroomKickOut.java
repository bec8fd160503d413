package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * The host put this user out of the live room.
 */
@MessageTag(value = "RC:Chatroom:KickOut", flag = MessageTag.ISPERSISTED)
public class RCChatroomKickOut extends RCLiveMessage {
    public RCChatroomKickOut(String userId, String userName) {
        super(userId, userName);
    }

    public RCChatroomKickOut(byte[] data) {
        super(data);
    }
}
