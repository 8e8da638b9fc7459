/*
 * Creates a new WebView for the given web client activity each time it is invoked.
 */
package phone.login

import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebViewFactory(private val activity: PhoneLoginWebClientActivity) : () -> WebView {
    override fun invoke(): WebView {
        return WebView(activity)
    }
}
