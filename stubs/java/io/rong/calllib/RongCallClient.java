// Stand-in for RongCloud's call client (io.rong.calllib.RongCallClient): the connected user's current call and its
// participants, kept by the in-process RongCloudService; media (camera, microphone) is the device's and not run.
package io.rong.calllib;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongCallClient {
    private static final RongCallClient instance = new RongCallClient();
    private volatile RongCallSession session;

    public static RongCallClient getInstance() {
        return instance;
    }

    /** The current call; null when none was started or the service no longer has it. */
    public RongCallSession getCallSession() {
        RongCallSession current = session;
        return current != null && RongCloudService.participants(current.getCallId()) != null ? current : null;
    }

    /** Starts a call of the connected user with userIds; nothing starts while no user is connected. */
    public void startCall(Conversation.ConversationType type, String targetId, List<String> userIds) {
        String callId = RongCloudService.startCall(RongCloudService.currentUserId(), userIds);
        if (callId != null) {
            session = new RongCallSession(callId);
        }
    }

    /** Adds userIds to the call; the third list (null from the app) is not used. */
    public void addParticipants(String callId, ArrayList<String> userIds, ArrayList<String> observerUserIds) {
        RongCloudService.addParticipants(callId, userIds);
    }
}
