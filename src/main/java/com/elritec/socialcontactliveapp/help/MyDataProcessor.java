package com.elritec.socialcontactliveapp.help;

import io.rong.imkit.config.DataProcessor;
import io.rong.imlib.model.Conversation;

/**
 * The message list shows the private chats; the app has no group chats to list.
 */
public class MyDataProcessor implements DataProcessor<Conversation> {
    @Override
    public Conversation.ConversationType[] supportedTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
    }
}
