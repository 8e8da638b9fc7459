/*
 * Receives one-key login token results and turns them into callbacks, screen changes and a server
 * login request. A failed result hides the loading view, reports through PhoneLoginHelper's
 * callback and opens the verification-code login screen unless the user cancelled. It then resets
 * the shared PhoneLoginConfig state. A successful result is handled by its code: one code marks
 * the config initialised, and another stores the token and launches a main-scope coroutine that
 * sends it to the server through an ExceptionHandlerHolder.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginConfig
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.api
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OneKeyLoginListener(val activity: Activity) : TokenResultListener {

    /**
     * Runs for both a user cancel and a real failure, and the code in the JSON decides which. The
     * cleanup at the end runs in every case, including a parse exception.
     */
    override fun onTokenFailed(p0: String) {
        LoginLogger.error("PhoneLoginHelper", "onTokenFailed：$p0")
        // 拉取授权页失败的回调
        PhoneLoginConfig.authHelper?.hideLoginLoading()

        try {
            val tokenRet = TokenRet.fromJson(p0)
            // Putting the literal on the left means a null tokenRet or null code doesn't throw; it
            // just takes the else branch.
            if ("700000" == tokenRet?.code) {
                //用户取消获取token，正常操作。
                PhoneLoginHelper.mPlCallback?.onStartAuth("one_key_login")
            } else {
                // Which callback is used depends on isInitialized, which onTokenSuccess sets and
                // the cleanup below clears. A missing code becomes "-2" and a missing message
                // becomes an empty string.
                if (PhoneLoginConfig.isInitialized) {
                    PhoneLoginHelper.mPlCallback?.onLoginSuccess(
                        "one_key_login",
                        tokenRet?.code ?: "-2",
                        tokenRet?.code ?: "-2",
                        tokenRet?.msg ?: ""
                    )
                } else {
                    PhoneLoginHelper.mPlCallback?.onAliError(tokenRet?.code ?: "-2", tokenRet?.msg ?: "")
                }
                // 登录失败，转到手机验证码登录
                LoginNavigator.startLoginActivity(
                    activity,
                    4
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoginLogger.error("PhoneLoginHelper", "onTokenFailed catch Exception：${e.message}")
            // 登录失败，转到手机验证码登录
            LoginNavigator.startLoginActivity(
                activity,
                4
            )
        }


        // Clearing isInitialized and removing the auth listener resets the shared state, so the
        // next attempt starts from the uninitialised state.
        PhoneLoginConfig.run {
            // 设置是否已初始化isInitialized为false
            isInitialized = false
            // 鉴权失败关闭授权页
            authHelper?.quitLoginPage()
            //移除回调
            authHelper?.setAuthListener(null)
        }
    }

    /**
     * Here the result of fromJson is used directly, unlike in onTokenFailed. A null result or a
     * parse error therefore lands in the catch and opens the verification-code screen.
     */
    override fun onTokenSuccess(p0: String) {
        // token获取成功的回调
        try {
            val tokenRet = TokenRet.fromJson(p0)
            LoginLogger.debug(
                "PhoneLoginHelper",
                "tokenRet ${tokenRet.msg} ${tokenRet.code}"
            )
            // The two codes are checked with separate ifs instead of else, but one code value can
            // match at most one of them.
            if ("600001" == tokenRet.code) {//唤起授权页成功
                // 用户成功唤起授权页
                PhoneLoginHelper.mPlCallback?.onLoginCancel()
                LoginLogger.info("唤起授权页成功：" + p0)
                PhoneLoginConfig.isInitialized = true
            }
            if ("600000" == tokenRet.code) { //获取token成功
                LoginLogger.info("获取token成功")
                PhoneLoginConfig.run {
                    // The token from the result is stored in phoneNumber and then sent as the
                    // request's accessToken.
                    phoneNumber = tokenRet.token
                    val oneKeyLoginRequestBean = OneKeyLoginRequestBean()
                    oneKeyLoginRequestBean.accessToken = phoneNumber
                    // The service is built from the shared Retrofit instance, and the apply block
                    // runs only when both are non-null.
                    PhoneLoginHelper.mRetrofit?.create(api::class.java)?.apply {
                        val scope = MainScope()
                        // 在主线程发起一键登录请求
                        val loginRequest = ExceptionHandlerHolder()
                        // The holder gathers the request coroutine and both handlers into one
                        // object, which is given to both CoroutineErrorHandler and launchCont.
                        loginRequest.loginCoroutine = OneKeyLoginCoroutine(this, oneKeyLoginRequestBean)
                        loginRequest.resultHandler = OneKeyLoginResultHandler(
                            activity
                        )
                        loginRequest.errorCallback = LoginFailureHandler(
                            activity
                        )
                        // launch returns before the request runs, so request failures reach
                        // CoroutineErrorHandler, not the catch below.
                        scope.launch(
                            CoroutineErrorHandler(loginRequest), block =
                            { launchCont(Dispatchers.Main, loginRequest) }
                        )

                    }
                    // This runs right after launch returns, so the listener is removed before the
                    // server request has finished.
                    authHelper?.setAuthListener(null)
                }

            }
        } catch (e: Exception) {
            LoginLogger.error("PhoneLoginHelper", "onTokenSuccess catch Exception ${e.message}")
            e.printStackTrace()
            // 登录失败，转到手机验证码登录
            LoginNavigator.startLoginActivity(activity, 4)
        }
    }
}
