/*
 * Stores gift id, name and count as JSON keys beside the user fields, and the byte[] constructor
 * restores them on receipt.
 */
package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * A gift the user sent to the host: gift id, name and count.
 */
@MessageTag(value = "RC:Chatroom:Gift", flag = MessageTag.ISPERSISTED)
public class RCChatroomGift extends RCLiveMessage {
    public RCChatroomGift(String userId, String userName, String giftId, String giftName, int count) {
        super(userId, userName);
        put("giftId", giftId);
        put("giftName", giftName);
        put("count", count);
    }

    public RCChatroomGift(byte[] data) {
        super(data);
    }

    public String getGiftId() {
        return getString("giftId");
    }

    public String getGiftName() {
        return getString("giftName");
    }

    /**
     * Returns 0 when a received message has no count.
     */
    public int getCount() {
        return getInt("count");
    }
}
