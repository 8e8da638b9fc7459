/*
 * Sends the one-key login request through the given api. It passes package and token from
 * PhoneLoginHelper.params, platform "android" and the fixed value 7. Exceptions propagate to the
 * caller.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.data.api

class OneKeyLoginCoroutine(private val api: api, private val bean: OneKeyLoginRequestBean) {
  suspend fun run(): OneKeyLoginResultBean? {
    return api.oneKeyLogin(
        PhoneLoginHelper.params.pkg, PhoneLoginHelper.params.tk, "android", 7, bean
    )
  }
}
