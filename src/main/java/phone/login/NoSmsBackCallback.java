/*
 * Back-press handler for PlNoSmsFrag that logs, reports onStartAuth with "sms_login" to any
 * registered PlCallback, and finishes the host activity. It is enabled from construction, so it
 * replaces the default back action while registered.
 */
package phone.login;

import androidx.activity.OnBackPressedCallback;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.data.PlCallback;
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;

public final class NoSmsBackCallback extends OnBackPressedCallback {
    public final PlNoSmsFrag fragment;

    public NoSmsBackCallback(PlNoSmsFrag plNoSmsFrag) {
        super(true);
        this.fragment = plNoSmsFrag;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        LoginLogger.log("PhoneLoginHelper", "inputPhone - handleOnBackPressed");
        PlCallback mPlCallback$phoneloginlib_release = PhoneLoginHelper.INSTANCE.getPlCallback();
        if (mPlCallback$phoneloginlib_release != null) {
            mPlCallback$phoneloginlib_release.onStartAuth("sms_login");
        }
        // requireActivity throws if the fragment is no longer attached; finish ends the whole host
        // activity, not just this fragment.
        this.fragment.requireActivity().finish();
    }
}
