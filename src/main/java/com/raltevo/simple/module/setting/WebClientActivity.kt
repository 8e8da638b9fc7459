/*
 * Hosts a WebView that the activity creates in code and attaches to webContent. It loads the "url"
 * extra under the "title" heading. The view clients feed SlowlyProgressBar with page starts and
 * load progress, and onDestroy releases the bar and tears the WebView down. start() copies the
 * caller's bundle into the intent, so that bundle must carry both keys.
 */
package com.raltevo.simple.module.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.module.setting.web.SlowlyProgressBar
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityWebClientBinding
import ui.click.MultiActionClickListener

/**
 * Shows the page given under "url" with the heading given under "title" (the agreements, the
 * privacy policy and the other pages of the settings and the privacy dialog).
 */
class WebClientActivity : BaseBindingActivity<ActivityWebClientBinding>(R.layout.activity_web_client) {

    private var webView: WebView? = null
    private var slowlyProgressBar: SlowlyProgressBar? = null

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // A missing "title" leaves the heading empty.
        binding.tvWebTitle.text = intent.getStringExtra("title")
        binding.back.setOnClickListener(MultiActionClickListener(this, 23))
        slowlyProgressBar = SlowlyProgressBar(binding.progress)

        // Created here rather than from the layout, so onDestroy can detach and destroy this exact
        // instance.
        val web = WebView(this)
        binding.webContent.addView(
            web,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar hides itself after each full load; a new page shows it again.
                binding.progress.visibility = View.VISIBLE
                // Alpha is reset as well as visibility, since the hidden bar may have been faded
                // out.
                binding.progress.alpha = 1f
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100, and the bar animates toward it instead of
                // jumping.
                slowlyProgressBar?.animateProgress(newProgress)
            }
        }
        webView = web
        // A missing "url" loads an empty string.
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onDestroy() {
        slowlyProgressBar?.release()
        webView?.let {
            // The WebView is removed from its parent before destroy(), and this runs before
            // super.onDestroy() while binding can still be read.
            binding?.webContent?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, WebClientActivity::class.java)
            // Every extra in the bundle is copied, including "title" and "url" read by initViews.
            intent.putExtras(bundle)
            // The privacy dialog's context may not be an Activity.
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
