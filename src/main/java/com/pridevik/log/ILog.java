package com.pridevik.log;

import com.pridevik.domain.IInfo;
import com.pridevik.enums.DetailLevel;
import com.pridevik.enums.LogLevel;

import java.text.SimpleDateFormat;

/*
 * Log interface definitions
 */
public interface ILog<T extends IInfo> {
    /**
     * Interface fields are implicitly static and final, so this single instance is shared. Logger
     * uses it until setDateFormat is given a non-null format. priority follows android.util.Log
     * values. init replaces the level, detail and stack settings all at once.
     */
    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * Print a message at the specified priority level with a tag and additional information
     *
     * @param priority a type of {@link android.util.Log}
     * @param tag      used to identify the source of a log message.
     * @param obj      info
     */
    void println(int priority, String tag, T obj);

    /**
     * Print a message at the specified priority level with a tag
     *
     * @param priority a type of {@link android.util.Log}
     * @param tag      used to identify the source of a log message.
     * @param msg      msg
     */
    void println(int priority, String tag, String msg);

    /**
     * Customize the log format
     *
     * @param format custom {@link LogFormater <T extends IInfo>}
     */
    void setLogFormat(LogFormater<T> format);

    /**
     * Customize TraceProvider
     *
     * @param provider custom specify TraceProvider
     */
    void setTraceProvider(TraceProvider provider);

    /**
     * Set the date display format,If not set, the default format is{@link #DATE_FORMAT}
     *
     * @param format custom {@link SimpleDateFormat}
     */
    void setDateFormat(SimpleDateFormat format);

    /**
     * Initialization log information
     *
     * @param logLevel         打印等级
     * @param detailLevel      日志详细等级
     * @param stackStart       堆栈日志的打印堆栈层级
     * @param stackDetailCount 打印详细堆栈日志层级
     * @param mappingString    mapping 字符串
     */
    void init(LogLevel logLevel, DetailLevel detailLevel, int stackStart, int stackDetailCount, String mappingString);

    /**
     * 设置版本
     *
     * @param version 版本
     */
    void setVersion(String version);

    /**
     * 获取版本信息
     *
     * @return String
     */
    String getVersion();
}
