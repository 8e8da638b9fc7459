package com.raltevo.simple.testing

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf

/**
 * The part of the device's WebView engine that Robolectric's WebView lacks: a load asks the app's
 * WebViewClient for each request (shouldInterceptRequest, where the app answers it) and tells the
 * client when the page started and finished. It runs no script.
 */
object WebEngine {

    /** What [url] gives when the engine asks for it through the app's client; null when the client leaves it to the engine. */
    fun fetch(view: WebView, url: String): String? {
        val response = shadowOf(view).webViewClient?.shouldInterceptRequest(view, get(url)) ?: return null
        return response.data?.use { String(it.readBytes(), charset(response.encoding ?: "utf-8")) }
    }

    /** Loads the page that [view] was last told to load, and returns it. */
    fun load(view: WebView): String? {
        val url = shadowOf(view).lastLoadedUrl ?: return null
        val client = shadowOf(view).webViewClient
        client?.onPageStarted(view, url, null)
        val page = fetch(view, url)
        shadowOf(view).webChromeClient?.onProgressChanged(view, 100)
        client?.onPageFinished(view, url)
        return page
    }

    /** The text a page shows: its body without the tags. */
    fun text(page: String): String =
        page.substringAfter("<body>").replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

    private fun get(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
