// Stand-in for RongCloud RTC: the role switch callback (cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleCallback).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCSwitchRoleCallback {
    public abstract void onSuccess();

    public abstract void onFailed(RTCErrorCode errorCode);

    /** The service took the user out of the room while switching. */
    public abstract void onKicked();
}
