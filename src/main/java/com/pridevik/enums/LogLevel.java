package com.pridevik.enums;

import android.util.Log;

/**
 * Print levels; level() is the android.util.Log priority.
 */
public enum LogLevel {
    v(Log.VERBOSE), d(Log.DEBUG), i(Log.INFO), w(Log.WARN), e(Log.ERROR);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int level() {
        return level;
    }
}
