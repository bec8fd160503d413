package cn.rongcloud.liveroom.weight.wrapper;

import cn.rongcloud.liveroom.engine.MainThreadExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a view task on the main thread once its state is ready: onChecked is asked at once, then every 100 ms
 * for 5 s, and onAlign runs the first time it holds. A newer task with the same id replaces a waiting one.
 */
public class AlignQueue {
    private static final AlignQueue queue = new AlignQueue();
    private static final long INTERVAL_MS = 100;
    private static final int TRIES = 50;
    private final Map<Integer, RCAliginListener> waiting = new ConcurrentHashMap<>();

    public static AlignQueue get() {
        return queue;
    }

    public void align(int id, RCAliginListener listener) {
        waiting.put(id, listener);
        check(id, listener, 0);
    }

    private void check(final int id, final RCAliginListener listener, final int tries) {
        MainThreadExecutor.getInstance().postDelayed(() -> {
            if (waiting.get(id) != listener) {
                return;
            }
            if (listener.onChecked()) {
                waiting.remove(id, listener);
                listener.onAlign();
            } else if (tries < TRIES) {
                check(id, listener, tries + 1);
            } else {
                waiting.remove(id, listener);
            }
        }, tries == 0 ? 0 : INTERVAL_MS);
    }

    public interface RCAliginListener {
        boolean onChecked();

        void onAlign();
    }
}
