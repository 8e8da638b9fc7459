/*
 * Robolectric tests for the webpage translation screens, each starting from a started
 * StandInServer, a reset user and an empty history. One drives the home fragment's history list
 * through deleting a row, clearing all and typing an address. The other loads a page in
 * WebpageTransActivity and checks that translation waits for sign-in. It then answers the shadow
 * WebView's evaluate callback so the app injects its script, fetches that script and runs it in
 * Rhino over a small DOM built from the page, with the WebView's own bridge. awaitUntil pumps the
 * main looper, because repository and UI updates land there asynchronously.
 */
package com.raltevo.simple.module.webpage

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.google.gson.Gson
import com.milavia.report.sdk.AppState
import com.milavia.report.sdk.EventDatabase
import com.raltevo.simple.MyApplication
import com.raltevo.simple.dialog.ConfirmDialog
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.testing.WebEngine
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.javascript.ScriptableObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.util.concurrent.TimeUnit
import org.mozilla.javascript.Context as JsContext
import com.raltevo.simple.testing.tap

/**
 * Webpage translation: the home keeps the pages translated before, each deleted alone or all
 * cleared, and opens a typed address; the page comes from the stand-in server, and a signed-in
 * VIP's translate injects the page script, which translates the page's text through the app's
 * bridge, and the address goes into the history.
 */
@RunWith(RobolectricTestRunner::class)
class WebpageTranslationTest {

    /**
     * Read afresh on each use, so it always returns the application Robolectric built for the
     * current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        // Started before anything in the test reaches the network, so page loads, the script fetch
        // and translations all have a server to answer them.
        StandInServer.start()
        FreshUser.reset()
        // Emptied so that checks such as history() == listOf(...) see only entries written by this
        // test.
        runBlocking { WebpageRepository.clearWebpageHistory() }
    }

    @After
    fun tearDown() {
        // The second test sets up the SDKs through initSdks, so the config is dropped here to keep
        // it from reaching the next test.
        AppState.config = null
        FreshUser.reset()
    }

    /**
     * Polls up to 400 times, sleeping 25 ms between polls, which gives about 10 s plus idling
     * time. Each round first runs the main looper's queued work, so results posted from background
     * threads become visible before the condition is checked.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Keeps the repository's own order, so a comparison against a list also checks the order of
     * the entries.
     */
    private fun history(): List<String> = runBlocking { WebpageRepository.getWebpageHistoryList() }.map { it.url }

    private fun confirm() {
        // Casts the most recent dialog, so it must be called right after the tap that opens a
        // ConfirmDialog; any other dialog type makes the cast throw.
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        tap(dialog.findViewById(R.id.tv_confirm))
    }

    @Test
    fun homeListsTheHistoryDeletesOneClearsAllAndOpensATypedAddress() {
        runBlocking {
            // Saved before the activity is built, so the fragment's first load already finds both
            // entries.
            WebpageRepository.saveWebpageHistory(WebpageTransHistory("http://a.example", 1))
            WebpageRepository.saveWebpageHistory(WebpageTransHistory("http://b.example", 2))
        }
        val home = Robolectric.buildActivity(WebpageTransHomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.findFragmentById(R.id.cameraFragmentContainer) as WebpageTransHomeFragment
        val b = fragment.binding!!
        val list = b.translateHistoryList
        // the history and its footer
        awaitUntil { (list.adapter as ConcatAdapter).adapters.size == 2 }
        // Robolectric runs no layout pass, and without this the RecyclerView binds no view
        // holders, so findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // The entry saved with 2 comes first in the list, ahead of the one saved with 1.
        assertEquals("http://b.example", rows[0].findViewById<TextView>(R.id.history_url).text.toString())
        assertEquals(View.VISIBLE, b.clearHistory.visibility)

        // Deleting only takes effect after confirm(); the row at position 0 is b.example, so
        // a.example is all that should remain.
        tap(rows[0].findViewById(R.id.delete))
        confirm()
        awaitUntil { history() == listOf("http://a.example") }
        // adapters[0] is the history part of the ConcatAdapter; adapters[1] is the footer.
        assertEquals(1, (list.adapter as ConcatAdapter).adapters[0].itemCount)

        tap(b.clearHistory)
        confirm()
        // Clearing updates the repository and the view separately, so the test waits for both.
        awaitUntil { history().isEmpty() && b.emptyLayer.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.clearHistory.visibility)

        b.urlInput.setText("example.com")
        tap(b.goTranslate)
        // The typed text reaches the next screen unchanged as the "webpage_url" extra, with no
        // scheme added yet.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WebpageTransActivity::class.java.name, opened.component?.className)
        assertEquals("example.com", opened.getStringExtra("webpage_url"))
    }

    /** The page's headings and paragraphs as a tiny DOM (with a script that stays as it is), the script run over it; the texts after. */
    private fun runPageScript(script: String, page: String, bridge: Any): List<String> {
        // Matches only h1 and p elements that have no nested tags; the backreference makes the
        // closing tag match the opening one. For example, "<h1>example.com</h1>" becomes ["h1",
        // "example.com"].
        val blocks = Regex("<(h1|p)>([^<]*)</\\1>").findAll(page).map { listOf(it.groupValues[1], it.groupValues[2]) }.toList()
        val cx = JsContext.enter()
        try {
            // -1 makes Rhino interpret the script instead of compiling it to classes.
            cx.optimizationLevel = -1
            cx.languageVersion = JsContext.VERSION_ES6
            // With wrapping off, Java strings returned by the bridge and by Http reach the script
            // as plain JS strings, so string methods and JSON work on them.
            cx.wrapFactory.isJavaPrimitiveWrap = false
            val scope = cx.initStandardObjects()
            // Bound under the same name the WebView's interface was looked up by, so the script
            // calls the app's bridge exactly as it would in the page.
            ScriptableObject.putProperty(scope, "jsCreator", JsContext.javaToJS(bridge, scope))
            ScriptableObject.putProperty(scope, "http", JsContext.javaToJS(Http(), scope))
            // Each block becomes an element holding one text node, and a script element holding
            // 'var x = 1;' is appended last.
            cx.evaluateString(scope, TINY_DOM + "var document = { body: element('body', " + Gson().toJson(blocks) +
                ".map(function (b) { return element(b[0], [text(b[1])]); }).concat([element('script', [text('var x = 1;')])])) };", "dom", 1, null)
            cx.evaluateString(scope, script, "do_fan_yi.js", 1, null)
            // texts walks the nodes depth-first in document order, so the result lists the h1
            // text, then the p text, then the script's text.
            val texts = cx.evaluateString(scope, "JSON.stringify(texts(document.body))", "texts", 1, null) as String
            return Gson().fromJson(texts, Array<String>::class.java).toList()
        } finally {
            // Pairs with enter() in every case, since a Rhino context stays bound to the current
            // thread until it exits.
            JsContext.exit()
        }
    }

    /** The page script's XMLHttpRequest, sent at once. */
    class Http {
        /**
         * Holds the status code and body that XMLHttpRequest.send copies into status and
         * responseText.
         */
        class Answer(val code: Int, val text: String)

        /**
         * Runs synchronously on the calling thread with a new client on every call, and closes the
         * response through use. Because send calls onload right after, the script has its answer
         * before send returns.
         */
        fun post(url: String, body: String): Answer = OkHttpClient().newCall(
            Request.Builder().url(url).post(body.toRequestBody("text/plain;charset=UTF-8".toMediaType())).build()
        ).execute().use { Answer(it.code, it.body!!.string()) }
    }

    /**
     * True when at least one report_event row carries the given event_key.
     */
    private fun reported(key: String): Boolean =
        EventDatabase.getInstance(app).database!!.rawQuery("SELECT 1 FROM report_event WHERE event_key = ?", arrayOf(key)).use { it.count > 0 }

    @Test
    fun aPageLoadsFromTheStandInAndAVipTranslatesItThroughTheInjectedScript() {
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        // Called only after both flags are stored, as the app does once they are set.
        app.initSdks()
        val screen = Robolectric.buildActivity(
            WebpageTransActivity::class.java,
            android.content.Intent(app, WebpageTransActivity::class.java).putExtra("webpage_url", "example.com")
        ).setup().get()
        val b = screen.binding!!
        val web: WebView = screen.webView
        val page = WebEngine.load(web)!!
        assertEquals("http://example.com", shadowOf(web).lastLoadedUrl)
        assertTrue(WebEngine.text(page).startsWith("example.com This page stands in for example.com/."))
        // The URL field is filled in through the main looper, so it has to be idled before it can
        // be read.
        ShadowLooper.idleMainLooper()
        assertEquals("http://example.com", b.urlInput.text.toString())

        // a new user is asked to sign in first, and the page script isn't asked for
        tap(b.transWebpageText)
        assertNotNull(shadowOf(screen).nextStartedActivity)
        assertNull(shadowOf(web).lastEvaluatedJavascript)

        // Makes the user both signed in and VIP, and queryUser refreshes UserManager before the
        // second tap.
        PaySdk.setTestVip(true)
        PaySdk.onLoginSuccess()
        runBlocking { UserManager.queryUser() }
        tap(b.transWebpageText)
        // The first evaluation only asks for window.__installFanYi, to find out whether the page
        // already has the script.
        assertEquals("window.__installFanYi", shadowOf(web).lastEvaluatedJavascript)
        // the page has no script yet: the engine answers null, and the app injects it
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("null")
        // Pulls the script URL out of the single-quoted hm.src assignment in the injected
        // JavaScript.
        val src = Regex("hm.src = '([^']*)'").find(shadowOf(web).lastEvaluatedJavascript)!!.groupValues[1]
        assertEquals("https://scripts.webtrans.example/fe/translator/prod/do_fan_yi.js?v=1.2.6", src)
        // The address is stored in history once the script has been injected.
        awaitUntil { history() == listOf("http://example.com") }

        // the engine fetches the script through the app's client and runs it with the app's bridge
        val script = WebEngine.fetch(web, src)!!
        // The bridge comes from the interface the activity registered on the WebView, so the
        // translations go through the app's own code.
        val texts = runPageScript(script, page, shadowOf(web).getJavascriptInterface("jsCreator"))
        assertEquals(StandInServer.mark("zh-CHS", "example.com"), texts[0])
        assertEquals(StandInServer.mark("zh-CHS", "This page stands in for example.com/."), texts[1])
        // The script element's text comes back untranslated and stays in the last position.
        assertEquals("var x = 1;", texts.last())
        // Results arrive from the bridge through the main looper, so it is idled before the
        // containers are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, b.translatedContainer.visibility)
        assertFalse(b.languageContainer.visibility == View.VISIBLE)
        assertTrue(reported("webpage_trans_success"))
    }

    companion object {
        /**
         * Defines just enough DOM for the script: nodes linked by firstChild and nextSibling, with
         * nodeType 1 for elements and 3 for text. element walks its children backwards so that
         * firstChild ends up as children[0]. With [a, b]: b.nextSibling = null, first = b, then
         * a.nextSibling = b, first = a. The XMLHttpRequest shim stores the URL in open, ignores
         * headers, and in send posts through Http and calls onload synchronously.
         */
        private const val TINY_DOM = """
var window = this;
function element(name, children) {
  var node = { nodeType: 1, nodeName: name.toUpperCase(), firstChild: null, nextSibling: null };
  for (var i = children.length - 1; i >= 0; i--) { children[i].nextSibling = node.firstChild; node.firstChild = children[i]; }
  return node;
}
function text(value) { return { nodeType: 3, nodeName: '#text', nodeValue: value, nextSibling: null }; }
function texts(node) {
  var all = [];
  for (var child = node.firstChild; child; child = child.nextSibling) all = all.concat(child.nodeType === 3 ? [child.nodeValue] : texts(child));
  return all;
}
function XMLHttpRequest() {}
XMLHttpRequest.prototype.open = function (method, url) { this.url = url; };
XMLHttpRequest.prototype.setRequestHeader = function () {};
XMLHttpRequest.prototype.send = function (body) {
  var answer = http.post(this.url, body);
  this.status = answer.code;
  this.responseText = answer.text;
  this.onload();
};
"""
    }
}
