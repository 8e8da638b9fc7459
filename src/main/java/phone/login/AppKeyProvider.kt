/*
 * Returns PhoneLoginHelper.params.tk each time it is invoked, as a String supplier.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object AppKeyProvider : () -> String {
    override fun invoke(): String {
        return PhoneLoginHelper.params.tk
    }
}
