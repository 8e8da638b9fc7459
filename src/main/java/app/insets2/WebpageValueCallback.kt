/*
 * Acts on a string result: the literal text "null" or "false" calls injectFanYiScript, and
 * anything else, including a null reference, sets viewModel.isReady and reloads webView.
 */
package app.insets2

import android.webkit.ValueCallback
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageValueCallback(val activity: WebpageTransActivity) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        if (result == "null" || result == "false") {
            activity.injectFanYiScript()
        } else {
            activity.viewModel.isReady = true
            activity.webView.reload()
        }
    }
}
