/*
 * Converts dp to pixels and reads the screen height in pixels from the current display.
 */
package com.raltevo.simple.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public abstract class UiUtils {

    public static int dpToPx(final float dpValue) {
        Resources resources = ApplicationUtils.context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 1.5 gives 15, and 3 dp at 2.625 gives 7.875 + 0.5, truncated to 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,metrics) + 0.5f);
    }

    /**
     * 获取屏幕高度（像素）。
     *
     * 适配 API 30+ → 使用 Display API / API 30- → 使用 getDefaultDisplay()
     *
     * @param context 上下文
     * @return 屏幕高度（像素），无 WindowManager 时返回0，无 Display 时返回-1
     */
    public static int getScreenHeight(Context context) {
        Display display;

        // From API 30 the display comes from the context itself; older versions ask the
        // WindowManager for the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
            display = context.getDisplay();
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return 0;
            display = wm.getDefaultDisplay();
        }

        if (display == null) return -1;

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

}
