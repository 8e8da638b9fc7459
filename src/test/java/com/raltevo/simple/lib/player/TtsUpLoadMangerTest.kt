package com.raltevo.simple.lib.player

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Read-aloud's cache and failure path. */
@RunWith(RobolectricTestRunner::class)
class TtsUpLoadMangerTest {

    @Test
    fun aLanguageTheSpeechEngineHasNoVoiceForFailsAndLeavesNoFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var failed: String? = null
        var succeeded = false
        // Javanese has a voice name (jv-ID-SitiNeural) but no espeak-ng voice
        TtsUpLoadManger.load(context, "jw", "apa kabar", object : TtsUpLoadManger.LoadEventListener() {
            override fun onSuccess(origin: String, filePath: String) {
                succeeded = true
            }

            override fun onFailed(origin: String?) {
                failed = origin
            }
        })
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (failed != null || succeeded) return@repeat
            Thread.sleep(25)
        }
        assertFalse(succeeded)
        // no broken file stays behind for the cache to play next time
        assertFalse(File(failed!!).exists())
    }

    @Test
    fun aTextWhoseLanguageCannotBeToldFails() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var failed = false
        // "-1" asks for the language to be told from the text, and digits have none
        TtsUpLoadManger.load(context, "-1", "2024", object : TtsUpLoadManger.LoadEventListener() {
            override fun onSuccess(origin: String, filePath: String) {}

            override fun onFailed(origin: String?) {
                failed = origin == null
            }
        })
        repeat(40) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        assertTrue(failed)
    }

    private fun loadedFile(context: Context, languageCode: String, text: String): String {
        var path: String? = null
        TtsUpLoadManger.load(context, languageCode, text, object : TtsUpLoadManger.LoadEventListener() {
            override fun onSuccess(origin: String, filePath: String) {
                path = filePath
            }
        })
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (path != null) return path!!
            Thread.sleep(25)
        }
        throw AssertionError("$text was not read in $languageCode")
    }

    @Test
    fun theSameTextInAnotherLanguageIsReadInThatLanguagesVoice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // "taxi" is the same word in English and in Spanish: the Spanish one is not the English clip
        val english = loadedFile(context, "en", "taxi")
        val spanish = loadedFile(context, "es", "taxi")
        assertNotEquals(english, spanish)
        assertTrue(File(english).exists() && File(spanish).exists())
    }
}
