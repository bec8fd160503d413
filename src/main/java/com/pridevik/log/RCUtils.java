package com.pridevik.log;

import com.pridevik.domain.StackInfo;

public class RCUtils {

    /**
     * The current thread's stack from frame start on, at most Logger's stackCount frames.
     */
    public static StackInfo[] getTracts(int start) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int count = Math.max(0, Math.min(((Logger) Logger.get()).stackCount, elements.length - start));
        StackInfo[] stacks = new StackInfo[count];
        for (int i = 0; i < count; i++) {
            stacks[i] = new StackInfo(elements[start + i]);
        }
        return stacks;
    }
}
