package com.raltevo.simple.widget;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions for BubbleSeekBar and its config builder; they need no Context.
 */
public final class BubbleUtils {

    private BubbleUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    static int spToPx(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
