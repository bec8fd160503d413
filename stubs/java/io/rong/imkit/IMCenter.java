// Stand-in for RongCloud IMKit's centre (io.rong.imkit.IMCenter): holds the conversation screen's click listener.
package io.rong.imkit;

import io.rong.imkit.config.ConversationClickListener;

public class IMCenter {
    private static volatile ConversationClickListener conversationClickListener;

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** Null while none is set. */
    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }
}
