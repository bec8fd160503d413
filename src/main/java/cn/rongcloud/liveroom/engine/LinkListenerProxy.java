package cn.rongcloud.liveroom.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps a caller's listener so that its void events run on the main thread and the engine holds it only
 * weakly (WeakProxyHandler). release() turns every wrapper made so far into a no-op.
 */
public class LinkListenerProxy {
    private static final List<WeakProxyHandler<?>> handlers = new CopyOnWriteArrayList<>();

    /**
     * The proxy implements the interfaces of the first class, from the listener's own up, that declares any;
     * a null listener gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(T listener) {
        if (listener == null) {
            return null;
        }
        Class<?> type = listener.getClass();
        while (type.getInterfaces().length == 0) {
            type = type.getSuperclass();
        }
        WeakProxyHandler<T> handler = new WeakProxyHandler<>();
        handlers.add(handler);
        return handler.createProxy(listener, (Class<T>) type.getInterfaces()[0]);
    }

    public static void release() {
        for (WeakProxyHandler<?> handler : handlers) {
            handler.release();
        }
        handlers.clear();
    }
}
