package com.raltevo.simple.lib.player

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Read-aloud's failure path: a synthesis that is canceled reports the file it would have written. */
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
}
