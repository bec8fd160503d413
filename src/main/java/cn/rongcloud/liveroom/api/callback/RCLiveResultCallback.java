/*
 * Callback for engine calls that deliver a T on success.
 */
package cn.rongcloud.liveroom.api.callback;

public interface RCLiveResultCallback<T> extends RCCallback {
    void onResult(T result);
}
