/*
 * Screen measurement helpers: dpToPx converts dp to pixels with the application's display metrics,
 * and getScreenWidth and getScreenHeight read the activity's display size, taking the display from
 * the activity on API 30 and up and from WindowManager below that.
 */
package phone.login;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.callaren.phonelogin.PhoneLoginHelper;

public abstract class ScreenUtils {
    public static int dpToPx(float f) {
        // 1 is TypedValue.COMPLEX_UNIT_DIP; adding 0.5 before the int cast rounds positive values
        // to nearest, e.g. 10dp at density 2.625 is 26.25, giving 26, and at 2.75 is 27.5, giving
        // 28.
        return (int) (TypedValue.applyDimension(1, f, PhoneLoginHelper.application.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        Display display;
        if (Build.VERSION.SDK_INT >= 30) {
            display = activity.getDisplay();
        } else {
            // "window" is Context.WINDOW_SERVICE.
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            // The failure results differ: 0 when there is no WindowManager, -1 when there is no
            // display, and callers must treat both as unknown.
            if (windowManager == null) {
                return 0;
            }
            display = windowManager.getDefaultDisplay();
        }
        if (display == null) {
            return -1;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the app's usable area, which may leave out system decorations, so it
        // can be smaller than the physical panel.
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Same display lookup and the same 0 and -1 failure results as getScreenWidth, returning
     * heightPixels instead.
     */
    public static int getScreenHeight(Activity activity) {
        Display display;
        if (Build.VERSION.SDK_INT >= 30) {
            display = activity.getDisplay();
        } else {
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            if (windowManager == null) {
                return 0;
            }
            display = windowManager.getDefaultDisplay();
        }
        if (display == null) {
            return -1;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
