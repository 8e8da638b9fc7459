/*
 * Click handler for the phone input fragment that forwards the fragment and the clicked view to
 * one of three static methods, selected by the mode passed in.
 */
package app.login.view;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

/**
 * 手机号输入页的点击事件委托。
 */
public final class PhoneInputClickListener implements View.OnClickListener {
    public final int mode;
    public final PlPhoneInputFrag fragment;

    public PhoneInputClickListener(PlPhoneInputFrag fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 按 mode 路由
        switch (mode) {
            // The mapping runs in reverse letter order: 0 calls c, 1 calls b, and anything else
            // calls a.
            case 0:
                PlPhoneInputFrag.c(fragment, v);
                break;
            case 1:
                PlPhoneInputFrag.b(fragment, v);
                break;
            default:
                PlPhoneInputFrag.a(fragment, v);
                break;
        }
    }
}
