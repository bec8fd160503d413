// Stand-in for RongCloud IMKit's list data processor (io.rong.imkit.config.DataProcessor): which conversation
// types the list loads, and the filter whose result the list shows.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface DataProcessor<T> {
    default Conversation.ConversationType[] supportedTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
    }

    default List<T> filtered(List<T> data) {
        return data;
    }
}
