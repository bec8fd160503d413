package com.pridevik.enums;

/**
 * How much a log entry carries, in ascending order: the message only, then its stack, then the
 * device too.
 */
public enum DetailLevel {
    msg(0), strack(1), detailed(2);

    private final int level;

    DetailLevel(int level) {
        this.level = level;
    }

    public int level() {
        return level;
    }

    /**
     * An unknown level gives msg.
     */
    public static DetailLevel levelOf(int level) {
        for (DetailLevel value : values()) {
            if (value.level == level) {
                return value;
            }
        }
        return msg;
    }
}
