package cn.rongcloud.liveroom.engine;

import android.content.Context;

/**
 * The application context the engine works with, handed in by RCLiveEngine.init.
 */
public class AppContextHolder {
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }
}
