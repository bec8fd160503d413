// Stand-in for RongCloud RTC: a status report (cn.rongcloud.rtc.api.report.StatusReport): round trip and audio levels by stream.
package cn.rongcloud.rtc.api.report;

import java.util.HashMap;
import java.util.Map;

public class StatusReport {
    public int rtt;
    public Map<String, StatusBean> statusAudioSends = new HashMap<>();
    public Map<String, StatusBean> statusAudioRcvs = new HashMap<>();
}
