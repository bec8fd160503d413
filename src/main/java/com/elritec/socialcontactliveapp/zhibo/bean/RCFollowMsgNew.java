package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * A follow notice like RCFollowMsg, under its own type: this user followed the host.
 */
@MessageTag(value = "RC:Chatroom:FollowNew", flag = MessageTag.ISPERSISTED)
public class RCFollowMsgNew extends RCLiveMessage {
    public RCFollowMsgNew(String userId, String userName) {
        super(userId, userName);
    }

    public RCFollowMsgNew(byte[] data) {
        super(data);
    }
}
