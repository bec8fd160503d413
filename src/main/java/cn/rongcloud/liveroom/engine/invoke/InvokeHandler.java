/*
 * Forwards every call on a proxied interface to its target and decides whether it runs now or
 * waits. Void methods whose last parameter is a callback type run on the invoke thread one at a
 * time. For those the callback is wrapped and the thread marked busy, and only the wrapper firing
 * frees it through onComplete. onComplete polls the next queued task and returns it here through
 * onTaskReady. All other methods run at once on the caller's thread, and every decision is made
 * under the invoke thread instance's monitor.
 */
package cn.rongcloud.liveroom.engine.invoke;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.callback.RCCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.engine.LiveRoomHelper;
import cn.rongcloud.liveroom.engine.WeakProxyHandler;
import cn.rongcloud.liveroom.utils.VMLog;

import com.pridevik.enums.DetailLevel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 调用处理者
 * 每个被代理对象一个，将调用分发到调用线程
 */
public class InvokeHandler<T> implements InvocationHandler, InvokeEngine.InvokeQueueCallback {
    private T target;
    /**
     * The target's simple class name, used as the registry key and to match queued tasks back to a
     * handler.
     */
    private String engineType;
    private String tag = "RCInvokeHandler";

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        synchronized (InvokeThread.getInstance()) {
            return dispatch(method, args, false);
        }
    }

    /**
     * Must run before the proxy is used, since it sets the target and registers this handler.
     * Registration keeps the first handler for a class name, so that handler receives every queued
     * task of that type.
     */
    public T createProxy(T target, Class<T> tClass) {
        this.target = target;
        this.engineType = target.getClass().getSimpleName();
        this.tag = this.tag+"_"+this.engineType;
        InvokeThread.getInstance().registerEngine(engineType,this);
        ClassLoader loader = target.getClass().getClassLoader();
        Class<?>[] proxyInterfaces  = WeakProxyHandler.getProxyInterfaces(target.getClass(), tClass);
        return (T)Proxy.newProxyInstance(loader,proxyInterfaces,this);
    }

    public void invokeAsync(final Method method, final Object[] args) {
        final String methodName = method.getName();
        QueuedTask queuedTask = new QueuedTask(methodName, System.nanoTime(), args);
        InvokeThread.getInstance().recordCall(queuedTask);
        InvokeThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    VMLog.d(tag, "invoke: " + methodName + " id = " + InvokeUtils.getCallId(args));
                    // The start time is stamped on the wrapper just before the target runs, so the
                    // logged wait covers time spent in the queue and in the looper.
                    InvokeUtils.completeTask(args);
                    // The target must eventually fire the wrapped callback; until then the thread
                    // stays unavailable and later async calls stay queued.
                    method.invoke(target, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    // A target that throws has failed: the caller is told and the thread freed.
                    LiveRoomHelper.notifyError((RCCallback) args[args.length - 1], new RCLiveError(RCError.Unknown_Error));
                }
            }
        });
    }

    /**
     * Callers hold the invoke thread's lock, which every handler shares, so checks and updates of
     * the shared available flag are atomic across handlers.
     */
    private Object dispatch(Method method, Object[] args, boolean isFromQueue) throws Throwable {

        VMLog.d(tag, method.getName() + ": from " + (isFromQueue ? "queue" : "api") + "  available: " + InvokeThread.getInstance().isAvailable());
        boolean isVoidMethod = method.getReturnType().equals(void.class);
        // prepareArgs wraps the callback in place, so a task taken from the queue already holds
        // its wrapper.
        if (isVoidMethod && InvokeUtils.prepareArgs(method, args, InvokeThread.getInstance())) {
            if (InvokeThread.getInstance().isAvailable()) {
                // Waiting tasks go first. With [A] queued and the thread idle, a new call B is
                // appended to give [A, B], and invokeNext starts A. A task from the queue skips
                // this check because it was just polled.
                if (InvokeThread.getInstance().isQueueEmpty() || isFromQueue) {
                    // Cleared before posting, so calls that arrive while this one runs are queued.
                    InvokeThread.getInstance().setAvailable(false);
                    invokeAsync(method, args);
                } else {
                    InvokeUtils.MethodTask task = new InvokeUtils.MethodTask(engineType, method, args);
                    InvokeThread.getInstance().offerTask(task);
                    VMLog.e(tag, "queue offer: " + method.getName() + " id = " + task.getCallId() + " and invoke next ", DetailLevel.msg);
                    InvokeThread.getInstance().invokeNext();
                }
            } else {
                InvokeUtils.MethodTask task = new InvokeUtils.MethodTask(engineType, method, args);
                VMLog.e(tag, "queue offer: " + method.getName() + " id = " + task.getCallId(), DetailLevel.msg);
                InvokeThread.getInstance().offerTask(task);
            }
        } else {
            // Non-void or callback-less methods run on the caller's thread whether or not the
            // invoke thread is busy, and the target's own exception is rethrown.
            VMLog.d(tag, "syn invoke: " + method.getName());
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            InvokeThread.getInstance().recordCall(new QueuedTask(method.getName(), System.nanoTime(), args));
            // When the thread is idle, a synchronous call also starts one queued task, if any.
            if (InvokeThread.getInstance().isAvailable()) {
                InvokeThread.getInstance().invokeNext();
            }
            return result;
        }
        return null;
    }

    @Override
    public void onTaskReady(TimedTask task) {
        if (null == task) {
            return;
        }
        if (task instanceof InvokeUtils.MethodTask) {
            InvokeUtils.MethodTask methodTask = (InvokeUtils.MethodTask) task;
            VMLog.e(tag,"invokeNextFromQueue: method engine is "+methodTask.engineType+" current is "+ this.engineType,DetailLevel.msg);
            // A polled task typed for another engine is not run here and is not put back.
            if (TextUtils.equals(methodTask.engineType,this.engineType)) {
                VMLog.d(tag,"invokeNextFromQueue: "+methodTask.method.getName());
                try {
                    // The lock is taken again because this path comes from onComplete, on whatever
                    // thread fired the callback, not through invoke.
                    synchronized (InvokeThread.getInstance()) {
                        dispatch(methodTask.method, methodTask.args, true);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

        } else if (task instanceof InvokeUtils.TimedRunnable) {
            InvokeUtils.TimedRunnable timedRunnable = (InvokeUtils.TimedRunnable) task;
            InvokeThread.getInstance().post(timedRunnable);
        }else {
            VMLog.e(tag,"invokeNextFromQueue: no support type ",DetailLevel.msg);
        }
    }
}
