package com.pridevik.log;

/**
 * Turns a log entry into the text that is printed.
 */
public interface LogFormater<T> {
    String onFormat(T info);
}
