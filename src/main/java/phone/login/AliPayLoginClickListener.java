/*
 * Click handler for the one-key page's AliPay row: it reports onSmsCodeSent with "one_key_login"
 * to the registered PlCallback, and does nothing when none is set.
 */
package phone.login;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;

public final class AliPayLoginClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneLoginHelper phoneLoginHelper = PhoneLoginHelper.INSTANCE;
        if (phoneLoginHelper.getPlCallback() != null) {
            phoneLoginHelper.getPlCallback().onSmsCodeSent("one_key_login");
        }
    }
}
