package app.sub

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.base.subscribe.module.web.WebClientActivity

/**
 * Drives the web page's progress bar from the page's load progress.
 */
class WebChromeClientImpl(private val activity: WebClientActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.mSlowlyProgressBar?.animateProgress(newProgress)
    }
}
