// Stand-in for RongCloud RTC: a room's live session (cn.rongcloud.rtc.api.stream.RCRTCLiveInfo): CDN publish URLs and mix layout,\n// kept by the in-process RTCService for the room.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.RTCService;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

public class RCRTCLiveInfo {
    private final String roomId;
    private final String userId;

    public RCRTCLiveInfo(String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    /** Answers the room's URLs after the change. */
    public void addPublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> callback) {
        changeUrl(url, true, callback);
    }

    public void removePublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> callback) {
        changeUrl(url, false, callback);
    }

    /**
     * This stub answers on the calling thread before the method returns, from the URLs kept by the
     * in-process RTCService; the real SDK asks the RongCloud server and answers later.
     */
    private void changeUrl(String url, boolean add, IRCRTCResultDataCallback<String[]> callback) {
        RTCErrorCode error = RTCService.changePublishUrl(roomId, url, add);
        if (error == null) {
            callback.onSuccess(RTCService.publishUrls(roomId).toArray(new String[0]));
        } else {
            callback.onFailed(error);
        }
    }

    public void setMixConfig(RCRTCMixConfig config, IRCRTCResultCallback callback) {
        RTCErrorCode error = RTCService.setMixConfig(roomId, config);
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailed(error);
        }
    }
}
