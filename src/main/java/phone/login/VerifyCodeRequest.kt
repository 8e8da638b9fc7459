/*
 * Requests an SMS verification code for a phone number and turns the reply into user feedback.
 * invoke shows the fragment's loading and posts the number through the Retrofit api with
 * params.pkg and params.tk. On success it shows a toast, notifies onLoginPageShown and navigates
 * onward with the phone. On failure it shows a toast and reports onPreLoginError. Loading is
 * hidden once the result has been handled.
 */
package phone.login

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.data.api
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

/**
 * 请求获取验证码
 *
 * @property phoneFrag  手机页Fragment，用于引用顶部Context 及 Loading处理
 * @property phoneNumber 手机号参数
 * @property targetPhone 手机号，用于路由传递
 */
class VerifyCodeRequest(
    private val phoneFrag: PlPhoneInputFrag,
    private val phoneNumber: String,
    private val targetPhone: String
) : suspend () -> Unit {

    /**
     * The toasts use requireContext, so phoneFrag must stay attached until this returns.
     */
    override suspend fun invoke() {
        phoneFrag.showLoading()
        val allBeans = OneKeyLoginRequestBean()
        allBeans.phoneNumber = phoneNumber
        LoginLogger.log("PhoneLoginHelper", "phone-get-verify:${allBeans.phoneNumber}")
        // A null mRetrofit or any exception from the call leaves bean null, which is handled below
        // as a network error.
        val bean = PhoneLoginHelper.run {
            var res: OneKeyLoginResultBean?
            try {
                res =
                    mRetrofit?.create(api::class.java)?.sendLoginSms(
                        params.pkg,
                        params.tk,
                        "android",
                        8,
                        allBeans
                    )
            } catch (e: Exception) {
                res = null
            }
            return@run res
        }
        // Logs -100 when no code came back.
        LoginLogger.log("PhoneLoginHelper", "phone-getVerifyResultCode:${bean?.message?.code ?: -100}")
        val beanMessage = bean?.message
        // A null reply or message reports "-1", "-1", "net_err" to the callback.
        if (bean == null || beanMessage == null) {
            //网络错误
            Toast.makeText(phoneFrag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
            PhoneLoginHelper.mPlCallback?.onPreLoginError("-1", "-1", "net_err")
        } else {
            val beanMessageCode = beanMessage.code
            when (beanMessageCode) {
                //验证码获取成功
                200 -> {
                    Toast.makeText(phoneFrag.requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT).show()
                    // The navigation passes targetPhone, not phoneNumber, as extra_phone; a
                    // navigation exception is swallowed after the toast and callback.
                    PhoneLoginHelper.mPlCallback?.onLoginPageShown()
                    try {
                        val bundle = Bundle()
                        bundle.putString("extra_phone", targetPhone)
                        phoneFrag.findNavController().navigate(R.id.pn_power_to_target_survey, bundle)
                    } catch (e: Exception) {
                        // navigate exception
                    }
                }
                else -> {
                    // Every non-200 code is reported with its messageInfo, empty when null, before
                    // a toast is chosen.
                    PhoneLoginHelper.mPlCallback?.onPreLoginError(
                        beanMessageCode.toString(),
                        bean.message?.messageInfo.orEmpty(),
                        ""
                    )
                    //验证码获取失败
                    if (beanMessageCode == 401) {
                        //短时间发送两次短信间隔过短
                        if (bean.message?.messageInfo == "H4002") {
                            // Only code 401 with messageInfo H4002 gets this interval toast; 401
                            // with other info, or a code such as 500, shows str_pl_verify_fail.
                            Toast.makeText(
                                phoneFrag.requireContext(),
                                R.string.str_pl_verify_time_space_short_text,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                phoneFrag.requireContext(),
                                R.string.str_pl_verify_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(phoneFrag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }

        // Reached after each of the three outcomes; it is not in a finally block.
        phoneFrag.hideLoading()
    }

}
