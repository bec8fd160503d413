/*
 * A persisted chat room message tagged RC:Chatroom:Like, built either from a user's id and name to
 * send or from encoded bytes.
 */
package com.elritec.socialcontactliveapp.zhibo.weiget;

import com.elritec.socialcontactliveapp.zhibo.bean.RCLiveMessage;

import io.rong.imlib.MessageTag;

/**
 * This user liked the live room.
 */
@MessageTag(value = "RC:Chatroom:Like", flag = MessageTag.ISPERSISTED)
public class RCChatroomLike extends RCLiveMessage {
    public RCChatroomLike(String userId, String userName) {
        super(userId, userName);
    }

    public RCChatroomLike(byte[] data) {
        super(data);
    }
}
