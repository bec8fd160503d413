package com.elritec.socialcontactliveapp.bean;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A request to join the host's multi-person room; content is the id of the user asking. It is a
 * signal, neither stored nor counted as unread.
 */
@MessageTag(value = "App:ApplyMsg", flag = MessageTag.NONE)
public class ApplyMessage extends MessageContent {
    private String content;

    public ApplyMessage(byte[] data) {
        content = new String(data, StandardCharsets.UTF_8);
    }

    private ApplyMessage() {
    }

    public static ApplyMessage obtain(String userId) {
        ApplyMessage message = new ApplyMessage();
        message.content = userId;
        return message;
    }

    @Override
    public byte[] encode() {
        return content.getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }
}
