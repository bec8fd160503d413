package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * A gift the user sent to everyone in the room: the fields of RCChatroomGift under its own type.
 */
@MessageTag(value = "RC:Chatroom:GiftAll", flag = MessageTag.ISPERSISTED)
public class RCChatroomGiftAll extends RCChatroomGift {
    public RCChatroomGiftAll(String userId, String userName, String giftId, String giftName, int count) {
        super(userId, userName, giftId, giftName, count);
    }

    public RCChatroomGiftAll(byte[] data) {
        super(data);
    }
}
