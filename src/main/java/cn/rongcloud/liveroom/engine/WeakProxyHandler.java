package cn.rongcloud.liveroom.engine;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 回调处理，切换主线程
 */
public class WeakProxyHandler<T> implements InvocationHandler {

    private WeakReference<T> targetRef;

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // The target is read once: release() may run on another thread meanwhile.
        final WeakReference<T> ref = targetRef;
        final T target = ref == null ? null : ref.get();
        // Once the target is collected or released, nothing is invoked: equals and hashCode
        // answer by the proxy's identity, every other call returns null.
        if (target == null) {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            return null;
        }
        // 主线程切换
        if (method.getReturnType().equals(void.class)) {
            // no return value: dispatched on the main thread, except sample buffer output
            if (method.getName().equals("onOutputSampleBuffer")) {
                // Sample buffer output runs synchronously on the calling thread, unlike the other
                // void callbacks.
                return method.invoke(target, args);
            }
            // Other void callbacks are queued to the main thread and the proxy returns at once;
            // the target is checked again when the task runs because it may be released in
            // between.
            MainThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WeakReference<T> now = targetRef;
                        T current = now == null ? null : now.get();
                        if (current != null) {
                            method.invoke(current, args);
                        }
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Methods with a return value run on the caller's thread because the result is needed
            // immediately.
            return method.invoke(target, args);
        }
        return null;
    }

    /**
     * Returns the interfaces of the first class in the hierarchy of {@code in}
     * that directly implements {@code inner}.
     *
     * @param in    The class to retrieve interfaces from.
     * @param inner The interface to look for.
     * @return The interfaces of that class, or an empty array if none is found.
     */
    public static Class<?>[] getProxyInterfaces(Class in, Class inner) {
        // Only interfaces declared directly on this class match; one inherited through a
        // super-interface does not.
        Class[] interfaces = in.getInterfaces();
        boolean found = false;
        for (Class interfaceIn : interfaces) {
            if (interfaceIn == inner) {
                found = true;
                break;
            }
        }
        if (found) {
            return interfaces;
        }
        Class inclz = in.getSuperclass();
        if (inclz != null) {
            return getProxyInterfaces(inclz, inner);
        }
        // No class in the chain declares inner directly.
        return new Class[0];
    }

    public T createProxy(T target, Class<T> inner) {
        // Only a weak reference is held, so the proxy does not keep the target alive; calling
        // again retargets every proxy from this handler.
        targetRef = new WeakReference<>(target);
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(),
                getProxyInterfaces(target.getClass(), inner),
                this);
    }

    /**
     * After release, all proxies from this handler become no-ops.
     */
    public void release() {
        if (targetRef != null) {
            targetRef.clear();
            targetRef = null;
        }
    }
}
