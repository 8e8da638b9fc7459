/*
 * Back-press handler for PlPhoneInputFrag, enabled from construction: it logs, reports onStartAuth
 * with "sms_login" to a registered PlCallback, and finishes the host activity.
 */
package phone.login;

import androidx.activity.OnBackPressedCallback;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.data.PlCallback;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

public final class PhoneInputBackCallback extends OnBackPressedCallback {
    public final PlPhoneInputFrag fragment;

    public PhoneInputBackCallback(PlPhoneInputFrag plPhoneInputFrag) {
        super(true);
        this.fragment = plPhoneInputFrag;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        LoginLogger.log("PhoneLoginHelper", "inputPhone - handleOnBackPressed");
        PlCallback mPlCallback$phoneloginlib_release = PhoneLoginHelper.INSTANCE.getPlCallback();
        if (mPlCallback$phoneloginlib_release != null) {
            mPlCallback$phoneloginlib_release.onStartAuth("sms_login");
        }
        // requireActivity throws if the fragment is detached; finish closes the whole activity
        // rather than popping this fragment.
        this.fragment.requireActivity().finish();
    }
}
