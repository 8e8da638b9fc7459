/*
 * Keeps page loads inside the hosting activity's WebView and shows its progress bar when a page
 * starts.
 */
package phone.login

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class PhoneLoginWebViewClient(val activity: PhoneLoginWebClientActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // If progressState is null, the start of a load changes nothing visible.
        activity.progressState?.let {
            it.progressBar.setVisibility(View.VISIBLE)
            it.progressBar.setAlpha(1.0f)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Each navigation is loaded into the same WebView, and returning true cancels the default
        // handling. A null request loads the string "null".
        view?.loadUrl(request?.getUrl().toString())
        return true
    }

    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        super.onPageFinished(view, url)
    }
}
