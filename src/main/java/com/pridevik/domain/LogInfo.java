/*
 * Holds one log record: its message, a timestamp taken at construction, optional stack frames and
 * device data, and an extend map set by the caller. The detail level passed to the two-argument
 * constructor decides what gets captured. That constructor reads Logger's shared date format,
 * stack start and version. Logger.println renders the record with toLog, or with a custom
 * formatter. toJson gives the same data as a JSONObject.
 */
package com.pridevik.domain;

import com.pridevik.enums.DetailLevel;
import com.pridevik.log.Logger;
import com.pridevik.log.RCUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志封装对象
 */
public class LogInfo implements IInfo {

    /**
     * Stays null unless the detail level is above msg.
     */
    public StackInfo[] stacks;
    private String msg;
    private String time;
    private Map<String, Object> extend;

    private DeviceInfo device;

    /**
     * The time is formatted once, at construction, with the format current at that moment. The
     * format is shared by every thread that logs, so it is used under its own lock.
     */
    public LogInfo(String msg) {
        this.msg = msg;
        //格式化当前时间
        SimpleDateFormat format = Logger.getCustomerFormat();
        synchronized (format) {
            time = format.format(new Date());
        }
    }

    public LogInfo(String msg, DetailLevel level) {
        this(msg);
        // Levels are compared by level(). Anything above msg captures stacks, and anything above
        // strack also captures device data.
        if (level.level() > DetailLevel.msg.level()) {
            // Logger.get() always returns the Logger singleton, so this cast holds and stackStart
            // can be read.
            stacks = RCUtils.getTracts(((Logger) Logger.get()).stackStart);
        }
        if (level.level() > DetailLevel.strack.level()) {
            device = new DeviceInfo();
            // The version is copied at construction, so a later setVersion does not change records
            // already built.
            device.setVersion(Logger.get().getVersion());
        }
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public Map<String, Object> getExtend() {
        return extend;
    }

    public void setExtend(Map<String, Object> extend) {
        this.extend = extend;
    }

    public String getMsg() {
        return msg;
    }

    public StackInfo[] getStacks() {
        return stacks;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toLog() {
        StringBuilder builder = new StringBuilder();
        builder.append(" \n")
                .append("Msg: ")
                .append(msg)
                .append("   ")
                .append(time)
                .append("\n");
        if (device != null) {
            builder.append("device: \n")
                    .append("   ")
                    .append(device.toLog())
                    .append("\n");
        }
        // A null or empty stacks array prints no StackTrace header.
        if (stacks != null && stacks.length > 0) {
            builder.append("StackTrace: \n");
            for (StackInfo stack : stacks) {
                builder.append("   ")
                        .append(stack.toLog());
            }
        }
        return builder.toString();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("msg", msg);
            // A null extend leaves no "extend" key, because JSONObject.put removes a name given a
            // null value.
            json.put("extend", extend);
            // Unlike toLog, an empty stacks array still yields an empty "stacks" array here.
            if (stacks != null) {
                JSONArray stacksJson = new JSONArray();
                for (int i = 0, length = stacks.length; i < length; i++) {
                    stacksJson.put(i, stacks[i].toJson());
                }
                json.put("stacks", stacksJson);
            }

            if (device != null) {
                json.put("device", device.toJson());
            }
        } catch (
                JSONException e) {
            // On JSONException, the object filled so far is still returned.
            e.printStackTrace();
        }
        return json;
    }
}
