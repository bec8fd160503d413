// Stand-in for RongCloud RTC: audio routing (cn.rongcloud.rtc.api.RCRTCAudioRouteManager); speaker and headset are devices: plain.
package cn.rongcloud.rtc.api;

import android.content.Context;

public class RCRTCAudioRouteManager {
    private static final RCRTCAudioRouteManager instance = new RCRTCAudioRouteManager();
    private Context context;

    public static RCRTCAudioRouteManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void unInit() {
        context = null;
    }
}
