package cn.rongcloud.liveroom.api;

import android.content.Context;

import cn.rongcloud.liveroom.api.interfaces.IRCLiveEngine;
import cn.rongcloud.liveroom.engine.AppContextHolder;
import cn.rongcloud.liveroom.engine.invoke.EngineProvider;

/**
 * Entry of the live-room engine. Call init once (e.g. from Application.onCreate) before the first prepare
 * or join: the engine builds its views and reaches the audio service through that context.
 */
public class RCLiveEngine {

    public static void init(Context context) {
        AppContextHolder.setContext(context.getApplicationContext());
    }

    /**
     * The engine as a proxy: calls that end in a callback run one at a time on the engine's thread, each
     * after the one before has called back.
     */
    public static IRCLiveEngine getInstance() {
        return EngineProvider.getEngine();
    }
}
