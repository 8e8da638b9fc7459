/*
 * Marks the fragment's toggle as selected when its binding and toggle exist. It then reports
 * "sms_login" through onTokenGot even when no toggle was found.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

class SelectSmsTabAction(private val frag: PlPhoneInputFrag) : () -> Unit {
    override fun invoke() {
        frag.run {
            binding?.toggle?.let { toggle ->
                toggle.isSelected = true
            }
        }
        PhoneLoginHelper.mPlCallback?.onTokenGot("sms_login")
    }
}
