/*
 * Marks the no-SMS page's privacy checkbox as selected, then reports the token "sms_login" through
 * the login callback if one is set.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag

class NoSmsLoginLambda(val fragment: PlNoSmsFrag) : Function0<Unit> {
    @Override
    override fun invoke() {
        fragment.binding?.privacyCheck?.isSelected = true
        PhoneLoginHelper.mPlCallback?.onTokenGot("sms_login")
    }
}
