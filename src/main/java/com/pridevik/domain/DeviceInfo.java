/*
 * Describes the device as manufacturer plus model, its SDK level and a version string, and renders
 * these three either as one log line or as a JSON object with the same keys.
 */
package com.pridevik.domain;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and the logging library's version, added to the most detailed log entries.
 */
public class DeviceInfo implements IInfo {
    private final String model = Build.MANUFACTURER + " " + Build.MODEL;
    private final int sdk = Build.VERSION.SDK_INT;
    /**
     * Stays empty until setVersion is called, so entries made before that print "version: " with
     * nothing after it.
     */
    private String version = "";

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toLog() {
        return "model: " + model + " sdk: " + sdk + " version: " + version;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("model", model).put("sdk", sdk).put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
