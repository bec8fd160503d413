// Stand-in for RongCloud IMKit's entry (io.rong.imkit.RongIM): init, connect, disconnect and logout over the IM
// core stand-in (io.rong.imlib.RongIMClient, answered by the in-process RongCloudService).
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM instance = new RongIM();

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * The in-process service needs no app key and has no push channel. Its state lives with this
     * process, so a new client (a new application) starts it empty.
     */
    public static void init(Application application, String appKey, boolean enablePush) {
        RongCloudService.reset();
        cn.rongcloud.rtc.RTCService.reset();
    }

    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, timeLimit, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
