/*
 * Shows a long, centered toast with a custom layout, from any thread. Calls made off the main
 * thread are posted to the main handler. Only the latest toast is tracked, and showing a new one
 * cancels it first.
 */
package com.tools.pay.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.pay.PaySdk;
import com.tools.pay.R;
import com.tools.pay.ThreadUtils;

public class ToastUtils {

    /**
     * The most recent toast, replaced on each show so that cancel targets only that one.
     */
    private static Toast toast;

    public static void showToast(int resId) {
        showToast(PaySdk.INSTANCE.getContext().getString(resId));
    }

    public static void showToast(CharSequence text) {
        // Creating the toast and inflating its view must happen on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showToastInternal(text);
        } else {
            ThreadUtils.mainHandler.post(() -> showToastInternal(text));
        }
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static void showToastInternal(CharSequence text) {
        // Cancelling first makes rapid calls replace the visible toast instead of queueing behind
        // it.
        cancel();
        Context ctx = PaySdk.INSTANCE.getContext();
        toast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(ctx).inflate(R.layout.pay_sdk_view_toast, null);
        TextView textView = view.findViewById(R.id.toast_content);
        textView.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
