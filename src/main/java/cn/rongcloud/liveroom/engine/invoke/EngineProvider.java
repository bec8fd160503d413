/*
 * Hands out interface proxies, so engine, link and seat calls go through an InvokeHandler and run
 * on the shared invoke thread. Each accessor builds its proxy once under a lock and afterwards
 * returns the stored one.
 */
package cn.rongcloud.liveroom.engine.invoke;

import android.os.Handler;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.interfaces.ILinkManager;
import cn.rongcloud.liveroom.api.interfaces.IRCLiveEngine;
import cn.rongcloud.liveroom.api.interfaces.ISeatManager;
import cn.rongcloud.liveroom.engine.LiveEngineImpl;

/**
 * 引擎提供者
 * 引擎线程可以接受任意线程的调用，所有任务都是异步串行的。
 * 业务层的每个任务最终都会通过一个统一的回调返回，此时便是一个任务结束，然后进行下一个任务。
 */
public class EngineProvider {

    private static volatile ILinkManager  linkManager;
    private static volatile ISeatManager  seatManager;
    private static volatile IRCLiveEngine engine;
    private static volatile InvokeHandler<IRCLiveEngine> engineFactory;

    /**
     * Double-checked creation: the volatile field lets later callers skip the lock, and the lock,
     * shared by all three accessors, makes the first creation happen once.
     */
    public static IRCLiveEngine getEngine() {
        if (engine == null) {
            synchronized (RCLiveEngine.class) {
                if (engine == null) {
                    LiveEngineImpl liveEngineImpl = LiveEngineImpl.getInstance();
                    // The handler registers itself with the invoke thread inside createProxy.
                    engineFactory = new InvokeHandler<>();
                    engine = engineFactory.createProxy(liveEngineImpl, IRCLiveEngine.class);
                }
            }
        }
        return engine;
    }

    /**
     * The argument is used only on the first call; later calls return the first proxy whatever
     * manager they pass.
     */
    public static ILinkManager getLinkManager(ILinkManager manager) {
        if (linkManager == null) {
            synchronized (RCLiveEngine.class) {
                if (linkManager == null) {
                    InvokeHandler<ILinkManager> factory = new InvokeHandler<>();
                    linkManager = factory.createProxy(manager, ILinkManager.class);
                }
            }
        }
        return linkManager;
    }

    /**
     * Same rule: the first manager passed is the one every later call reaches.
     */
    public static ISeatManager getSeatManager(ISeatManager manager) {
        if (seatManager == null) {
            synchronized (RCLiveEngine.class) {
                if (seatManager == null) {
                    InvokeHandler<ISeatManager> factory = new InvokeHandler<>();
                    seatManager = factory.createProxy(manager, ISeatManager.class);
                }
            }
        }
        return seatManager;
    }

    /**
     * The runnable goes straight to the thread's looper, delay ms later. It bypasses the task queue
     * and the available flag.
     */
    public static void runOnInvokeThread(String runnableName, Runnable runnable, long delay) {
        // A new Handler is built on each call, but every one of them posts to the invoke thread's
        // single looper.
        new Handler(((InvokeThread) InvokeThread.getInstance()).getLooper()).postDelayed(runnable, delay);
    }
}
