// Stand-in for RongCloud RTC: the microphone stream (cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream); the microphone is a device: plain.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCMicOutputStream extends RCRTCAudioOutputStream {
    private RCRTCParamsType.AudioQuality quality = RCRTCParamsType.AudioQuality.SPEECH;
    private RCRTCParamsType.AudioScenario scenario = RCRTCParamsType.AudioScenario.DEFAULT;

    public RCRTCMicOutputStream(String userId) {
        super(userId);
    }

    public void setAudioQuality(RCRTCParamsType.AudioQuality quality, RCRTCParamsType.AudioScenario scenario) {
        this.quality = quality;
        this.scenario = scenario;
    }
}
