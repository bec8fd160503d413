package cn.rongcloud.liveroom.engine.invoke;

/**
 * A call of the invoke queue, timed from its creation (its id) to its start and its completion.
 */
public interface TimedTask {
    long getCallId();

    void markStarted();
}
