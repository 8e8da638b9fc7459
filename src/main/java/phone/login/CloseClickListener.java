/*
 * Click handler for the one-key page's close icon. It reports onStartAuth with "one_key_login" to
 * the PlCallback if one is registered.
 */
package phone.login;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;

public final class CloseClickListener implements View.OnClickListener {
    public final OneKeyViewDelegate delegate;

    public CloseClickListener(OneKeyViewDelegate oneKeyViewDelegate) {
        this.delegate = oneKeyViewDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneLoginHelper phoneLoginHelper = PhoneLoginHelper.INSTANCE;
        if (phoneLoginHelper.getPlCallback() != null) {
            phoneLoginHelper.getPlCallback().onStartAuth("one_key_login");
        }
        // Runs whether or not a callback exists, so the page is quit either way.
        this.delegate.layoutState.authHelper.quitLoginPage();
    }
}
