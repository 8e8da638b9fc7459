/*
 * Requests an SMS verification code for one phone number and drives the fragment's UI around the
 * request. It shows loading, sends the request, turns the outcome into a toast plus an mPlCallback
 * event, then hides loading. A null retrofit, a thrown exception or a body without a message all
 * count as a network failure. Only code 200 starts the resend countdown.
 */
package phone.login

import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.api
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class VerifyCodeCoroutine(private val verifyFrag: PlVerifyInputFrag, private val phoneNumber: String) {
  suspend fun run() {
    verifyFrag.showLoading()

    // 1. 准备请求参数
    val requestBean = OneKeyLoginRequestBean().apply { this.phoneNumber = this@VerifyCodeCoroutine.phoneNumber }
    logLine("PhoneLoginHelper", "get-verify:" + requestBean.phoneNumber)

    // 2. 使用协程进行网络请求，并捕获异常
    val resultBean = try {
      // A new api proxy is built on each call. If mRetrofit is null, the chain yields null and
      // ends in the network-failure branch.
      PhoneLoginHelper.mRetrofit?.create(api::class.java)?.sendLoginSms(
          PhoneLoginHelper.params.pkg, PhoneLoginHelper.params.tk, "android", 8, requestBean
      )
    } catch (e: Exception) {
      null // 异常时返回 null
    }

    // 3. 处理成功或失败的结果
    var resultCode = resultBean?.message?.code
    if (resultCode == null) {
      // The -100 fallback only feeds the log line below. Branching uses message itself.
      resultCode = -100
    }
    logLine("PhoneLoginHelper", "getVerifyResultCode:$resultCode")

    val message = resultBean?.message
    when {
      // 情况A: 网络错误或解析失败
      resultBean == null || message == null -> {
        Toast.makeText(verifyFrag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
        PhoneLoginHelper.mPlCallback?.onPreLoginError("-1", "-1", "net_err")
      }

      // 情况B: 验证码发送成功
      message.code == 200 -> {
        Toast.makeText(verifyFrag.requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT).show()
        PhoneLoginHelper.mPlCallback?.onLoginPageShown()
        verifyFrag.startVerifyCountDown() // 启动倒计时
      }

      // 情况C: API返回错误 (非200)
      else -> {
        PhoneLoginHelper.mPlCallback?.onPreLoginError(
            message.code.toString(), resultBean.message?.messageInfo ?: "", ""
        )

        // Code 401 with messageInfo exactly "H4002" selects the interval-too-short text. A 401
        // with any other messageInfo, and every other code, shows the generic failure.
        val failMsg = when (message.code) {
          401 -> {
            // 特殊处理发送太频繁的错误
            if (resultBean.message?.messageInfo == "H4002") R.string.str_pl_verify_time_space_short_text
            else R.string.str_pl_verify_fail
          }

          else -> R.string.str_pl_verify_fail
        }
        Toast.makeText(verifyFrag.requireContext(), failMsg, Toast.LENGTH_SHORT).show()
      }
    }
    // Reached on every branch, since request exceptions are caught above.
    verifyFrag.hideLoading()
  }
}
