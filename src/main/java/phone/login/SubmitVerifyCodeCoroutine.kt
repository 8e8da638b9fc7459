/*
 * Sends a phone number and SMS verification code to the login endpoint from a suspend context and
 * reports the outcome through PhoneLoginHelper's callback. The fragment's loading view is shown
 * first and hidden at the end. A missing Retrofit instance or a thrown request exception both give
 * a null response, which is reported with code "-1" and message "net_err".
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginConfig
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.api
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

suspend fun submitVerifyCode(
    verifyFrag: PlVerifyInputFrag,
    phone: String,
    verifyCode: String,
) {
    verifyFrag.showLoading()
    val quickLoginRequestBean = OneKeyLoginRequestBean()
    quickLoginRequestBean.phoneNumber = phone
    quickLoginRequestBean.verifyCode = verifyCode
    LoginLogger.error("PhoneLoginHelper", "submitVerify:${quickLoginRequestBean.phoneNumber}")
    // Catching here turns any request exception into null, so the reporting below still runs and
    // hideLoading is reached.
    val data = try{
        PhoneLoginHelper.mRetrofit?.create(api::class.java)?.oneKeyLogin(
            PhoneLoginHelper.params.pkg,
            PhoneLoginHelper.params.tk,
            "android",
            8,
            quickLoginRequestBean
        )
    } catch (e: Exception){ null }
    LoginLogger.error("PhoneLoginHelper", "checkVerifyCode:${data?.message?.code ?: -100}")
    // A null response, message or code falls through to the run branch.
    data?.message?.code?.let {
        when (it){
            200 -> {
                PhoneLoginHelper.mPlCallback?.onError("sms_login")
                // Wrapped so that an error here, such as requireActivity throwing when the
                // fragment is detached, does not skip hideLoading.
                try{
                    PhoneLoginConfig.authHelper?.quitLoginPage()
                    verifyFrag.requireActivity().finish()
                } catch (_: Exception){}
            }
            else -> {
                PhoneLoginHelper.mPlCallback?.onLoginSuccess("sms_login", it.toString(), data.message?.messageInfo.toString(),"")
            }
        }
    } ?: run {
        PhoneLoginHelper.mPlCallback?.onLoginSuccess("sms_login","-1","-1","net_err")
    }
    verifyFrag.hideLoading()
}
