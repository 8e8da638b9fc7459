/*
 * Starts number pre-fetching through authHelper, which must be set, reporting to PreLoginListener.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginConfig

/*
 * 预取号
 */
class AccelerateLoginCoroutine {
  fun run() {
    PhoneLoginConfig.authHelper!!.accelerateLoginPage(5000, PreLoginListener())
  }
}
