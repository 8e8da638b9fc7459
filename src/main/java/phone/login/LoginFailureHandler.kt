/*
 * Handles a one-key login error: it reports -1 values tagged net_err to the helper's callback if
 * one is set, logs the message, opens the login activity and then closes the auth page.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginConfig
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity

class LoginFailureHandler(private val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhoneLoginHelper.mPlCallback?.onLoginSuccess(
            "one_key_login",
            "-1",
            "-1",
            "net_err"
        )
        LoginLogger.e("失败 = " + (e.message) + " ")
        LoginNavigator.startLoginActivity(activity, 4)
        PhoneLoginConfig.authHelper?.quitLoginPage()
    }
}
