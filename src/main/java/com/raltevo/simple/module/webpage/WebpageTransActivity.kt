/*
 * Hosts a WebView that loads an address typed by the user, and on request injects a translation
 * script into the loaded page. The current address lives in viewModel.sourceText. The URL field,
 * the WebView callbacks and loadCurrentUrl all read or write it, and a collector in setupObservers
 * copies every value back into the field. Translation goes through checkAccessAndTranslate, which
 * needs a login, VIP status and a finished page before it queries the page. onPageFinished injects
 * the script when viewModel.isReady is set. Language choices are kept both in the view model and
 * in WebTransSp.prefs, and changing the target after a translation runs the translation again.
 */
package com.raltevo.simple.module.webpage

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityWebpageTransBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.ConfirmDialog
import com.raltevo.simple.dialog.language.CommonLangChoiceDialog
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.setting.web.SlowlyProgressBar
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.setClickListeners
import com.raltevo.simple.utils.setDebouncingClick
import app.insets2.WebpageDelayedTask
import app.insets2.WebpageScrollListener
import app.insets2.WebpageValueCallback
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Views come from R.layout.activity_webpage_trans through BaseBindingActivity. binding is nullable
 * here, so every view access goes through ?.
 */
class WebpageTransActivity : BaseBindingActivity<ActivityWebpageTransBinding>(R.layout.activity_webpage_trans) {

    val viewModel: WebTransViewModel by viewModels()

    /**
     * Built on first access with this activity as context. setupWebView attaches it to
     * webContainer, and onDestroy detaches and destroys it.
     */
    val webView: WebView by lazy { WebView(this) }

    /**
     * Null when binding or its progressBar view is absent. Callers use ?., so pages still load
     * without a bar.
     */
    private val progressBar: SlowlyProgressBar? by lazy {
        binding?.progressBar?.let { SlowlyProgressBar(it) }
    }
    var scrollOffset = 0
    var pendingScrollY = 0
    /**
     * Posts work to the main thread. onDestroy removes every pending callback and message on it
     * before the WebView is torn down.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * injectFanYiScript inserts this as the src of a script tag, with a version query appended.
     */
    private val defaultUrl = "https://scripts.webtrans.example/fe/translator/prod/do_fan_yi.js"
    /**
     * Built lazily, so no client exists until shouldInterceptRequest first forwards a request. The
     * WebView calls that method off the main thread, so the blocking execute() there does not
     * stall the UI.
     */
    private val pageClient by lazy { OkHttpClient() }

    /**
     * Reads the address from the webpage_url extra and normalizes it before anything loads it.
     * With no extra the activity finishes, but setupListeners still runs in both cases.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val targetUrl = intent.getStringExtra("webpage_url")
        if (targetUrl != null) {
            // Must come before setupWebView, because setupWebView calls loadCurrentUrl, which
            // loads whatever sourceText holds.
            viewModel.sourceText.value = normalizeUrl(targetUrl)
            setupWebView()
            setupObservers()
        } else {
            finish()
        }
        setupListeners()
    }

    /**
     * Switches the header between editing and display. Editing shows cancel and clear, hides
     * refresh, and aligns the text to the leading edge. Display shows refresh and centers the
     * text.
     */
    fun setInputMode(isInput: Boolean) {
        if (isInput) {
            binding?.cancelText?.isVisible = true
            binding?.refreshIcon?.isVisible = false
            binding?.clearIcon?.isVisible = true
            binding?.urlInput?.gravity = Gravity.CENTER_VERTICAL

        } else {
            // Leaving edit mode hides the keyboard and clears focus. clearFocus fires the focus
            // listener with false, which calls this branch once more; on that second pass urlInput
            // has no focus, so it stops there.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager?
            val view = currentFocus
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.windowToken, android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS)
            }
            binding?.urlInput?.clearFocus()
            binding?.cancelText?.isVisible = false
            binding?.refreshIcon?.isVisible = true
            binding?.clearIcon?.isVisible = false
            binding?.urlInput?.gravity = Gravity.CENTER
        }
    }

    private fun setupWebView() {
        binding?.webContainer?.addView(webView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Fixes text at 100% so that the system font-size setting does not rescale page text.
        settings.textZoom = 100
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.blockNetworkImage = false
        settings.savePassword = false
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        // Lets an https page load some http subresources, such as images, while other mixed
        // content stays blocked.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.setOnScrollChangeListener(WebpageScrollListener(this))
        // Page JavaScript reaches mWebCreator as window.jsCreator. Before each translation, its
        // param is filled with the JSON of viewModel.params.
        webView.addJavascriptInterface(viewModel.mWebCreator, "jsCreator")

        loadCurrentUrl()
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    val normalized = normalizeUrl(url)
                    if (url != normalized && view != null) {
                        view.loadUrl(normalized)
                    }
                    return true
                }
                // http and https links fall through to the default, which lets the WebView load
                // them itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            // The system property app.server.url, when set, stands in for every host that the pages
            // and the page script name, as for the app's API: the WebView's requests for them go to
            // that server, which is told the host they name. Requests for the server itself (the
            // page script's) and those with a body, which the WebView doesn't hand on, go as they are.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // Returning null hands the request back to the WebView's own loading. That happens
                // when the property is unset or unparsable, or when the request URL is not http or
                // https, since toHttpUrlOrNull rejects other schemes.
                val server = System.getProperty("app.server.url")?.toHttpUrlOrNull() ?: return null
                val url = request?.url?.toString()?.toHttpUrlOrNull() ?: return null
                if ((url.host == server.host && url.port == server.port) || request.method != "GET") return null
                // Only scheme, host and port are replaced. The path and query are kept, so a
                // request for /p?q on host a becomes /p?q on the server, sent with Host: a.
                val call = Request.Builder()
                    .url(url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
                    .header("Host", url.host)
                    .build()
                // The response is not closed here because its body stream goes to the WebView,
                // which reads it after this method returns.
                return try {
                    val response = pageClient.newCall(call).execute()
                    val type = response.body?.contentType()
                    // The MIME type is rebuilt as type/subtype without parameters, and the charset
                    // is passed separately: text/html; charset=utf-8 yields text/html and UTF-8.
                    // WebResourceResponse rejects an empty reason phrase, hence "OK". Pairs are
                    // turned into a map, so a repeated header name keeps only its last value.
                    WebResourceResponse(
                        type?.let { "${it.type}/${it.subtype}" }, type?.charset()?.name(), response.code,
                        response.message.ifEmpty { "OK" }, response.headers.toMap(), response.body?.byteStream()
                    )
                } catch (e: IOException) {
                    // A network failure reaches the page as a 502 with no body, instead of as an
                    // exception on the WebView's thread.
                    WebResourceResponse("text/plain", "utf-8", 502, "Bad Gateway", emptyMap(), null)
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            // Each new navigation resets the translation state. pageLoaded blocks
            // checkAccessAndTranslate until onPageFinished. With translateSuccess and
            // isFirstTranslate both false, the observer shows languageContainer and hides
            // translatedContainer. The field also shows the new address, which covers redirects
            // and followed links.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageLoaded = false
                viewModel.translateSuccess.value = false
                viewModel.isFirstTranslate = false
                url?.let { viewModel.sourceText.value = it }
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                val focused = currentFocus
                if (focused != null && imm != null) {
                    imm.hideSoftInputFromWindow(focused.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                // Shows the bar at full opacity for the new load; onProgressChanged then drives it
                // through animateProgress.
                progressBar?.let {
                    val barView = it.progressBar
                    barView.visibility = View.VISIBLE
                    barView.alpha = 1f
                }
            }

            // Stores the final address, syncs the back and forward buttons with WebView history,
            // and marks the page as loaded.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                viewModel.sourceText.value = url
                binding?.lastPageIcon?.isEnabled = webView.canGoBack()
                binding?.nextPageIcon?.isEnabled = webView.canGoForward()
                pageLoaded = true
                if (viewModel.isReady) {
                    // The flag is cleared before injecting, so a later page finish does not inject
                    // again unless isReady is set anew.
                    viewModel.isReady = false
                    injectFanYiScript()
                }
            }
        })

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.animateProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
            }
        })
    }

    private fun setupListeners() {
        binding?.backButton?.setDebouncingClick { finish() }
        // Refresh goes through loadCurrentUrl, so it reloads the last address stored in sourceText
        // rather than calling reload().
        binding?.refreshIcon?.setDebouncingClick { loadCurrentUrl() }
        binding?.cancelText?.setDebouncingClick { setInputMode(false) }

        binding?.urlInput?.setOnFocusChangeListener { _, hasFocus ->
            setInputMode(hasFocus)
        }

        binding?.lastPageIcon?.setDebouncingClick {
            if (webView.canGoBack()) {
                webView.goBack()
            }
        }

        binding?.nextPageIcon?.setDebouncingClick {
            if (webView.canGoForward()) {
                webView.goForward()
            }
        }

        binding?.clearIcon?.setDebouncingClick { binding?.urlInput?.setText("") }

        // Only the Go action is consumed; returning false for other actions leaves them to the
        // system. Blank input is consumed but ignored, so edit mode stays open.
        binding?.urlInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO) {
                val input = binding?.urlInput?.text?.toString().orEmpty()
                if (input.isNotBlank()) {
                    val normalized = normalizeUrl(input)
                    if (normalized != input) {
                        binding?.urlInput?.setText(normalized)
                        binding?.urlInput?.setSelection(binding?.urlInput?.text?.length ?: 0)
                    }
                    // Storing the address first is what makes loadCurrentUrl load the new one.
                    viewModel.sourceText.value = normalized
                    loadCurrentUrl()
                    setInputMode(false)
                }
                true
            } else {
                false
            }
        }

        binding?.sourceLanguage?.setDebouncingClick {
            showLanguageSelectDialog(true, viewModel.sourceLang.value)
        }
        binding?.targetLanguage?.setDebouncingClick {
            showLanguageSelectDialog(false, viewModel.targetLang.value)
        }

        binding?.resetPage?.setDebouncingClick {
            webView.reload()
        }

        setClickListeners(binding?.translatedLanguage, binding?.translatedPullDown) {
            showLanguageSelectDialog(false, viewModel.targetLang.value)
        }

        // Swaps source and target in both the view model and preferences. The targetLang collector
        // then sees the change and, if a translation is showing, translates again.
        binding?.chooseLangIcon?.setDebouncingClick {
            val from = viewModel.sourceLang.value
            val to = viewModel.targetLang.value
            viewModel.sourceLang.value = to
            WebTransSp.prefs.putString("key_source_language", to)
            viewModel.targetLang.value = from
            WebTransSp.prefs.putString("key_target_language", from)
        }

        // When both languages match, the dialog offers a new target (confirm) or translating
        // anyway (cancel). Every path that translates first serializes viewModel.params into
        // mWebCreator.param.
        binding?.transWebpageText?.setDebouncingClick {
            if (viewModel.sourceLang.value == viewModel.targetLang.value) {
                val dialog = ConfirmDialog(this) {
                    showLanguageSelectDialog(false, viewModel.targetLang.value)
                }
                dialog.setTitle(getString(R.string.webpage_same_language_prompt_dialog_title))
                dialog.confirmTextRes = R.string.webpage_same_language_prompt_dialog_confirm
                dialog.cancelTextRes = R.string.webpage_same_language_prompt_dialog_cancel
                dialog.cancelCallback = {
                    viewModel.mWebCreator.param = GsonUtil.bean2Json(viewModel.params)
                    checkAccessAndTranslate()
                }
                dialog.show()
            } else {
                viewModel.mWebCreator.param = GsonUtil.bean2Json(viewModel.params)
                checkAccessAndTranslate()
            }
        }
    }

    /**
     * CREATED keeps each collector running from creation until destroy, including while the
     * activity is in the background.
     */
    private fun setupObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every address change, whatever its source, is written into the field, replacing
                // any text the user was typing.
                viewModel.sourceText.collect { url ->
                    binding?.urlInput?.setText(url)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The two containers are always opposites. languageContainer shows only when
                // neither flag is set, and translatedContainer shows when either is.
                // isFirstTranslate is not observed, so a change to it alone updates nothing until
                // translateSuccess emits.
                viewModel.translateSuccess.collect { isTranslated ->
                    binding?.languageContainer?.isVisible = !isTranslated && !viewModel.isFirstTranslate
                    binding?.translatedContainer?.isVisible = isTranslated || viewModel.isFirstTranslate
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A code missing from languageMap sets the label text to null, which leaves it
                // empty.
                viewModel.sourceLang.collect { lang ->
                    binding?.sourceLanguage?.text = WebTransSupportLang.languageMap[lang]?.name
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A target change while translateSuccess is true sets isFirstTranslate, which
                // keeps translatedContainer up, and translates again with the new params. Before
                // any translation, only the labels change.
                viewModel.targetLang.collect { lang ->
                    val name = WebTransSupportLang.languageMap[lang]?.name
                    binding?.targetLanguage?.text = name
                    binding?.translatedLanguage?.text = name
                    if (viewModel.translateSuccess.value) {
                        viewModel.isFirstTranslate = true
                        viewModel.mWebCreator.param = GsonUtil.bean2Json(viewModel.params)
                        checkAccessAndTranslate()
                    }
                }
            }
        }
    }

    /**
     * Adds a script element for defaultUrl to the page body. The window.__installFanYi flag makes
     * repeat calls on the same page no-ops, and a new page starts without the flag. addHistory
     * runs on every call, including calls where the page already had the script.
     */
    fun injectFanYiScript() {
        val script = "if (!window.__installFanYi) {\n                              window.__installFanYi = true\n                              var hm = document.createElement(\"script\");\n                              hm.src = '" +
                defaultUrl +
                "?v=1.2.6';\n                              document.body.appendChild(hm);\n                            }"
        webView.evaluateJavascript(script, null)
        viewModel.addHistory()
    }

    fun loadCurrentUrl() {
        val url = viewModel.sourceText.value
        webView.loadUrl(url)
    }

    /**
     * Set false in onPageStarted and true in onPageFinished; checkAccessAndTranslate does nothing
     * while it is false.
     */
    private var pageLoaded = false

    /**
     * The checks run in order. A logged-out user is sent to login, a non-VIP user to the VIP
     * screen, and a page still loading is skipped silently; each case returns without translating.
     * Only after all three pass does it read window.__installFanYi and pass the result to
     * WebpageValueCallback.
     */
    private fun checkAccessAndTranslate() {
        if (!UserManager.isLogin()) {
            AppUserManager.doLogin(this)
            return
        }
        if (!AppUserManager.isUserVip()) {
            VipLauncherManager.launch(this)
            return
        }
        if (!pageLoaded) return
        webView.evaluateJavascript("window.__installFanYi", WebpageValueCallback(this))
    }

    /**
     * The back key walks WebView history first and leaves only from the first page, whereas
     * backButton finishes at once.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. Pending handler work is dropped first. Then the page is swapped for an
     * empty document, history is cleared, and the view is detached from any parent, so destroy()
     * runs on a detached WebView.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        binding?.webContainer?.removeAllViews()
        (webView.parent as? android.view.ViewGroup)?.removeView(webView)
        webView.destroy()
        progressBar?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // pauseTimers pauses timers for every WebView in the process, so onResume must restart
        // them.
        webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        webView.resumeTimers()
    }

    /**
     * Holds the panel's target state rather than its current frame. animateBottomPanel sets it
     * when an animation starts, so a repeated call for the same state returns early.
     */
    var bottomPanelVisible = true
    /**
     * Touch slop in pixels for this device, computed on first use.
     */
    val scrollTriggerThreshold by lazy { ViewConfiguration.get(this).scaledTouchSlop }
    val delayedTask = WebpageDelayedTask(this, 0)

    /**
     * One dialog serves both sides. The callback branches on the isSourceLang the dialog reports,
     * which shadows the argument of the same name. current marks the preselected code among
     * supportedLanguages.
     */
    private fun showLanguageSelectDialog(isSourceLang: Boolean, current: String) {
        val dialog = CommonLangChoiceDialog.newInstance(
            isSourceLanguage = isSourceLang
        )
        dialog.selectedCallback = object : CommonLangChoiceDialog.SelectedCallback {
            override fun onLanguageSelected(bean: Language, isSourceLang: Boolean) {
                if (isSourceLang) {
                    viewModel.sourceLang.value = bean.language
                    WebTransSp.prefs.putString("key_source_language", bean.language)
                } else {
                    viewModel.targetLang.value = bean.language
                    WebTransSp.prefs.putString("key_target_language", bean.language)
                }
            }
        }
        dialog.showWithSelection(supportFragmentManager, current, WebTransSupportLang.supportedLanguages)
    }

    /**
     * Slides floatContainer in or out by its own height while fading it. A call that matches
     * bottomPanelVisible returns at once, and any running animation is cancelled first. For a
     * panel 120 px tall, showing starts at translationY 120 and alpha 0 and ends at 0 and 1.
     * Hiding ends at 120 and 0, then sets the panel invisible.
     */
    fun animateBottomPanel(show: Boolean) {
        val panel = binding?.floatContainer ?: return
        if ((show && bottomPanelVisible) || (!show && !bottomPanelVisible)) return
        panel.animate().cancel()
        if (show) {
            if (panel.height == 0) {
                // Delay until layout, then try again.
                panel.post { animateBottomPanel(true) }
                return
            }
            panel.isVisible = true
            bottomPanelVisible = true
            panel.translationY = panel.height.toFloat()
            panel.alpha = 0f
            panel.animate()
                .translationY(0f)
                .alpha(1f)
                .withEndAction { bottomPanelVisible = true }
                .start()
        } else {
            if (panel.height == 0) {
                // Delay until layout, then try again.
                panel.post { animateBottomPanel(false) }
                return
            }
            // Set before the slide-out, so a show request during it is not dropped. cancel() in
            // that call also stops the slide-out's end action from hiding the panel, since end
            // actions of cancelled animations do not run.
            bottomPanelVisible = false
            panel.animate()
                .translationY(panel.height.toFloat())
                .alpha(0f)
                .withEndAction {
                    panel.isVisible = false
                    bottomPanelVisible = false
                }
                .start()
        }
    }

    companion object {
        fun normalizeUrl(raw: String): String {
            return try {
                val uri = Uri.parse(raw)
                if (uri.scheme.isNullOrEmpty()) "http://$raw" else raw
            } catch (e: Exception) {
                raw
            }
        }
    }
}
