package com.bradanix.gxqlibrary.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the lists.
 */
public class DateUtils {

    /**
     * A 10-digit Unix time in seconds, as the server sends it, to "yyyy-MM-dd HH:mm"; text that is
     * no number is shown as it is.
     */
    public static String getDate10ToString(String seconds) {
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) {
            return seconds == null ? "" : seconds;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
