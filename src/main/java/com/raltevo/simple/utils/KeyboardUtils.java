/*
 * Hides and shows the soft keyboard through InputMethodManager. It estimates the keyboard height
 * from how much of the decor view the visible window frame leaves out. getKeyboardHeight keeps a
 * static baseline: while the hidden part is no larger than the system bars, it records that part
 * and reports 0; once the hidden part is larger, it reports the excess over the last baseline.
 */
package com.raltevo.simple.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * @memo： 键盘工具类
 */
public abstract class KeyboardUtils {
    public static int lastKeyboardHeight;

    /**
     * 隐藏键盘
     *
     * @param v 传入任何一个view即可
     */
    public static void hideKeyboard(View v) {
        // A null view is ignored, since its window token is needed to hide the keyboard.
        if (v == null) return;
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * @param isDelay
     * @param editText
     * @memo 显示键盘（弹出键盘)
     */
    public static void showKeyboard(AppCompatEditText editText, boolean isDelay) {
        int delay = isDelay ? 200 : 0;
        if (editText != null) {
            // With isDelay true, the work goes to a NetLostRunnable posted 200 ms later on the
            // view's queue.
            if (editText.requestFocus()) {// 请求焦点按失败,则终止
                if (delay > 0) {
                    editText.postDelayed(new NetLostRunnable(editText, 1), delay);
                } else {//delay == 0 所以要弹出键盘
                    InputMethodManager inputManager =
                            (InputMethodManager) editText.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    /**
     * 计算软键盘高度，不超过系统栏高度时记录为基准并返回0
     */
    public static int getKeyboardHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View decorView = window.getDecorView();
        //获取当前窗口布局
        Rect rootViewVisibleDisplayFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(rootViewVisibleDisplayFrame);

        decorView.getBottom();

        int rootInvisibleHeight = Math.abs(decorView.getBottom() - rootViewVisibleDisplayFrame.bottom);

        int navigationBarsHeight = 0;
        WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(decorView);
        if (windowInsetsCompat != null) {
            // Ignoring visibility gives the bar sizes even while the bars are hidden.
            Insets insets = windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
            navigationBarsHeight = Math.abs(insets.bottom - insets.top);
        }

        int statusBarsHeight = 0;
        WindowInsetsCompat windowInsetsCompat2 = ViewCompat.getRootWindowInsets(decorView);
        if (windowInsetsCompat2 != null) {
            Insets insets = windowInsetsCompat2.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars());
            statusBarsHeight = Math.abs(insets.bottom - insets.top);
        }


        // Example: a status bar of 80 and a navigation bar of 130 allow 210. A hidden height of
        // 130 becomes the baseline and returns 0, while a later 1030 returns 1030 - 130 = 900.
        // Before any baseline is recorded it is 0, so the full hidden height is returned.
        if (rootInvisibleHeight <= statusBarsHeight + navigationBarsHeight) {
            lastKeyboardHeight = rootInvisibleHeight;
            return 0;
        }

        //不可见高度 - 上次记录的基准高度
        return rootInvisibleHeight - lastKeyboardHeight;
    }

    public interface OnSoftInputChangedListener {
    }
}
