/*
 * A history entry holding the method name, the nanoTime when it was recorded, and the last
 * argument's call id, or -1 without a wrapper.
 */
package cn.rongcloud.liveroom.engine.invoke;

public class QueuedTask {

    protected long callId;
    protected long startNanos;
    protected String methodName;

    public QueuedTask(String methodName, long startNanos, Object[] args) {
        this.methodName = methodName;
        this.startNanos = startNanos;
        this.callId = InvokeUtils.getCallId(args);
    }

}
