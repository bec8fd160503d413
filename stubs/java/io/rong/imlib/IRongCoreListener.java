// Stand-in for RongCloud IM core's listener types (io.rong.imlib.IRongCoreListener).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCoreListener {
    interface OnReceiveMessageListener {
        /** left: how many received messages are still to come in this batch. */
        boolean onReceived(Message message, int left);
    }
}
