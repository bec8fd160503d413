/*
 * Runs tasks on the Android main looper through one shared Handler, exposed as an eagerly created
 * singleton. Each task is wrapped so an Exception it throws is printed instead of escaping into
 * the main loop, and a null task is ignored.
 */
package cn.rongcloud.liveroom.engine;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程调度
 */
public class MainThreadExecutor {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static MainThreadExecutor instance = new MainThreadExecutor();

    private MainThreadExecutor() {

    }

    public static MainThreadExecutor getInstance() {
        return instance;
    }

    /**
     * Tasks posted here run in posting order on the main thread, never inline, even when called
     * from the main thread.
     */
    public void post(Runnable task) {
        if (task == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (task != null) {
                        task.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * delayMillis counts from now; the task gets the same null check and exception wrapping as
     * post.
     */
    public void postDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (task != null) {
                        task.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }

}
