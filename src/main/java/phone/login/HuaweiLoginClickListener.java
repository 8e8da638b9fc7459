/*
 * Click handler for the Huawei row on the one-key page. With no PlCallback registered it does
 * nothing; otherwise it reports onTokenGot with "one_key_login", directly when the page's
 * showPrivateDialogForHuawei flag is off, and only after privacy consent recorded in
 * PhoneLoginHelper when it is on.
 */
package phone.login;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.R;

public final class HuaweiLoginClickListener implements View.OnClickListener {
    public final OneKeyViewDelegate delegate;

    public HuaweiLoginClickListener(OneKeyViewDelegate oneKeyViewDelegate) {
        this.delegate = oneKeyViewDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneLoginHelper phoneLoginHelper = PhoneLoginHelper.INSTANCE;
        if (phoneLoginHelper.getPlCallback() != null) {
            boolean z = this.delegate.layoutState.showPrivateDialogForHuawei;
            PhoneLoginHelper phoneLoginHelper2 = PhoneLoginHelper.INSTANCE;
            // When privacy consent is required and not yet given, this shows LoginPrivacyDialog, whose
            // agree action reports the token; with no top activity it only toasts.
            if (z) {
                // Consent already recorded, for example by the checkbox event in
                // OneKeyAuthClickListener that calls setOneKeyPrivacyState, so the token is
                // reported with no dialog.
                if (phoneLoginHelper2.getOneKeyPrivacyState()) {
                    phoneLoginHelper2.getPlCallback().onTokenGot("one_key_login");
                    return;
                }
                Activity topActivity = phoneLoginHelper2.getTopActivity();
                if (topActivity != null) {
                    LoginPrivacyDialog loginPrivacyDialog = new LoginPrivacyDialog(topActivity, new PrivacyAgreeCallback());
                    loginPrivacyDialog.show();
                    return;
                }
                // Uses the application context because no activity is available; 0 is
                // Toast.LENGTH_SHORT, and no token is reported in this branch.
                Toast.makeText(PhoneLoginHelper.application, R.string.pl_str_login_before_read_privacy, 0).show();
                return;
            }
            // Flag off: the token is reported with no consent check at all.
            phoneLoginHelper2.getPlCallback().onTokenGot("one_key_login");
        }
    }
}
