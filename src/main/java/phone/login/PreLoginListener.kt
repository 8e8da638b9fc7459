/*
 * Receives the pre-fetch result and records it in PhoneLoginConfig.preGetState, setting
 * statePreGot on success and 0 on failure. Each outcome is logged.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginConfig
import com.mobile.auth.gatewayauth.PreLoginResultListener

class PreLoginListener : PreLoginResultListener {
  override fun onTokenSuccess(token: String) {
    logLine("PhoneLoginHelper", "预取号成功: $token")
    PhoneLoginConfig.preGetState = PhoneLoginConfig.statePreGot
  }

  override fun onTokenFailed(accessCode: String, failReason: String) {
    logLine("PhoneLoginHelper", "预取号失败(不影响之后正确取号)：, $failReason")
    PhoneLoginConfig.preGetState = 0
  }
}
