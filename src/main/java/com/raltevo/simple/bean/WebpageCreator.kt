package com.raltevo.simple.bean

import android.webkit.JavascriptInterface

class WebpageCreator(var param: String) {
    var onFirstTranslateSuccess: (() -> Unit)? = null

    @JavascriptInterface
    fun doReport(id: String, param: String) {
    }

    /**
     * Returns param as it is now, so reassigning param changes what the page reads next.
     */
    @JavascriptInterface
    fun getParams(): String {
        return param
    }

    /**
     * Page script calls this on a WebView thread, not the main thread. It does nothing when no
     * callback is set.
     */
    @JavascriptInterface
    fun onFirstTransSuc() {
        onFirstTranslateSuccess?.invoke()
    }

    companion object {
        const val TAG = "WebpageCreator"
    }
}
