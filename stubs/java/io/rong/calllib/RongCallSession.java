// Stand-in for RongCloud's call session (io.rong.calllib.RongCallSession): names a call whose participants the
// in-process RongCloudService keeps (RongCloudService.participants(callId)).
package io.rong.calllib;

public class RongCallSession {
    private final String callId;

    RongCallSession(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }
}
