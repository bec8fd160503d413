// Stand-in for RongCloud IM core's client entry (io.rong.imlib.RongCoreClient): the connected user and the
// receive listeners; state is kept by RongCloudService.
package io.rong.imlib;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;

public class RongCoreClient {
    private static final RongCoreClient instance = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return instance;
    }

    /** Null while no user is connected. */
    public String getCurrentUserId() {
        return RongCloudService.currentUserId();
    }

    /** Messages that reach the connected user are handed to every listener added here. */
    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !RongCloudService.receiveListeners.contains(listener)) {
            RongCloudService.receiveListeners.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        RongCloudService.receiveListeners.remove(listener);
    }
}
