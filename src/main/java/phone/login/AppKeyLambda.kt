/*
 * Returns the tk field of the helper's params, used to initialize the lazy appKey.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object AppKeyLambda : Function0<Any?> {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.tk
    }
}
