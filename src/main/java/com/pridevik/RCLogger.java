package com.pridevik;

import com.pridevik.domain.LogInfo;
import com.pridevik.enums.DetailLevel;
import com.pridevik.enums.LogLevel;
import com.pridevik.log.LogFormater;
import com.pridevik.log.Logger;
import com.pridevik.log.TraceProvider;

import java.text.SimpleDateFormat;

/**
 * Static entry point. Every call is forwarded to the single Logger.get() instance.
 */
public class RCLogger {

    /**
     * 初化适配器参数
     *
     * @param logLevel         打印等级
     * @param detailLevel      日志详细等级
     * @param stackOffset      堆栈日志的打印堆栈层级
     * @param stackDetailCount 打印详细堆栈日志层级
     */
    public static void init(LogLevel logLevel, DetailLevel detailLevel, int stackOffset, int stackDetailCount) {
        init(logLevel, detailLevel, stackOffset, stackDetailCount,"");
    }

    /**
     * The four-argument init also ends here, passing an empty mapping string.
     */
    @Deprecated
    public static void init(LogLevel logLevel, DetailLevel detailLevel, int stackStart, int stackCount, String mappingString) {
        Logger.get().init(logLevel, detailLevel, stackStart, stackCount, mappingString);
    }

    /**
     * 打印日志信息
     *
     * @param level 级别
     * @param tag   tag
     * @param msg   msg
     */
    public static void log(LogLevel level, String tag, String msg) {
        // The level filter is applied in Logger. The message is wrapped at the globally configured
        // detail level.
        Logger.get().println(level.level(), tag, msg);
    }

    /**
     * 打印日志信息
     *
     * @param level       级别
     * @param tag         tag
     * @param msg         msg
     * @param detailLevel 详细日志打印级别
     */
    public static void log(LogLevel level, String tag, String msg, DetailLevel detailLevel) {
        // The detail level given here applies to this message only and overrides the global one.
        Logger.get().println(level.level(),tag,new LogInfo(msg,detailLevel));
    }

    /**
     * Passing null keeps the current format. It affects only LogInfo objects created afterwards.
     */
    public static void setDateFormat(SimpleDateFormat format) {
        Logger.get().setDateFormat(format);
    }

    public static void setLogFormat(LogFormater<LogInfo> format) {
        Logger.get().setLogFormat(format);
    }

    public static void setTraceProvider(TraceProvider traceProvider) {
        Logger.get().setTraceProvider(traceProvider);
    }

    /**
     * The version appears only in messages whose detail level is above strack.
     */
    public static void setVersion(String version) {
        Logger.get().setVersion(version);
    }

}
