package com.valnovan.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳格式化
 */
public class DateUtils {

    /**
     * @param timeMillis 毫秒时间戳
     * @param pattern    {@link SimpleDateFormat} 的格式，如 "yyyy-MM-dd HH:mm"
     */
    public static String format(long timeMillis, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call makes one. The device's default time
        // zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
