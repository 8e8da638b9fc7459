/*
 * Robolectric tests of the simultaneous interpretation screen against network services. By default
 * that is StandInServer; streamService instead builds a MockWebServer that upgrades the streaming
 * path to a WebSocket. setUp resets the user, grants the audio and storage permissions, starts
 * StandInServer and trims the history table. tearDown destroys every screen that open built, so
 * its engine ends, then starts the server again and clears the microphone and VIP overrides. speak
 * writes a WAV with espeak-ng and points Microphone.PROPERTY at it, so it has to run before
 * listening starts. awaitUntil polls both the looper and wall time, because recognition replies
 * come from other threads.
 */
package com.raltevo.simple.module.simultaneous

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.raltevo.simple.MyApplication
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.speech.handler.RecCallback
import com.raltevo.simple.speech.handler.YoudaoSpeechHandler
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.Microphone
import standin.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap

/**
 * Simultaneous interpretation as a user meets it: a session that hears the microphone through the
 * stand-in server's streaming recognition, the errors that end one, choosing, copying, sharing and
 * deleting the stored lines, and a line opened from the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class SimultaneousTranslationTest {

    /**
     * Holds the synthesized WAV and is deleted after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Goes through the lazy each time, and the first access creates the DAO.
     */
    private val dao get() = TranslateHistoryManager.simultaneousTransDaoLazy.value
    /**
     * Each controller open builds is recorded here, so tearDown can pause, stop and destroy it
     * even after a failed assertion.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        FreshUser.reset()
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        StandInServer.start()
        // Trimming to a limit of 0 is relied on to empty the table, which later getAll().single()
        // calls depend on.
        dao.trimToLimit(0)
    }

    @After
    fun tearDown() {
        // closing the screen ends its engine (one at a time in the app)
        screens.forEach { it.pause().stop().destroy() }
        StandInServer.start()
        System.clearProperty(Microphone.PROPERTY)
        PaySdk.setTestVip(false)
        FreshUser.reset()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // Each of the 800 rounds advances the looper clock 50 ms and sleeps 25 ms. That gives up
        // to 40 s of looper time and at least 20 s of wall time before the AssertionError, whose
        // message carries the last toast to show why.
        repeat(800) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /** The screen as Main's tab or a history row opens it. */
    private fun open(historyId: Long? = null): SimultaneousTranslationFragment {
        val intent = Intent(app, SimultaneousTranslationActivity::class.java)
        // The extra is added only when an id is given, as happens when the screen opens from a
        // history row.
        historyId?.let { intent.putExtra("key_history_id", it) }
        val activity = Robolectric.buildActivity(SimultaneousTranslationActivity::class.java, intent).also { screens += it }.setup().get()
        ShadowLooper.idleMainLooper()
        // single() fails unless the activity holds exactly one fragment of this type.
        return activity.supportFragmentManager.fragments.filterIsInstance<SimultaneousTranslationFragment>().single()
    }

    private fun speak(text: String) {
        // The same file name is used on every call, so a second speak overwrites the first
        // recording.
        val wav = File(folder.root, "speech.wav")
        // Needs espeak-ng on the PATH and renders with the US English voice at 130 words per
        // minute. A non-zero exit fails the test.
        val espeak = ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "130", "-w", wav.path, text).start()
        assertEquals(0, espeak.waitFor())
        // tearDown clears this property again.
        System.setProperty(Microphone.PROPERTY, wav.path)
    }

    private fun becomeVip() {
        PaySdk.setTestVip(true)
        // queryUser refreshes the cached user, so the screen sees the VIP flag just set.
        runBlocking { UserManager.queryUser() }
    }

    @Test
    fun aSpokenSessionStreamsTranslatedLinesIntoTheListAndStoresThem() {
        speak("three three three")
        val screen = open()
        val b = screen.binding!!
        // an unpaid user meets the purchase page
        tap(b.constrainStVoiceRecording)
        assertEquals(SubMultiProductsActivity::class.java.name, shadowOf(screen.requireActivity()).nextStartedActivity.component!!.className)
        // Without VIP no session starts, and mode stays at 1, the value it also returns to when a
        // session ends in errorsEndListeningAndTellTheUser.
        assertEquals(1, screen.mode)

        becomeVip()
        // English to Spanish: the swap, then the target language from its list
        tap(b.ivSwap)
        tap(b.targetLanguageText)
        screen.childFragmentManager.fragments.filterIsInstance<SimLangChoiceDialog>().single().apply {
            // Calls the dialog's callback directly instead of tapping a row, then dismisses the
            // dialog as a row tap would.
            selectedCallback!!.onLanguageSelected(YDSupportLang.findLanguage("es", ""))
            dismiss()
        }
        assertEquals(listOf("English", "Spanish", "Spanish", "English"),
            listOf(b.sourceLanguageText, b.targetLanguageText, b.targetLanguageHint, b.tvStVoiceLanguage).map { it.text.toString() })

        tap(b.constrainStVoiceRecording)
        // The mask is shown while the session listens.
        assertEquals(View.VISIBLE, b.tvStMask.visibility)
        // the line holds the spoken word and its translation, whatever else the engine hears
        awaitUntil { b.tvStInfo.text.contains("tres", ignoreCase = true) }

        // Tapping the mask ends the session, and only then is the line added to the list and
        // stored.
        tap(b.tvStMask)
        awaitUntil { screen.adapter.items.isNotEmpty() }
        val line = screen.adapter.items.single()
        assertTrue(line.toString(), line.srcContent!!.contains("three") && line.dstContent!!.contains("tres", ignoreCase = true))
        val stored = dao.getAll().single()
        // The stored row must carry the language codes and exactly the text shown in the list.
        assertEquals(listOf("en", "es", line.srcContent, line.dstContent), listOf(stored.srcCode, stored.dstCode, stored.srcContent, stored.dstContent))
        assertEquals(View.GONE, b.viewEmpty.visibility)
    }

    @Test
    fun errorsEndListeningAndTellTheUser() {
        becomeVip()
        val screen = open()
        val b = screen.binding!!
        // the engine hears English only: the default source, Chinese, is refused
        tap(b.constrainStVoiceRecording)
        // With the default Chinese source refused, the session ends with the generic message and
        // the mask hidden.
        awaitUntil { screen.mode == 1 }
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.tvStMask.visibility)

        // an unreachable server, after the retries
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9/")
        // The swap first makes the source English, so a language refusal cannot be what ends this
        // session.
        tap(b.ivSwap)
        tap(b.constrainStVoiceRecording)
        // Listening starts, with mode 2, before the connection attempts fail.
        assertEquals(2, screen.mode)
        awaitUntil { screen.mode == 1 }
        assertEquals("Network error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPartialSentenceIsFinishedAfterTheSentenceTimeout() {
        // a service that hears one partial sentence and then nothing more (the app's other requests find nothing)
        val server = streamService { it.send("""{"errorCode":"0","result":{"context":"hello","tranContent":"hola","partial":true}}""") }
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
        val results = mutableListOf<Pair<String?, Boolean>>()
        // The handler is driven without the screen, and the callback records each result with its
        // final flag.
        val handler = YoudaoSpeechHandler(object : RecCallback {
            override fun onAsrStart() {}
            override fun onAsrEnd() {}
            override fun onAsrStop() {}
            override fun onAsrResult(result: String?, error: String?, originalResult: String?, isFinal: Boolean) {
                results += result to isFinal
            }
        })
        try {
            handler.start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
            handler.setHotWords(arrayOf("en-US", "es"))
            handler.isSupported()
            // what AsrManager.setASRLanguage prepares reaches the service
            val url = generateSequence { server.takeRequest(10, TimeUnit.SECONDS)?.requestUrl }.first { it.encodedPath == "/stream_asropenapi" }
            // The pair given to setHotWords must reach the service as the from and to query
            // parameters.
            assertEquals(listOf("en", "es", "YOUR_YOUDAO_APP_KEY"), listOf("from", "to", "APP_KEY").map { url.queryParameter(it) })
            awaitUntil { results.isNotEmpty() }
            assertEquals(listOf("hello" to false), results)
            // With no further message, 1500 ms of looper time is enough for the handler to repeat
            // the partial "hello" as final, so the sentence timeout is at most that long.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
            assertEquals(listOf("hello" to false, "hello" to true), results)
        } finally {
            // The handler and server are released even when an assertion above fails.
            handler.onDestroy()
            server.shutdown()
        }
    }

    @Test
    fun finishedSentencesAreJoinedAsTheirLanguageWritesThem() {
        // a service that hears two Chinese sentences, translated into English (the screen's first languages)
        val server = streamService { webSocket ->
            listOf("早上好" to "Good morning", "谢谢" to "Thank you").forEach { (heard, translation) ->
                webSocket.send("""{"errorCode":"0","result":{"context":"$heard","tranContent":"$translation","partial":false}}""")
            }
        }
        try {
            System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
            becomeVip()
            val screen = open()
            val b = screen.binding!!
            tap(b.constrainStVoiceRecording)
            awaitUntil { b.tvStInfo.text.contains("Thank you") }
            // Chinese sentences are joined with no separator and English ones with a space. "早上好"
            // and "谢谢" give "早上好谢谢", while "Good morning" and "Thank you" give "Good morning Thank
            // you", with a newline between source and translation.
            assertEquals("早上好谢谢\nGood morning Thank you", b.tvStInfo.text.toString())
            tap(b.tvStMask)
            awaitUntil { dao.getAll().isNotEmpty() }
            // The two sentences are stored as one row.
            assertEquals(listOf("早上好谢谢" to "Good morning Thank you"), dao.getAll().map { it.srcContent to it.dstContent })
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun storedLinesAreChosenCopiedSharedAndDeleted() {
        // Inserted in order, so row 0 is "one" and row 1 is "two". The limit of 100 is never
        // reached here.
        listOf("one" to "uno", "two" to "dos").forEach { (src, dst) ->
            dao.insertWithLimit(SimulTransBean(srcCode = "en", dstCode = "es", srcContent = src, dstContent = dst), 100)
        }
        val screen = open()
        val b = screen.binding!!
        awaitUntil { screen.adapter.items.size == 2 }
        // A RecyclerView binds no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        b.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        b.recyclerView.layout(0, 0, 720, 1200)
        fun row(i: Int) = b.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
        fun tick(i: Int) = row(i).findViewById<CheckBox>(R.id.iv_sim_select)

        // A long click enters edit mode, and the tap after it chooses row 1 only.
        row(1).performLongClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, b.editBottomContainer.visibility)
        tap(row(1))
        assertTrue(tick(1).isChecked && tick(1).visibility == View.VISIBLE)
        assertTrue(!tick(0).isChecked)

        tap(b.editBottom.root.findViewById(R.id.sim_edit_copy))
        // Copy puts the source and translation on two lines.
        assertEquals("two\ndos", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        tap(b.editBottom.root.findViewById(R.id.sim_edit_share))
        // The share chooser is started from the application context and wraps the text intent in
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals("two\ndos", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))

        tap(b.editBottom.root.findViewById(R.id.sim_edit_delete))
        // The adapter drops the row at once, while the table is updated later, which is why the
        // DAO is awaited.
        assertEquals(listOf("one"), screen.adapter.items.map { it.srcContent })
        awaitUntil { dao.getAll().map { it.srcContent } == listOf("one") }
        // Clearing the choice leaves edit mode and hides the bottom bar.
        tap(b.clear)
        assertEquals(View.GONE, b.editBottomContainer.visibility)
    }

    @Test
    fun aLineOpenedFromTheHistoryIsShownAndHighlighted() {
        // Each insert returns the new row's id, and the first one is opened as if from the
        // history.
        val ids = (1..3).map { dao.insertWithLimit(SimulTransBean(srcCode = "en", dstCode = "es", srcContent = "line $it", dstContent = "línea $it"), 100) }
        val screen = open(ids[0])
        val b = screen.binding!!
        // The highlight is a RippleDrawable background on the opened row.
        awaitUntil { b.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.background is RippleDrawable }
        assertEquals("line 1", screen.adapter.items[0].srcContent)
        // the highlight passes
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.background !is RippleDrawable)
    }

    /** A streaming ASR service that answers its socket's opening with [opened]; the app's other requests find nothing. */
    private fun streamService(opened: (WebSocket) -> Unit) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Any path other than the streaming one gets a 404. The streaming path is upgraded,
            // and opened runs once the socket is open.
            override fun dispatch(request: RecordedRequest) = if (request.requestUrl?.encodedPath != "/stream_asropenapi") MockResponse().setResponseCode(404)
                else MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) = opened(webSocket)
                })
        }
        // Starting binds the server to a free local port, whose base URL the tests read through
        // url("/").
        start()
    }
}
