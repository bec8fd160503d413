/*
 * Helpers and task types for the invoke thread's timing and queueing. prepareArgs replaces a
 * trailing callback argument with a wrapper. When the callback fires, the wrapper reports
 * creation, start and finish times to a TimingListener before passing the result on, which is how
 * the invoke thread learns a call has finished. MethodTask holds a deferred proxied call and takes
 * its id and start mark from that wrapper, while TimedRunnable times a plain runnable.
 */
package cn.rongcloud.liveroom.engine.invoke;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.utils.VMLog;

import java.lang.reflect.Method;

public class InvokeUtils {

    /**
     * 准备参数
     */
    protected static boolean prepareArgs(Method method, Object[] args, TimingListener listener) {
        // Returns true only when the declared last parameter is exactly RCLiveCallback or
        // RCLiveResultCallback, compared with ==, so a subtype parameter counts as no callback.
        // For foo(String, RCLiveCallback) with args ["r1", cb], args becomes ["r1",
        // CallbackWrapper(cb)] in place. A call with no arguments gives false.
        int argsLength = args == null ? 0 : args.length;
        if (argsLength > 0) {
            Object argsLast = args[argsLength - 1];
            Class[] paramTypes = method.getParameterTypes();
            Class paramsLast = paramTypes.length > 0 ? paramTypes[(paramTypes.length - 1)] : null;
            if (paramsLast == RCLiveCallback.class) {
                // An existing wrapper is kept, so re-dispatching a queued task keeps its original
                // id and creation time. A null callback is wrapped too, and the wrapper skips the
                // missing delegate.
                if (!(argsLast instanceof CallbackWrapper)) {
                    args[(argsLength - 1)] = new CallbackWrapper((RCLiveCallback) argsLast, listener);
                }
                return true;
            }
            if (paramsLast == RCLiveResultCallback.class) {
                if (!(argsLast instanceof ResultCallbackWrapper)) {
                    args[(argsLength - 1)] = new ResultCallbackWrapper((RCLiveResultCallback) argsLast, listener);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 标记最后一个参数回调的开始执行时间
     */
    public static void completeTask(Object[] args) {
        int argsLength = args == null ? 0 : args.length;
        // Anything other than a TimedTask in last place is left alone.
        Object argsLast = argsLength > 0 ? args[(argsLength - 1)] : null;
        if (argsLast instanceof TimedTask){
            ((TimedTask) argsLast).markStarted();
        }
    }

    /**
     * 获取回调 ID
     */
    public static long getCallId(Object[] args) {
        int argsLength = args == null ? 0 : args.length;
        Object argsLast = argsLength > 0 ? args[(argsLength - 1)] : null;
        // Returns -1 when there are no arguments or the last one is not a TimedTask.
        return argsLast instanceof TimedTask ?((TimedTask) argsLast).getCallId():-1L;
    }

    /**
     * 回调协同包装
     */
    public static class CallbackWrapper implements RCLiveCallback, TimedTask {
        /**
         * The nanoTime at creation, serving both as the call id and as the base of the reported
         * wait.
         */
        private final long createdNanos;
        /**
         * Stays 0 unless markStarted runs before the callback fires, and both reported times are
         * measured from it.
         */
        private long startNanos = 0L;
        private final TimingListener listener;
        private final RCLiveCallback delegate;

        public CallbackWrapper(RCLiveCallback resultCallback, TimingListener listener) {
            this.delegate = resultCallback;
            this.listener = listener;
            this.createdNanos = System.nanoTime();
        }

        @Override
        public long getCallId() {
            return this.createdNanos;
        }

        @Override
        public void markStarted() {
            this.startNanos = System.nanoTime();
        }

        public void onError(int errorCode, RCLiveError error) {
            // The listener runs before the delegate, so the invoke thread is freed and the next
            // queued task dispatched before the caller's callback runs. A call created at
            // 1,000,000 ns, started at 3,000,000 and finished at 8,000,000 gives a wait of
            // 2,000,000 and an invoke time of 5,000,000.
            if (listener != null) {
                long complete = System.nanoTime();
                listener.onComplete(
                        this.createdNanos, this.startNanos - this.createdNanos, complete - this.startNanos);
            }
            if (delegate != null) {
                delegate.onError(errorCode, error);
            }
        }

        public void onSuccess() {
            // Completion is reported in the same order as in onError, on success and on error
            // alike.
            if (listener != null) {
                long complete = System.nanoTime();
                listener.onComplete(
                        this.createdNanos, this.startNanos - this.createdNanos, complete - this.startNanos);
            }
            if (delegate != null) {
                delegate.onSuccess();
            }
        }
    }

    /**
     * 回调协同包装
     */
    public static class ResultCallbackWrapper<T> implements RCLiveResultCallback<T>, TimedTask {
        /**
         * Same timing fields and order as CallbackWrapper, for callbacks that carry a result.
         */
        private final long createdNanos;
        private long startNanos = 0L;
        private final RCLiveResultCallback<T> delegate;
        private final TimingListener listener;

        public ResultCallbackWrapper(RCLiveResultCallback<T> delegate, TimingListener listener) {
            this.delegate = delegate;
            this.listener = listener;
            this.createdNanos = System.nanoTime();
        }

        @Override
        public long getCallId() {
            return createdNanos;
        }

        @Override
        public void markStarted() {
            this.startNanos = System.nanoTime();
        }

        @Override
        public void onError(int errorCode, RCLiveError error) {
            if (listener != null) {
                long complete = System.nanoTime();
                listener.onComplete(
                        createdNanos, startNanos - createdNanos, complete - startNanos);
            }
            if (delegate != null) {
                delegate.onError(errorCode, error);
            }
        }

        @Override
        public void onResult(T result) {
            // Completion is reported first here too, whatever the result value, including null.
            if (listener != null) {
                long complete = System.nanoTime();
                listener.onComplete(
                        createdNanos, startNanos - createdNanos, complete - startNanos);
            }

            if (delegate != null) {
                delegate.onResult(result);
            }
        }


    }

    /**
     * Holds a deferred call. Its id and start mark come from the wrapper in its last argument, so
     * the call keeps the same id whether it is logged on queueing or on running.
     */
    public static class MethodTask  implements TimedTask{
        public String engineType;
        public Method method;
        public Object[] args;

        public MethodTask(String engineType,Method method, Object[] args) {
            this.engineType = engineType;
            this.method = method;
            this.args = args;
        }
        @Override
        public long getCallId() {
            return InvokeUtils.getCallId(args);
        }

        @Override
        public void markStarted() {
            InvokeUtils.completeTask(args);
        }
    }

    /**
     * Posted by InvokeHandler when it comes off the queue. run does not call markStarted, so
     * startNanos is set only if something calls it first.
     */
    public static class TimedRunnable implements Runnable, TimedTask {
        private long createdNanos;
        protected long startNanos;
        protected String runnableName;
        /**
         * invokeNext uses this to find the callback that receives the task.
         */
        protected String engineType;
        private Runnable runnable;
        private TimingListener listener;

        public TimedRunnable(String engineType, String runnableName, Runnable runnable, TimingListener listener) {
            this.engineType = engineType;
            this.runnableName = runnableName;
            this.runnable = runnable;
            this.listener = listener;
            this.createdNanos = System.nanoTime();
        }

        @Override
        public long getCallId() {
            return createdNanos;
        }

        @Override
        public void markStarted() {
            this.startNanos = System.nanoTime();
        }

        @Override
        public void run() {
            VMLog.d("RCInvokeHandler_" + engineType, "invoke runnable: " + runnableName + " id = " + createdNanos);
            if (runnable != null) {
                runnable.run();
            }
            if (listener != null) {
                listener.onComplete(createdNanos, startNanos - createdNanos, System.nanoTime() - startNanos);
            }
        }
    }
}
