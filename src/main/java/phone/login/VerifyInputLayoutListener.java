/*
 * One-shot layout listener for the verification-code screen: after the first layout it sets the
 * fragment's contentHeight to the input view's height plus 20dp and has the fragment apply its
 * layout with the binding.
 */
package phone.login;

import android.view.ViewTreeObserver;

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

public final class VerifyInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VerifyInputBinding binding;
    public final PlVerifyInputFrag fragment;

    /**
     * Takes the fragment first and the binding second, the reverse of PhoneInputLayoutListener.
     */
    public VerifyInputLayoutListener(PlVerifyInputFrag plVerifyInputFrag, VerifyInputBinding verifyInputBinding) {
        this.binding = verifyInputBinding;
        this.fragment = plVerifyInputFrag;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        VerifyInputBinding verifyInputBinding = this.binding;
        // Removed before measuring, so layout changes made by applyLayout do not run this again.
        verifyInputBinding.inputView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = verifyInputBinding.inputView.getHeight();
        // Example: a 300px input view at density 3 gives 300 + 60 = 360.
        int dpToPx = height + ScreenUtils.dpToPx(20.0f);
        PlVerifyInputFrag plVerifyInputFrag = this.fragment;
        plVerifyInputFrag.contentHeight = dpToPx;
        plVerifyInputFrag.applyLayout(verifyInputBinding);
    }
}
