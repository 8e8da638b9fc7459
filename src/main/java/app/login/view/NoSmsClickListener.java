/*
 * Click handler for the no-SMS fragment that forwards the fragment and the clicked view to one of
 * three static methods, chosen by the mode given at construction.
 */
package app.login.view;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;

/**
 * 无短信登录页的点击事件委托。
 */
public final class NoSmsClickListener implements View.OnClickListener {
    public final int mode;
    public final PlNoSmsFrag fragment;

    public NoSmsClickListener(PlNoSmsFrag fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 按 mode 路由到 PlNoSmsFrag 的不同处理方法
        switch (mode) {
            case 0:
                PlNoSmsFrag.a(fragment, v);
                break;
            case 1:
                PlNoSmsFrag.b(fragment, v);
                break;
            // Modes 2 and above, and negative modes, all reach c.
            default:
                PlNoSmsFrag.c(fragment, v);
                break;
        }
    }
}
