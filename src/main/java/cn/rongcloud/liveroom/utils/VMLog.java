/*
 * Static logging facade over RCLogger. A static initializer sets the logger's level, detail level,
 * SDK version and message format once, when the class loads. Each d/e overload forwards to
 * RCLogger.log only while the debug flag is set. The error overloads append the code and reason
 * taken from the RTC, core or live error passed in.
 */
package cn.rongcloud.liveroom.utils;

import android.text.TextUtils;

import cn.rongcloud.liveroom.Version;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pridevik.RCLogger;
import com.pridevik.domain.LogInfo;
import com.pridevik.domain.StackInfo;
import com.pridevik.enums.DetailLevel;
import com.pridevik.enums.LogLevel;
import com.pridevik.log.LogFormater;

import io.rong.imlib.IRongCoreEnum;

public class VMLog {
    private static final String ZIP_FILE = "mapping.zip";
    private static final String TAG_PRE = "LMLog_";
    /**
     * Shared switch read by every logging method; when false, each call is dropped before reaching
     * RCLogger.
     */
    private static boolean debug = true;
    private static DetailLevel detailLevel = DetailLevel.msg;

    static {
        // Reads detailLevel at class load, so a later setDetailLevel changes only the level that d
        // passes per call, not this initial setting.
        RCLogger.init(LogLevel.d,
            detailLevel,
                6,
                10);
        RCLogger.setVersion(Version.SDK_VERSION);
        RCLogger.setLogFormat(new LogFormater<LogInfo>() {
            @Override
            public String onFormat(LogInfo logInfo) { /** 日志具体格式 **/
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(logInfo.getMsg());
                sb.append("\n");
                if (logInfo.getDevice() != null) {
                    sb.append(logInfo.getDevice().toLog());
                    sb.append("\n");
                }
                if (logInfo.getStacks() != null) {
                    for (StackInfo stack : logInfo.getStacks()) {
                        sb.append("   ");
                        sb.append(stack.toLog());
                    }
                }
                return sb.toString();
            }
        });
    }

    public static void setDebug(boolean b) {
        debug = b;
    }

    public static void setDetailLevel(DetailLevel level) {
        // Null falls back to DetailLevel.msg, so d never passes a null level.
        detailLevel = level == null ? DetailLevel.msg : level;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            RCLogger.log(LogLevel.d, TAG_PRE + tag, msg, detailLevel);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            // Unlike the other overloads, this one logs the tag without the TAG_PRE prefix.
            RCLogger.log(LogLevel.e, tag, msg, DetailLevel.detailed);
        }
    }

    public static void e(String tag, String msg, RCLiveError error) {
        if (debug) {
            RCLogger.log(LogLevel.e, TAG_PRE + tag, msg + ": " + JsonUtils.toJson(error), DetailLevel.detailed);
        }
    }

    public static void e(String tag, String msg, DetailLevel level) {
        if (debug) {
            RCLogger.log(LogLevel.e, TAG_PRE + tag, msg, level);
        }
    }

    public static void e(String tag, String msg, RTCErrorCode code) {
        if (debug) {
            // The code must be non-null, since its value and reason are read unconditionally.
            RCLogger.log(LogLevel.e, TAG_PRE + tag, msg + ": 【code】" + code.getValue() + " reason ：" + code.getReason(), DetailLevel.strack);
        }
    }

    public static void e(String tag, String msg, IRongCoreEnum.CoreErrorCode code) {
        if (debug) {
            // Uses the enum constant's name as the reason when the code carries an empty message.
            RCLogger.log(LogLevel.e, TAG_PRE + tag, msg + ": 【code】" + code.code + " reason ：" +
                    (TextUtils.isEmpty(code.msg) ? code.name() : code.msg), DetailLevel.strack);
        }
    }
}
