/*
 * Routes a one-key login result by its message code. Code 200 notifies the callback and closes the
 * auth page. Any other code sends that code and its message info, while a missing code sends -1
 * values tagged net_err; both cases then fall back to the login activity and close the auth page.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginConfig
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.PlNoteLoginActivity

class OneKeyLoginResultHandler(private val activity: Activity) : (OneKeyLoginResultBean?) -> Unit {
    override fun invoke(bean: OneKeyLoginResultBean?) {
        LoginLogger.e("成功 = " + bean + "} ")
        val code = bean?.message?.code
        // code is null when bean, message or code is null, and that case goes to the net_err
        // branch.
        if (code != null && code == 200) {
            LoginLogger.d("PhoneLoginHelper", "onTokenSuccess onSuccess and refresh")
            PhoneLoginHelper.mPlCallback?.onError("one_key_login")
            PhoneLoginConfig.authHelper?.quitLoginPage()
        } else {
            val code = bean?.message?.code
            if (code != null) {
                LoginLogger.d("PhoneLoginHelper", "onTokenSuccess onSuccess fail " + (bean?.message))
                PhoneLoginHelper.mPlCallback?.onLoginSuccess(
                    "one_key_login",
                    bean?.message?.code.toString(),
                    bean?.message?.messageInfo.toString(),
                    ""
                )
            } else {
                LoginLogger.d("PhoneLoginHelper", "onTokenSuccess onSuccess fail NET_ERR_CODE")
                PhoneLoginHelper.mPlCallback?.onLoginSuccess(
                    "one_key_login",
                    "-1",
                    "-1",
                    "net_err"
                )
            }
            LoginNavigator.startLoginActivity(activity, 4)
            PhoneLoginConfig.authHelper?.quitLoginPage()
        }
    }
}
