/*
 * Splits a remaining time in milliseconds into two-digit hour, minute, second and hundredth
 * strings for a countdown display.
 */
package com.raltevo.simple.utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 时间工具类
 */

public abstract class CountDownTimeUtils {
    public static final ArrayList<String> timeParts = new ArrayList<>();
    public static double convertToUnit(long millis, int unit) {
        switch (unit) {
            case 3:
                return 1.0 * millis / (60 * 60 * 1000);
            case 2:
                return 1.0 * millis / (60 * 1000);
            case 1:
                return 1.0 * millis / 1000;
            default:
                return millis;
        }
    }

    /**
     * Returns the shared static list, which is cleared and refilled on each call, so a later call
     * changes what an earlier caller holds. Example: 3,725,430 ms gives 1 h, then the remainder
     * 125,430 gives 2 min, 5,430 gives 5 s and 430 gives 43, so the parts are 01, 02, 05, 43. Zero
     * or a negative value gives four 00.
     */
    public static ArrayList<String> formatCountDown(long mLastRemainTime) {
        timeParts.clear();
        if (mLastRemainTime <= 0) {
            timeParts.addAll(Arrays.asList("00", "00", "00", "00"));
        } else {
            final int hour = (int) convertToUnit(mLastRemainTime, 3);
            final int min = (int) convertToUnit(mLastRemainTime % (60 * 60 * 1000), 2);
            final int second = (int) convertToUnit(mLastRemainTime % (60 * 1000), 1);
            final int mil = (int) (mLastRemainTime % 1000) / 10;

            if (hour < 10) timeParts.add("0" + hour);
            else timeParts.add(hour + "");

            if (min < 10) timeParts.add("0" + min);
            else timeParts.add(min + "");

            if (second < 10) timeParts.add("0" + second);
            else timeParts.add(second + "");

            if (mil < 10) timeParts.add("0" + mil);
            else timeParts.add(mil + "");
        }
        return timeParts;
    }
}
