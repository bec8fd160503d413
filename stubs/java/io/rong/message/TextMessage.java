// Stand-in for RongCloud IM's text message (io.rong.message.TextMessage): a text, stored and counted as unread.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    private final String content;

    public TextMessage(byte[] bytes) {
        content = new String(bytes, StandardCharsets.UTF_8);
    }

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    @Override
    public byte[] encode() {
        // Plain UTF-8 here; RongCloud's TextMessage encodes a JSON object holding the content.
        return content.getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }
}
