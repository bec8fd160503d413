// Stand-in for RongCloud RTC: one user's audio level in a live room (cn.rongcloud.rtc.api.report.RCRTCLiveAudioState).
package cn.rongcloud.rtc.api.report;

public class RCRTCLiveAudioState {
    public String userId;
    public int audioLevel;
}
