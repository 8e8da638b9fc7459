/*
 * Returns the current PhoneLoginHelper.isLogPrint flag each time it is invoked.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object LogPrintProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return PhoneLoginHelper.isLogPrint
    }
}
