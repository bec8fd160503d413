// Stand-in for RongCloud RTC: one stream's status (cn.rongcloud.rtc.api.report.StatusBean).
package cn.rongcloud.rtc.api.report;

public class StatusBean {
    public String uid;
    public String mediaType;
    public int audioLevel;
}
