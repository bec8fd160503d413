package cn.rongcloud.liveroom.engine.invoke;

/**
 * Told when a queued call has called back: its id, the nanoseconds it waited and ran.
 */
public interface TimingListener {
    void onComplete(long id, long timeToQueue, long timeToComplete);
}
