/*
 * Shows a web page in an in-app WebView, with a back button, a title and a progress bar. launch
 * and start build the intent that carries the url and title extras. onCreate binds the layout by
 * hand and reads those extras. It then sets up the toolbar, the progress bar and the WebView in
 * that order. The WebViewClient keeps every navigation in this WebView, shows the progress bar
 * when a page starts, and puts the page's own title in the toolbar when the page finishes.
 * onDestroy blanks, clears and destroys the WebView and empties the progress bar's animator lists.
 */
package com.base.subscribe.module.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.sub.ActivityWebClientBinding
import app.sub.SubLayoutHolder
import app.sub.WebChromeClientImpl
import app.sub.WindowStyler
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.widget.StatusBar
import com.raltevo.simple.module.setting.web.SlowlyProgressBar

class WebClientActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate only when every required view is found; otherwise onCreate throws
     * before any other member reads it.
     */
    lateinit var viewBinder: ActivityWebClientBinding
    var mSlowlyProgressBar: SlowlyProgressBar? = null
    var mWebView: WebView? = null
    /**
     * Set from EXTRA_URL in onCreate, or an empty string when the extra is absent.
     */
    var url = ""
    /**
     * Set from EXTRA_TITLE; it stays in the toolbar until a finished page supplies its own title.
     */
    var title = ""

    private fun initProgress() {
        // Stays invisible until onPageStarted shows the bar.
        viewBinder.progress.visibility = View.INVISIBLE
        mSlowlyProgressBar = SlowlyProgressBar(viewBinder.progress)
    }

    private fun initWebView() {
        // Built in code with this activity as its context, sized to fill web_content; onDestroy
        // both destroys it and removes it from that container.
        mWebView = WebView(this)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        mWebView?.layoutParams = params
        viewBinder.webContent.addView(mWebView)

        // Runs before loadUrl, so the first page already loads with JavaScript and DOM storage
        // enabled.
        setWebConfig()

        mWebView?.loadUrl(url)
        mWebView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Loading the target in the same view and returning true keeps every link inside
                // this WebView instead of handing it to another app.
                val url = request.url.toString()
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar is shown at full opacity on every page start, including each navigation
                // kept inside the view above.
                mSlowlyProgressBar?.let {
                    it.progressBar.visibility = ProgressBar.VISIBLE
                    it.progressBar.alpha = 1.0f
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // When a page has no title (null), the toolbar keeps its current text, which at
                // first is the EXTRA_TITLE value.
                view.title?.let {
                    viewBinder.title.text = it
                }
            }
        }
        mWebView?.webChromeClient = WebChromeClientImpl(this@WebClientActivity)

        // This switch is static and process-wide, so SubInitManager.isDeBug() decides remote
        // debugging for every WebView in the app, not only this one.
        WebView.setWebContentsDebuggingEnabled(SubInitManager.isDeBug())
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    private fun setWebConfig() {
        // Returns without changes if the WebView has not been created yet.
        val setting = mWebView?.settings ?: return
        setting.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // textZoom is a percentage; 100 draws text at the page's own size.
            textZoom = 100
            // Pinch zoom stays allowed while both kinds of on-screen zoom controls stay hidden.
            setSupportZoom(true)
            builtInZoomControls = false
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = false
            savePassword = false
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
    }

    fun initToolbar() {
        viewBinder.back.setOnClickListener {
            finish()
        }
        viewBinder.title.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.style(window)
        val view = layoutInflater.inflate(R.layout.activity_web_client, null, false)
        // Bind the layout's views by hand; a missing view is reported by its resource name
        var id = R.id.back
        val back = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (back != null) {
            id = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progress != null) {
                id = R.id.statusbar
                if (ViewBindings.findChildViewById<StatusBar>(view, id) != null) {
                    id = R.id.title
                    val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (titleView != null) {
                        id = R.id.web_content
                        val webContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
                        if (webContent != null) {
                            viewBinder = ActivityWebClientBinding(
                                view as ConstraintLayout,
                                back,
                                progress,
                                titleView,
                                webContent
                            )
                            setContentView(viewBinder.root)
                            SubLayoutHolder(this)
                            // Both extras are read before initToolbar and initWebView, which use
                            // title and url; a missing extra becomes an empty string.
                            url = intent.getStringExtra(EXTRA_URL) ?: ""
                            title = intent.getStringExtra(EXTRA_TITLE) ?: ""
                            initToolbar()
                            initProgress()
                            initWebView()
                            return
                        }
                    }
                }
            }
        }
        // id is reassigned before each lookup, so the message names the first required view that
        // is missing; statusbar must exist but is not kept in the binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replacing the content with an empty page stops the current page before its history is
        // cleared and the view is destroyed.
        mWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView?.clearHistory()
        mWebView?.destroy()
        // Detaches the destroyed WebView from web_content.
        viewBinder.webContent.removeAllViews()
        mSlowlyProgressBar?.let {
            // Each animator list that is present is emptied and its field set to null; a list that
            // is already null is skipped.
            it.activeAnimators?.let {
                it.clear()
                mSlowlyProgressBar?.activeAnimators = null
            }
            it.pendingAnimators?.let {
                it.clear()
                mSlowlyProgressBar?.pendingAnimators = null
            }
        }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        /**
         * Packs url and title under the keys that onCreate reads back.
         */
        fun launch(context: Context, url: String, title: String) {
            start(context, Bundle().apply {
                putString(EXTRA_URL, url)
                putString(EXTRA_TITLE, title)
            })
        }

        /**
         * Opens the page given in bundle (EXTRA_URL, EXTRA_TITLE).
         */
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, WebClientActivity::class.java).putExtras(bundle)
            // A non-Activity context such as the application context has no task to start into,
            // and startActivity then requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
