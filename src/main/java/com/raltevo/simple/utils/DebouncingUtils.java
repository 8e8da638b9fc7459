/*
 * Holds only a concurrent map of string keys to last run times.
 */
package com.raltevo.simple.utils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class DebouncingUtils {
    public static final ConcurrentHashMap<String, Long> lastRunTimes = new ConcurrentHashMap<>(64);
}
