// Stand-in for RongCloud RTC: the status report listener (cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.RCRTCLiveAudioState;
import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.List;

public abstract class IRCRTCStatusReportListener {
    public void onConnectionStats(StatusReport report) {
    }

    public void reportLiveAudioStates(List<RCRTCLiveAudioState> states) {
    }
}
