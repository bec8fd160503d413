/*
 * The default ILog, used as a singleton through get(). It drops messages below filterLevel and
 * writes the rest to android.util.Log. Plain strings are first wrapped in a LogInfo at the
 * configured detail level. The text comes from logFormat when one is set, and from LogInfo.toLog
 * otherwise. init replaces the filter, detail and stack settings, and the static date format is
 * shared with every LogInfo constructor.
 */
package com.pridevik.log;

import android.util.Log;

import com.pridevik.domain.LogInfo;
import com.pridevik.enums.DetailLevel;
import com.pridevik.enums.LogLevel;

import java.text.SimpleDateFormat;

/**
 * Default log printing implementation
 */
public class Logger implements ILog<LogInfo> {
    /**
     * The single instance that get() hands out. RCLogger and LogInfo both reach the settings
     * through it.
     */
    private static final ILog<LogInfo> _logger = new Logger();

    /**
     * Static so that LogInfo can read it without an instance. It starts as the shared
     * ILog.DATE_FORMAT object.
     */
    private static SimpleDateFormat customerFormat = DATE_FORMAT;

    public static ILog<LogInfo> get() {
        return _logger;
    }

    public static SimpleDateFormat getCustomerFormat() {
        return customerFormat;
    }

    public LogFormater<LogInfo> logFormat;
    public TraceProvider provider;

    //打印详细堆栈日志层级
    public int stackCount = 5;

    //堆栈日志的起始层级
    public int stackStart = 5;

    private String version = "";
    public String mappingString = "";

    //日志等级过滤
    public int filterLevel = LogLevel.d.level();

    //日志详细日志等级
    public int detailLevel = DetailLevel.msg.level();

    @Override
    public String getVersion() {
        return version;
    }

    /**
     * 初化适配器参数
     *
     * @param logLevel         打印等级
     * @param detailLevel      日志详细等级
     * @param stackStart       堆栈日志的打印堆栈层级
     * @param stackDetailCount 打印详细堆栈日志层级
     */
    @Override
    public void init(LogLevel logLevel, DetailLevel detailLevel, int stackStart, int stackDetailCount, String mappingString) {
        this.filterLevel =logLevel.level();
        this.detailLevel = detailLevel.level();
        this.stackStart = stackStart;
        this.stackCount = stackDetailCount;
        this.mappingString = mappingString;
    }

    @Override
    public void println(int level, String tag, LogInfo info) {
        // A priority below filterLevel is dropped here, after the LogInfo has already been built.
        if (filterLevel <= level) {
            Log.println(level, tag, logFormat == null ? info.toLog() : logFormat.onFormat(info));
        }
    }

    @Override
    public void println(int priority, String tag, String msg) {
        // The stored int is converted back to a DetailLevel. The LogInfo, with any stack and
        // device capture, is created before the priority check above runs.
        println(priority, tag, new LogInfo(msg, DetailLevel.levelOf(detailLevel)));
    }

    @Override
    public void setDateFormat(SimpleDateFormat format) {
        // Null is ignored and the previous format stays in effect.
        if (format != null) {
            Logger.customerFormat = format;
        }
    }

    @Override
    public void setLogFormat(LogFormater<LogInfo> format) {
        // Passing null restores the default LogInfo.toLog output.
        this.logFormat = format;
    }

    @Override
    public void setTraceProvider(TraceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }
}
