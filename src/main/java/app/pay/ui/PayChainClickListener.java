/*
 * Click handler that passes an inner click listener, a helper object and the clicked view to one
 * of two static methods on the helper's class, chosen by mode.
 */
package app.pay.ui;

import android.view.View;

import com.tools.pay.o0_2;

public final class PayChainClickListener implements View.OnClickListener {
    public final int mode;
    public final View.OnClickListener listener;
    public final o0_2 helper;

    public PayChainClickListener(View.OnClickListener listener, o0_2 helper, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // mode 不同对应不同按钮，必须按 mode 路由
        switch (mode) {
            case 0:
                o0_2.a(listener, helper, v);
                break;
            // Every mode except 0 goes here.
            default:
                o0_2.b(listener, helper, v);
                break;
        }
    }
}
