/*
 * Carries only the user fields; the live room sends it after a successful follow and shows it as a
 * follow line.
 */
package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.MessageTag;

/**
 * This user followed the host.
 */
@MessageTag(value = "RC:Chatroom:Follow", flag = MessageTag.ISPERSISTED)
public class RCFollowMsg extends RCLiveMessage {
    public RCFollowMsg(String userId, String userName) {
        super(userId, userName);
    }

    public RCFollowMsg(byte[] data) {
        super(data);
    }
}
