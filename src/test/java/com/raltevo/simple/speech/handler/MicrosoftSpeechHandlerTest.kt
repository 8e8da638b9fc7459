package com.raltevo.simple.speech.handler

import androidx.fragment.app.FragmentActivity
import com.microsoft.cognitiveservices.speech.ResultReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.Microphone
import java.io.File

/**
 * Recognition as the voice and headset screens run it: the handler is started, then asked to
 * listen (isSupported) and to stop (isRecognizing), and its callback gets the text the speech
 * stand-in heard in the microphone's file.
 */
@RunWith(RobolectricTestRunner::class)
class MicrosoftSpeechHandlerTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** What the callback got: (text, language, isFinal). */
    private val results = mutableListOf<Triple<String?, String?, Boolean>>()

    private val handler = MicrosoftSpeechHandler(object : RecCallback {
        override fun onAsrStart() {}
        override fun onAsrEnd() {}
        override fun onAsrStop() {}
        override fun onAsrResult(result: String?, error: String?, originalResult: String?, isFinal: Boolean) {
            results += Triple(result, originalResult, isFinal)
        }
    })

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        handler.onDestroy()
        System.clearProperty(Microphone.PROPERTY)
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met; results: $results")
    }

    @Test
    fun spokenEnglishInTheMicrophoneComesBackAsText() {
        val wav = File(folder.root, "speech.wav")
        val espeak = ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "140", "-w", wav.path, "three three three").start()
        assertEquals(0, espeak.waitFor())
        System.setProperty(Microphone.PROPERTY, wav.path)

        handler.start(activity)
        assertTrue(handler.isSupported())
        awaitUntil { results.any { it.third } }
        val final = results.first { it.third }
        assertTrue(final.first, final.first!!.contains("three"))
        // the English one of the languages to detect
        assertEquals("en-US", final.second)
        // interim text came first, word by word
        assertTrue(results.first().third.not() && final.first!!.startsWith(results.first().first!!))
        assertTrue(handler.isRecognizing())
    }

    @Test
    fun silenceGivesNoText() {
        handler.start(activity)
        val reasons = java.util.concurrent.CopyOnWriteArrayList<ResultReason>()
        handler.recognizer!!.recognized.addEventListener { _, e -> reasons += e.result.reason }
        assertTrue(handler.isSupported())
        awaitUntil { reasons.isNotEmpty() }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(ResultReason.NoMatch), reasons)
        assertTrue(results.isEmpty())
    }
}
