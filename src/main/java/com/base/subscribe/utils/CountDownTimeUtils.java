/*
 * Converts a millisecond duration into countdown fields of hours, minutes, seconds and hundredths,
 * either as one colon-joined string or as a four-item list. Both paths split the value the same
 * way, using format to divide by the unit length and truncating to int.
 */
package com.base.subscribe.utils;

import androidx.annotation.Keep;

import app.compat.MiscHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public final class CountDownTimeUtils {
    public static final String SPLIT_TAG = ":";
    public static final long TIME_HOUR_1 = 3600000;
    public static final long TIME_MINUTE_1 = 60000;
    public static final long TIME_SECOND_1 = 1000;
    public static final int UNIT_HOUR = 3;
    public static final int UNIT_MILLISECOND = 0;
    public static final int UNIT_MINUTE = 2;
    public static final int UNIT_SECOND = 1;
    /**
     * Reused by formatCountDownStr on every call: each call clears it and returns the same
     * instance, so a result a caller kept changes on the next call, and concurrent calls share it.
     */
    private static final List<String> mList = new ArrayList();

    private CountDownTimeUtils() {
        throw new AssertionError("u can't instantiate me...");
    }

    /**
     * Divides j by the length of unit i as a double; unit 0 or any unknown unit returns j
     * unchanged. Example: 90000 with unit 2 gives 1.5.
     */
    public static double format(long j, int i) {
        double d2;
        double d3 = j;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return d3;
                }
                d3 = 1.0d * d3;
                d2 = 3600000.0d;
            } else {
                d3 = 1.0d * d3;
                d2 = 60000.0d;
            }
        } else {
            d3 = 1.0d * d3;
            d2 = 1000.0d;
        }
        return d3 / d2;
    }

    public static List<String> getCountDownTime(long j) {
        return formatCountDownStr(j);
    }

    public static String getCountDownTimeStr(long j) {
        if (j <= 0) {
            return "00:00:00:00";
        }
        // Example: 3723456 ms gives 1 hour; 3723456 % 3600000 = 123456 gives 2 minutes; 123456 %
        // 60000 = 3456 gives 3 seconds; 456 / 10 gives 45 hundredths, so the result is
        // 01:02:03:45. Hours are not wrapped at 24 and can exceed two digits.
        int format = (int) format(j, 3);
        int format2 = (int) format(j % 3600000, 2);
        int format3 = (int) format(j % 60000, 1);
        int i = (int) (j % 1000) / 10;
        String g = format < 10 ? "0" + format : format + "";
        String g2 = format2 < 10 ? "0" + format2 : format2 + "";
        String g3 = format3 < 10 ? "0" + format3 : format3 + "";
        String g4 = i < 10 ? "0" + i : i + "";
        StringBuilder sb = new StringBuilder();
        sb.append(g);
        sb.append(SPLIT_TAG);
        sb.append(g2);
        sb.append(SPLIT_TAG);
        sb.append(g3);
        return MiscHelper.appendTwoStrings(sb, SPLIT_TAG, g4);
    }

    private static List<String> formatCountDownStr(long j) {
        List<String> list = mList;
        list.clear();
        if (j <= 0) {
            list.addAll(Arrays.asList("00", "00", "00", "00"));
            return list;
        }
        int format = (int) format(j, 3);
        int format2 = (int) format(j % 3600000, 2);
        int format3 = (int) format(j % 60000, 1);
        int i = (int) (j % 1000) / 10;
        list.add(format < 10 ? "0" + format : format + "");
        list.add(format2 < 10 ? "0" + format2 : format2 + "");
        list.add(format3 < 10 ? "0" + format3 : format3 + "");
        list.add(i < 10 ? "0" + i : i + "");
        return list;
    }
}
