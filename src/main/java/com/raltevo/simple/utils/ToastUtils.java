package com.raltevo.simple.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;
import com.hjq.toast.style.LocationToastStyle;
import com.zenletia.ycfy.R;

public abstract class ToastUtils {

    private static LocationToastStyle bottomStyle;

    public static void showToastRes(@StringRes int resId) {
        // The toast sits 80dp above the bottom edge.
        int TOAST_OFFSET = ApplicationUtils.context.getResources().getDimensionPixelSize(R.dimen.ts_dp_80);
        int TOAST_GRAVITY = Gravity.BOTTOM;

        // The current style is wrapped only when it is not the bottom style set here last, as
        // another screen may have set its own position since.
        if (Toaster.getStyle() != bottomStyle) {
            bottomStyle = new LocationToastStyle(Toaster.getStyle(), TOAST_GRAVITY, TOAST_OFFSET);
            Toaster.setStyle(bottomStyle);
        }
        if (!Toaster.isInit()) {
            // An uninitialized Toaster throws before anything is shown.
            throw new IllegalStateException("Toaster has not been initialized");
        }
        Context context = ApplicationUtils.context;
        CharSequence text;
        try {
            text = context.getResources().getText(resId);
        } catch (Resources.NotFoundException e) {
            // An unknown resource id shows the number itself as text.
            text = String.valueOf(resId);
        }
        Toaster.show(text);

    }

    public static void showToast(String msg) {
        int TOAST_OFFSET = ApplicationUtils.context.getResources().getDimensionPixelSize(R.dimen.ts_dp_80);
        int TOAST_GRAVITY = Gravity.BOTTOM;

        if (Toaster.getStyle() != bottomStyle) {
            bottomStyle = new LocationToastStyle(Toaster.getStyle(), TOAST_GRAVITY, TOAST_OFFSET);
            Toaster.setStyle(bottomStyle);
        }

        // Unlike showToastRes, there is no Toaster.isInit check here.
        Toaster.show(msg);
    }

    public static void showToast(@StringRes int resId) {
        showToastRes(resId);
    }

    public static void show(@StringRes int resId) {
        showToastRes(resId);
    }

    public static void showShortToast(@StringRes int resId) {
        showToastRes(resId);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }
}
