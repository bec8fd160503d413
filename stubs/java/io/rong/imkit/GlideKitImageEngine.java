// Stand-in for RongCloud IMKit's image engine (io.rong.imkit.GlideKitImageEngine): loads the kit's portraits with
// Glide; the app's subclass may change how.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine {
    /** A row's portrait in the conversation list. */
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** A sender's portrait in the conversation screen. */
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
