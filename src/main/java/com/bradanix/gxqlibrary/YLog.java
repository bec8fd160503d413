/*
 * Static logging front end over android.util.Log that prints nothing until openLog(true) sets the
 * shared IS_DEBUG flag. The public e, printObject and printJson calls feed printDefault, which
 * splits long text into pieces. Each piece goes to printLog, which swaps in fixed notices for a
 * blank tag or message and picks the Log method from the level constant. printJson also
 * pretty-prints JSON with fastjson and frames it between two box lines.
 */
package com.bradanix.gxqlibrary;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * Description:Log打印类
 */
public class YLog {

    private YLog() {
    }

    /**
     * Defaults to false, so every output path stays silent until openLog(true) is called.
     */
    private static boolean IS_DEBUG = false;
    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;
    private static final int ASSERT = 6;

    public static void openLog(boolean isOpen) {
        IS_DEBUG = isOpen;
    }

    public static void e(String msg) {
        printDefault(ERROR, "info", msg);
    }

    public static void e(String tag, String msg) {
        printDefault(ERROR, tag, msg);
    }

    /**
     * Logs only the throwable's message under tag and sends the full stack trace to standard error
     * through printStackTrace, both only while IS_DEBUG is set.
     */
    public static void e(String tag, Throwable throwable) {
        if (IS_DEBUG) {
            e(tag, "Message = " + throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    public static void e(Throwable throwable) {
        e("info", throwable);
    }

    public static void printObject(String tag, Object jsonObject) {
        printObject(DEBUG, tag, jsonObject);
    }

    private static void printDefault(int type, String tag, String msg) {
        if (IS_DEBUG) {
            if (msg == null)
                return;
            int index = 0;
            int maxLength = 3800;
            // Splits the message into 3800-character pieces. An 8000-character message gives
            // countOfSub 2 and prints [0,3800), [3800,7600) and then the 400-character rest. When
            // the length is an exact multiple, such as 7600, the last piece is empty and printLog
            // replaces it with its empty-message notice.
            int countOfSub = msg.length() / maxLength;
            if (countOfSub > 0) {
                for (int i = 0; i < countOfSub; i++) {
                    String sub = msg.substring(index, index + maxLength);
                    printLog(type, tag, sub);
                    index += maxLength;
                }
                printLog(type, tag, msg.substring(index, msg.length()));
            } else {
                printLog(type, tag, msg);
            }
        }
    }

    private static void printLog(int type, String tag, String msg) {
        // A blank tag replaces the message too, so the caller's text is not printed; only the
        // fixed notice appears, under the tag info.
        if (isEmpty(tag)) {
            tag = "info";
            msg = "报告主人！tag 是空的，我已经将它转为 info 了！";
        }
        if (isEmpty(msg)) {
            msg += "报告主人！您要打印的这是个空字符串！";
        }
        switch (type) {
            case VERBOSE:
                Log.v(tag, msg);
                break;
            case DEBUG:
                Log.d(tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                break;
            case WARN:
                Log.w(tag, msg);
                break;
            case ERROR:
                Log.e(tag, msg);
                break;
            case ASSERT:
                Log.wtf(tag, msg);
                break;
            // Any level outside 1 to 6 falls back to error level.
            default:
                Log.e(tag, msg);
                break;
        }
    }

    /**
     * @param tag    标签
     * @param data   json字符串
     * @param prefix 打印在json前面的文字
     */
    public static void printJson(String tag,String data,String prefix){

        if (IS_DEBUG) {

            String targetStr = data;

            try {

                // Only text starting with { or [ is parsed and re-serialized in indented form.
                // Anything else, or text that fails to parse, is printed as given, after the
                // exception message.
                if (data.startsWith("{")) {

                    JSONObject jsonObject = JSON.parseObject(data);
                    targetStr = JSON.toJSONString(jsonObject, true);
                } else if (data.startsWith("[")) {
                    JSONArray jsonArray = JSON.parseArray(data);
                    targetStr = JSON.toJSONString(jsonArray, true);
                }

            } catch (JSONException e) {
                printLog(INFO, tag, "JSONException-" + e.getMessage());
            }

            printLine(INFO, tag, true);

            printDefault(INFO, tag, prefix + "\n" + targetStr);

            printLine(INFO, tag, false);
        }
    }



    /***
     * 打印json object 推荐使用
     * @param type  日志级别
     * @param tag 标签
     * @param jsonObject 要打印的对象
     */
    public static void printObject(int type, String tag, Object jsonObject) {
        // Serialization happens before printDefault checks IS_DEBUG, so it runs even when logging
        // is off.
        String result = JSONObject.toJSONString(jsonObject);
        printDefault(type, tag, result);
    }

    private static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, since the trimmed check covers them as well as
        // the newline and tab cases.
        return TextUtils.isEmpty(str) || str.equals("\n") || str.equals("\t") || TextUtils.isEmpty(str.trim());
    }

    private static void printLine(int type, String tag, boolean isTop) {
        if (isTop) {
            printLog(type, tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            printLog(type, tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }

}
