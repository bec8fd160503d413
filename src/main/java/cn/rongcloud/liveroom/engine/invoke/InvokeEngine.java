/*
 * Contract of the thread that runs proxied engine calls one at a time. It has an availability
 * flag, a FIFO of waiting tasks, a registry of per-engine callbacks keyed by engine type, and a
 * history of recorded calls. onComplete, inherited from TimingListener, is where a finished task
 * frees the thread.
 */
package cn.rongcloud.liveroom.engine.invoke;

public interface InvokeEngine extends TimingListener {

    /**
     * 当前线程是否空闲：不空闲时任务会放到任务队列
     */
    boolean isAvailable();

    /**
     * 设置当前线程是否空闲
     */
    void setAvailable(boolean available);

    /**
     * 注册引擎：子引擎可以通过 InvokeThread 发现任务
     */
    void registerEngine(String engineType, InvokeQueueCallback callback);

    /**
     * 记录引擎线程的调用
     */
    void recordCall(QueuedTask call);

    /**
     * 向引擎线程发送任务
     */
    void post(Runnable runnable);

    /**
     * 向引擎线程队列发送任务
     */
    void offerTask(TimedTask task);

    /**
     * 执行下一个任务
     */
    void invokeNext();

    /**
     * 清除已记录的调用，log 为 true 时逐条打印
     */
    void clearCalls(boolean log);

    /**
     * 任务队列是否为空
     */
    boolean isQueueEmpty();

    /**
     * 引擎回调：收到属于该引擎的队列任务
     */
    interface InvokeQueueCallback {
        void onTaskReady(TimedTask task);
    }

}
