/*
 * Click handler for the subscription info activity that routes each click, with the activity and
 * the view, to one of five static methods chosen by mode.
 */
package app.pay.ui;

import android.view.View;

import com.tools.pay.k0_2;
import com.tools.pay.ui.SubInfoActivity;

/**
 * SubInfoActivity 页面的各按钮点击事件委托。
 */
public final class SubInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final SubInfoActivity activity;

    public SubInfoClickListener(SubInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mode 不同对应不同的处理方法，必须按 mode 路由
        switch (mode) {
            // Only mode 0 goes to a method outside the activity class. Modes 1, 2 and 3 call the
            // activity's a, b and c, and every other mode calls d.
            case 0:
                k0_2.a(activity, v);
                break;
            case 1:
                SubInfoActivity.a(activity, v);
                break;
            case 2:
                SubInfoActivity.b(activity, v);
                break;
            case 3:
                SubInfoActivity.c(activity, v);
                break;
            default:
                SubInfoActivity.d(activity, v);
                break;
        }
    }
}
