// Stand-in for RongCloud IM's receive details (io.rong.imlib.model.ReceivedProfile).
package io.rong.imlib.model;

public class ReceivedProfile {
    private final int left;

    public ReceivedProfile(int left) {
        this.left = left;
    }

    /** How many received messages are still to come in this batch. */
    public int getLeft() {
        return left;
    }
}
