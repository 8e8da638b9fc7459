/*
 * Click handler that forwards a helper object and the clicked view to one of three static methods
 * on the helper's class, selected by mode.
 */
package app.pay.ui;

import android.view.View;

import com.tools.pay.o0_2;

public final class PayClickListener implements View.OnClickListener {
    public final int mode;
    public final o0_2 helper;

    public PayClickListener(o0_2 helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // mode 不同对应不同按钮，必须按 mode 路由
        switch (mode) {
            case 0:
                o0_2.a(helper, v);
                break;
            case 1:
                o0_2.b(helper, v);
                break;
            // Modes other than 0 and 1 call c.
            default:
                o0_2.c(helper, v);
                break;
        }
    }
}
