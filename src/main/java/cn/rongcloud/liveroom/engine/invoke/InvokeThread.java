/*
 * A single background HandlerThread that serializes the asynchronous engine calls. Handlers post
 * work to its looper, park tasks in a FIFO while it is busy, and register a callback per engine
 * type. invokeNext polls the head and routes it to the callback for its type. onComplete, reached
 * when a wrapped callback fires, marks the thread idle and starts the next task.
 */
package cn.rongcloud.liveroom.engine.invoke;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.rongcloud.liveroom.utils.VMLog;

import com.pridevik.enums.DetailLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class InvokeThread extends HandlerThread implements InvokeEngine {

    private static volatile InvokeEngine instance;
    /**
     * Nothing in this class checks the flag; InvokeHandler reads it to choose between posting and
     * queueing.
     */
    private volatile boolean isIdle = true;

    public static InvokeEngine getInstance() {
        if (instance == null) {
            synchronized (InvokeThread.class) {
                if (instance == null) {
                    instance = new InvokeThread();
                }
            }
        }
        return instance;
    }

    private final Queue<TimedTask> taskQueue = new ConcurrentLinkedQueue<>();
    private final Map<String,InvokeQueueCallback> engineCallbacks = new HashMap<>();
    /**
     * Grows with each recorded call until clearCalls empties it; 256 is only the starting
     * capacity.
     */
    private final List<QueuedTask> pastCalls = new ArrayList<>(256);
    private final Handler handler;

    private InvokeThread() {
        super("RCInvokeThread");
        // Started before getLooper, which waits until the thread's looper exists.
        start();
        handler = new Handler(getLooper());
    }
    @Override
    public void registerEngine(String engineType, InvokeQueueCallback callback){
        if (engineCallbacks != null && !engineCallbacks.containsKey(engineType)) {
            engineCallbacks.put(engineType, callback);
        }
    }

    @Override
    public synchronized void clearCalls(boolean log) {
        if (pastCalls != null) {
            if (log) {
                for (QueuedTask task : pastCalls) {
                    VMLog.d("RCInvokeThread", "clear method: " + task.methodName);
                }
            }
            pastCalls.clear();
        }
    }

    @Override
    public synchronized boolean isQueueEmpty() {
        return taskQueue.isEmpty();
    }

    public synchronized TimedTask pollTask() {
        return taskQueue != null ? taskQueue.poll() : null;
    }
    @Override
    public void setAvailable(boolean available) {
        isIdle = available;
    }

    @Override
    public boolean isAvailable() {
        return isIdle;
    }

    @Override
    public void post(Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public synchronized void recordCall(QueuedTask call) {
        if (pastCalls != null) {
            pastCalls.add(call);
        }
    }

    @Override
    public synchronized void offerTask(TimedTask task) {
        if (taskQueue != null) {
            taskQueue.offer(task);
        }
    }

    @Override
    public void invokeNext() {
        // There is no availability check here; callers decide when the next task may run.
        final TimedTask task = pollTask();
        if (task == null) {
            return;
        }
        // A task of any other type, or with an empty type, finds no callback and is dropped after
        // the log.
        String engineType = "";
        if (task instanceof InvokeUtils.TimedRunnable) {
            engineType = ((InvokeUtils.TimedRunnable) task).engineType;
        } else if (task instanceof InvokeUtils.MethodTask) {
            engineType = ((InvokeUtils.MethodTask) task).engineType;
        }

        InvokeQueueCallback callback = TextUtils.isEmpty(engineType) ? null : engineCallbacks.get(engineType);
        if(callback != null){
            callback.onTaskReady(task);
        }else {
            VMLog.e("RCInvokeThread","no support engine type ",DetailLevel.msg);
        }
    }

    @Override
    public void onComplete(long id, long timeToQueue, long timeToComplete) {
        // Times arrive in nanoseconds and are logged in whole milliseconds, so a 2,500,000 ns wait
        // logs as 2.
        VMLog.d("RCInvokeThread", "onComplete: id = " + id + " wait: " + (timeToQueue / 1000000) + " invoke: " + (timeToComplete / 1000000));
        // Frees the thread before polling, so the dispatch of the next task sees the thread
        // available and runs it.
        InvokeThread.getInstance().setAvailable(true);
        invokeNext();
    }

}
