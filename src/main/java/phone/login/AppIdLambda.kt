/*
 * Returns the package value from the helper's params, used to initialize the lazy appId.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object AppIdLambda : Function0<Any?> {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.pkg
    }
}
