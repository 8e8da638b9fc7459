/*
 * One-shot layout listener that, after the first layout pass, records the measured heights of the
 * phone-input view and its footer into PlPhoneInputFrag and then asks the fragment to update its
 * layout.
 */
package phone.login;

import android.view.ViewTreeObserver;

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

public final class PhoneInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhoneInputBinding binding;
    public final PlPhoneInputFrag fragment;

    public PhoneInputLayoutListener(PhoneInputBinding phoneInputBinding, PlPhoneInputFrag plPhoneInputFrag) {
        this.binding = phoneInputBinding;
        this.fragment = plPhoneInputFrag;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PhoneInputBinding phoneInputBinding = this.binding;
        // Removed first so later passes, including ones caused by updateLayout, do not call this
        // again.
        phoneInputBinding.phoneInputView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = phoneInputBinding.phoneInputView.getHeight();
        PlPhoneInputFrag plPhoneInputFrag = this.fragment;
        plPhoneInputFrag.topHeight = height;
        plPhoneInputFrag.bottomHeight = phoneInputBinding.footerView.getHeight();
        // Both topHeight and bottomHeight are set before updateLayout runs.
        plPhoneInputFrag.updateLayout();
    }
}
