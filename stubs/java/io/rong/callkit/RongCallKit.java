// Stand-in for RongCloud CallKit (io.rong.callkit.RongCallKit): starts a multi-user call through RongCallClient.
// Camera and microphone are the device's, so no call screen opens; the call's state is the in-process service's.
package io.rong.callkit;

import android.content.Context;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class RongCallKit {
    public enum CallMediaType {
        CALL_MEDIA_TYPE_VIDEO
    }

    /** Starts a call of the connected user in the conversation, with userIds invited. */
    public static void startMultiCall(Context context, Conversation.ConversationType type, String targetId,
                                      CallMediaType mediaType, ArrayList<String> userIds) {
        RongCallClient.getInstance().startCall(type, targetId, userIds);
    }
}
