/*
 * Resizes an activity's first content child so it fits above the soft keyboard. assistActivity
 * creates one instance per call that holds the child view, its FrameLayout params and the last
 * visible height. It then registers a global layout listener that reads those fields on each
 * layout pass. When the visible frame height changes, the listener derives the keyboard height
 * from the screen and status bar sizes, sets the child's height and requests a layout. The content
 * view must already be set.
 */
package com.raltevo.simple.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.raltevo.simple.utils.UiUtils;

/**
 * To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
 * @memo 解决5497问题
 */


public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        AndroidBug5497Workaround workaround = new AndroidBug5497Workaround();
        FrameLayout content = activity.findViewById(android.R.id.content);
        View contentView = content.getChildAt(0);
        workaround.contentView = contentView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            View view = workaround.contentView;
            view.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            // lastVisibleHeight starts at 0, so the first layout pass always runs the resize;
            // later passes skip it unless the frame height changed.
            if (visibleHeight != workaround.lastVisibleHeight) {
                // 键盘高度 = 屏幕高度 + 状态栏高度 - 可见高度 - 状态栏高度
                int screenHeight = UiUtils.getScreenHeight(activity);
                int phoneHeight = screenHeight + getPhoneStatusHeight(activity);
                // Example: a screen of 2000 and a status bar of 80 give phoneHeight 2080. With
                // 1200 visible the keyboard is 2080 - 1200 - 80 = 800, above the 520 quarter, so
                // the child gets 1280. With 1920 visible it is 80, so the child keeps 2080.
                int softInputHeight = phoneHeight - visibleHeight - getPhoneActionBarHeight(activity);
                int keyboardHeightMin = phoneHeight / 4;
                FrameLayout.LayoutParams contentLayoutParams = workaround.contentLayoutParams;
                if (softInputHeight > keyboardHeightMin) {
                    contentLayoutParams.height = phoneHeight - softInputHeight;
                } else {
                    contentLayoutParams.height = phoneHeight;
                }
                view.requestLayout();
                workaround.lastVisibleHeight = visibleHeight;
            }
        });

        // Assigned after registration; the listener reads it only when a later layout pass runs.
        workaround.contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public View contentView;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    private static int getPhoneStatusHeight(Context ctx) {
        int result = 0;
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 同样读取状态栏高度资源
    private static int getPhoneActionBarHeight(Context ctx) {
        int result = 0;
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
