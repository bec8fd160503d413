package com.elritec.socialcontactliveapp.zhibo.bean;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the live room's chat-room messages: the user it is about (sender, or the one entering,
 * kicked out, followed...) and the subclass's own fields, all carried as one JSON object. Each
 * subclass keeps a public (byte[]) constructor, which rebuilds it on the receiving side.
 */
public abstract class RCLiveMessage extends MessageContent {
    private final JSONObject json;

    protected RCLiveMessage(String userId, String userName) {
        json = new JSONObject();
        put("userId", userId);
        put("userName", userName);
    }

    protected RCLiveMessage(byte[] data) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
            parsed = new JSONObject();
        }
        json = parsed;
    }

    protected void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected String getString(String key) {
        return json.optString(key, null);
    }

    protected int getInt(String key) {
        return json.optInt(key);
    }

    @Override
    public byte[] encode() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getUserId() {
        return getString("userId");
    }

    public String getUserName() {
        return getString("userName");
    }
}
