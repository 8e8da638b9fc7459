/*
 * Returns PhoneLoginHelper.params.configValue, read on each call, which may be null.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object PhoneParamsProvider : () -> Any? {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.configValue
    }
}
