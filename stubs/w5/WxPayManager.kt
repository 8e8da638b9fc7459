// Stand-in for the pay SDK's WeChat bridge (w5.*: WxPayManager, ToastUtil, WxAppFlags,
// SendAuthCodeBlock). WeChat pay and sign-in are not available here: no IWXAPI is registered, and
// an auth code handed over leads to a failed sign-in.
package w5

import android.widget.Toast
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import kotlinx.coroutines.CoroutineScope

/** Result of a WeChat payment: 0 paid, -2 cancelled, -1 failed. */
fun interface WxPayCallback {
    fun onResult(status: Int)
}

object WxPayManager {
    var api: IWXAPI? = null
    var callback: WxPayCallback? = null
    var loginListener: LoginListener? = null
}

object WxAppFlags {
    var enabled: Boolean = false
}

object ToastUtil {
    fun show(message: String) {
        Toast.makeText(PaySdk.context, message, Toast.LENGTH_SHORT).show()
    }
}

/** Sends a WeChat auth code to sign in; the stand-in has no account service for it. */
class SendAuthCodeBlock(private val code: String?, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WxPayManager.loginListener?.onError(PaySdk.CODE_UNAVAILABLE, "wechat login unavailable", "")
    }
}
