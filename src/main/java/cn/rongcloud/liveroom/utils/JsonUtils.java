package cn.rongcloud.liveroom.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;

/**
 * JSON of the engine's stored values (seats, PK) and logs, by fastjson.
 */
public class JsonUtils {

    /** Null for null, empty or malformed JSON; fields without a setter are filled too. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type, Feature.SupportNonPublicField);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
