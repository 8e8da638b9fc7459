/*
 * Dialog dismiss listener that passes the subscription info activity and the dismissed dialog to
 * one of two static methods, picked by the mode given at construction.
 */
package app.pay.ui;

import android.content.DialogInterface;

import com.tools.pay.k0_2;
import com.tools.pay.ui.SubInfoActivity;

/**
 * SubInfoActivity 的 onDismissListener 委托。
 */
public final class SubInfoDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final SubInfoActivity activity;

    public SubInfoDismissListener(SubInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 按 mode 路由
        switch (mode) {
            case 0:
                k0_2.a(activity, dialog);
                break;
            // All non-zero modes call b.
            default:
                k0_2.b(activity, dialog);
                break;
        }
    }
}
