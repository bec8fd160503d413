// Stand-in for RongCloud RTC: the role switch callback with data (cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleDataCallback).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCSwitchRoleDataCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailed(RTCErrorCode errorCode);

    /** The service took the user out of the room while switching. */
    public abstract void onKicked();
}
