package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * A voice clip the user sent to the room: its URL and duration in seconds.
 */
@MessageTag(value = "RC:Chatroom:Voice", flag = MessageTag.ISPERSISTED)
public class RCChatroomVoice extends RCLiveMessage {
    public RCChatroomVoice(String userId, String userName, String url, int duration) {
        super(userId, userName);
        put("url", url);
        put("duration", duration);
    }

    public RCChatroomVoice(byte[] data) {
        super(data);
    }

    public String getUrl() {
        return getString("url");
    }

    public int getDuration() {
        return getInt("duration");
    }
}
