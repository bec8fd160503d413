// Stand-in for RongCloud RTC: the engine's implementation class (cn.rongcloud.rtc.engine.RTCEngineImpl), the one RCRTCEngine gives.
package cn.rongcloud.rtc.engine;

import cn.rongcloud.rtc.api.RCRTCEngine;

public class RTCEngineImpl extends RCRTCEngine {
    private static final RTCEngineImpl instance = new RTCEngineImpl();

    public static RTCEngineImpl getInstance() {
        return instance;
    }
}
