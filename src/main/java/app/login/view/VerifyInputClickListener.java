/*
 * Click handler for the verification code fragment that forwards the fragment and the clicked view
 * to one of three static methods, chosen by the mode set at construction.
 */
package app.login.view;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

/**
 * 验证码输入页的点击事件委托。
 */
public final class VerifyInputClickListener implements View.OnClickListener {
    public final int mode;
    public final PlVerifyInputFrag fragment;

    public VerifyInputClickListener(PlVerifyInputFrag fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 按 mode 路由
        switch (mode) {
            case 0:
                PlVerifyInputFrag.a(fragment, v);
                break;
            case 1:
                PlVerifyInputFrag.b(fragment, v);
                break;
            // Any mode other than 0 or 1 calls c, for example 2 or -1.
            default:
                PlVerifyInputFrag.c(fragment, v);
                break;
        }
    }
}
