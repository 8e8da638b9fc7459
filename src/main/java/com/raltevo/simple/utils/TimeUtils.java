/*
 * Keeps one map of pattern to SimpleDateFormat per thread, so each thread uses its own formatters.
 */
package com.raltevo.simple.utils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class TimeUtils {

    public static final ThreadLocal<Map<String, SimpleDateFormat>> timeFormatCache =
            new ThreadLocal<Map<String, SimpleDateFormat>>() {
                @Override
                protected Map<String, SimpleDateFormat> initialValue() {
                    return new HashMap<>();
                }
            };

    /**
     * The same ThreadLocal under a second name, so both fields share each thread's map.
     */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> sdfThreadLocal = timeFormatCache;
}
