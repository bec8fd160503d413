package com.bradanix.gxqlibrary.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value storage (one SharedPreferences file); init must run once with the
 * application before any other call.
 */
public class SharedUtils {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float; anything else is stored as its toString.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
