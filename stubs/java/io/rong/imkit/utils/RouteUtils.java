// Stand-in for RongCloud IMKit's router (io.rong.imkit.utils.RouteUtils): opens the kit's screens, or the app's
// activities registered in their place.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imlib.model.Conversation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RouteUtils {
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TARGET_ID = "targetId";
    private static final Map<RongActivityType, Class<? extends Activity>> activities = new ConcurrentHashMap<>();

    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    /** Opens the conversation screen; the plain screen has no emoji panel, so the last argument changes nothing. */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   boolean disableEmoji) {
        Class<? extends Activity> screen = activities.get(RongActivityType.ConversationActivity);
        Intent intent = new Intent(context, screen == null ? RongConversationActivity.class : screen);
        start(context, intent.putExtra(CONVERSATION_TYPE, type.name()).putExtra(TARGET_ID, targetId));
    }

    /** Opens the activity registered as the conversation list; the kit has none of its own. */
    public static void routeToConversationListActivity(Context context) {
        Class<? extends Activity> screen = activities.get(RongActivityType.ConversationListActivity);
        if (screen != null) {
            start(context, new Intent(context, screen));
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
