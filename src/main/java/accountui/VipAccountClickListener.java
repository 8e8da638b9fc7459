/*
 * Dialog click handler that passes the dialog and the clicked view to one of two static methods on
 * the dialog class, picked by the mode given at construction.
 */
package accountui;

import android.view.View;

import com.tools.pay.ui.VipAccountDialog;

/**
 * VipAccountDialog 的点击事件委托。
 */
public final class VipAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final VipAccountDialog dialog;

    public VipAccountClickListener(VipAccountDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // mode 不同对应不同按钮，必须按 mode 路由
        switch (mode) {
            case 0:
                VipAccountDialog.d(dialog, v);
                break;
            // Any mode other than 0 lands here, not just 1.
            default:
                VipAccountDialog.a(dialog, v);
                break;
        }
    }
}
