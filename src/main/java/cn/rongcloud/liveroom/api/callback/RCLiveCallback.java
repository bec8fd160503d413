/*
 * Callback for engine calls that report only success or failure.
 */
package cn.rongcloud.liveroom.api.callback;

public interface RCLiveCallback extends RCCallback {
    void onSuccess();
}
