/*
 * Exposes three methods to a WebView page script through JavascriptInterface: the page reads
 * param, reports events, and signals its first successful translation back to the app.
 */
package com.raltevo.simple.bean

import android.os.Bundle
import android.webkit.JavascriptInterface
import com.raltevo.simple.report.BaseReportProvider
import com.raltevo.simple.utils.ApplicationUtils

class WebpageCreator(var param: String) {
    /**
     * Called when the page reports its first successful translation; while null, that signal is
     * ignored.
     */
    var onFirstTranslateSuccess: (() -> Unit)? = null

    /** The page script's event [id], with its parameters (a JSON text) as they came. */
    @JavascriptInterface
    fun doReport(id: String, param: String) {
        // Places the raw parameter text under the key "param" in a Bundle for the report provider.
        BaseReportProvider.reportEvent(ApplicationUtils.appContext, id, Bundle().apply { putString("param", param) })
    }

    @JavascriptInterface
    fun getParams(): String {
        return param
    }

    @JavascriptInterface
    fun onFirstTransSuc() {
        onFirstTranslateSuccess?.invoke()
    }

    companion object {
        const val TAG = "WebpageCreator"
    }
}
