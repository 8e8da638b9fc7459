/*
 * Shows a web page in a WebView that the activity builds itself and adds to its content container.
 * JavaScript and DOM storage are turned on, and the page is handed to a view client and to a
 * chrome client, both given the activity. The toolbar shows the title extra, and progressState
 * wraps the progress bar for the chrome client. onDestroy detaches and destroys the WebView, and
 * start() launches the page from any context.
 */
package com.callaren.phonelogin.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import phone.login.ActivityPlWebClientBinding
import phone.login.PhoneLoginWebViewClient
import phone.login.ProgressBarHolder
import phone.login.ProgressWebChromeClient
import phone.login.UrlExtraProvider
import phone.login.WebClientBindingInflater
import phone.login.WebViewFactory

/**
 * Shows an agreement page of the phone login: the "url" extra, titled with the "title" extra.
 */
class PhoneLoginWebClientActivity : AppCompatActivity() {

    /**
     * Inflated on first use, which is setContentView in onCreate.
     */
    val binding: ActivityPlWebClientBinding by lazy(WebClientBindingInflater(this))
    private val webView: WebView by lazy(WebViewFactory(this))
    private val url: String? by lazy(UrlExtraProvider(this))

    /** The loading bar; its fade-out is driven by ProgressWebChromeClient. */
    var progressState: ProgressBarHolder? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.tvWebTitle.text = intent.getStringExtra("title").orEmpty()
        // INVISIBLE keeps the bar's space in the layout while it is hidden.
        binding.progress.visibility = View.INVISIBLE
        progressState = ProgressBarHolder(binding.progress)
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.webContent.addView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PhoneLoginWebViewClient(this)
        webView.webChromeClient = ProgressWebChromeClient(this)
        // With no url extra, the WebView stays blank.
        url?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // Detaches the WebView from its container before destroy() is called on it.
        binding.webContent.removeAllViews()
        webView.destroy()
        progressState = null
        super.onDestroy()
    }

    companion object {
        /** Added when the page is started from outside an activity. */
        const val launchFlag = Intent.FLAG_ACTIVITY_NEW_TASK

        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, PhoneLoginWebClientActivity::class.java).putExtras(bundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
            // isn't an Activity; without it, startActivity throws.
            if (context !is Activity) {
                intent.addFlags(launchFlag)
            }
            context.startActivity(intent)
        }
    }
}
