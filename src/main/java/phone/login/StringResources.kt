/*
 * Resolves a string resource id through the helper's application context. The language lookup uses
 * it.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object StringResources {
    fun getString(res: Int): String {
        return PhoneLoginHelper.application.getString(res)
    }
}
