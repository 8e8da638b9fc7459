/*
 * Formats epoch milliseconds as year-month-day text through formatters cached per thread and
 * pattern.
 */
package com.raltevo.simple.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class DateUtils {

    /**
     * Each thread gets its own map, because a SimpleDateFormat instance must not be shared between
     * threads.
     */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> dateFormatCache =
            new ThreadLocal<Map<String, SimpleDateFormat>>() {
                @Override
                protected Map<String, SimpleDateFormat> initialValue() {
                    return new HashMap<>();
                }
            };

    /**
     * format yyyy-MM-dd
     */
    public static String formatDate(long time) {
        String pattern = "yyyy-MM-dd";
        Map<String, SimpleDateFormat> formatterMap = dateFormatCache.get();
        SimpleDateFormat format = formatterMap.get(pattern);
        // Created once per thread, with the default locale and time zone in force at that moment.
        if (format == null) {
            formatterMap.put(pattern, format = new SimpleDateFormat(pattern));
        }
        return format.format(new Date(time));
    }

}
