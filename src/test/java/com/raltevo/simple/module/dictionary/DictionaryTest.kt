package com.raltevo.simple.module.dictionary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.camera.word.domain.DictionaryFirstTextTranslateUseCase
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.utils.Md5Utils
import com.raltevo.simple.utils.TtsFileUtils
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.StandInServer
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap
import com.raltevo.simple.testing.awaitUntil

/**
 * The dictionary as a user meets it: a word looked up from its search box, English (WordNet
 * through the stand-in server) and Chinese (its word list), the pinyin read aloud, and the entry
 * the camera's word card opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class DictionaryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        FreshUser.reset()
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        // the host's media player plays every file it is given, for a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() = FreshUser.reset()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dictionaryOf(activity: DictionaryActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.simultaneousFragmentContainer) as DictionaryFragment

    private fun lookUp(fragment: DictionaryFragment, word: String) {
        val b = fragment.binding!!
        b.searchInput.setText(word)
        tap(b.search)
        awaitUntil { b.headWordText.text.toString() == word }
    }

    /** Whether the app's player is playing [source] (a link or a file's path). */
    private fun plays(source: String): Boolean =
        TtsPlayerManager.getInstance().player.mediaPlayer?.let { shadowOf(it).dataSource } == DataSource.toDataSource(source)

    @Test
    fun anEnglishAndAChineseWordComeBackWithTheirEntriesAndThePinyinIsReadAloud() {
        // opened from the home screen's entry, with no word
        val fragment = dictionaryOf(Robolectric.buildActivity(DictionaryActivity::class.java).setup().get())
        val b = fragment.binding!!

        lookUp(fragment, "happy")
        val english = texts(b.scrollLayout)
        assertEquals(2, b.speechContainer.childCount)
        assertTrue(english.toString(), english.any { it.matches(Regex("/h.*p.*/")) })
        assertTrue(english.containsAll(listOf("adj", "高兴；快乐", "n:", "happiness", "a happy smile")))
        // read aloud once signed in: the British pronunciation plays from the dictionary's voice link
        PaySdk.onLoginSuccess()
        tap(b.speechContainer.getChildAt(0))
        assertTrue(plays("https://dict.youdao.com/dictvoice?audio=happy&type=1"))

        lookUp(fragment, "你好")
        val chinese = texts(b.scrollLayout)
        assertTrue(chinese.toString(), chinese.containsAll(listOf("/nǐ hǎo/", "nǐ hǎo", "hello; hi; how do you do")))
        assertEquals(View.GONE, b.relWordContainer.visibility)

        // the pinyin read aloud: the speech engine speaks it into a WAV that the player plays
        tap(b.speechContainer.getChildAt(0))
        val wav = TtsFileUtils.getTtsFile(app, "pinyin_" + Md5Utils.md5("ni3 hao3"))!!
        awaitUntil { plays(wav.path) }
        assertEquals("RIFF", wav.readBytes().copyOf(4).decodeToString())

        // an empty search finds nothing: the empty page shows
        tap(b.clearButton)
        awaitUntil { b.emptyLayer.visibility == View.VISIBLE }
    }

    @Test
    fun theCameraWordCardOpensTheWordsEntry() {
        val camera = Robolectric.buildActivity(CameraTranslationActivity::class.java).setup().get()
        val card = (camera.supportFragmentManager.findFragmentById(R.id.cameraFragmentContainer) as CameraTranslationFragment)
            .binding!!.cameraPreviewBinding.wordSelectionTranslationResultCard
        // the word the camera picked out, looked up as the word selection does
        card.bind(runBlocking { DictionaryFirstTextTranslateUseCase().translateText("eat", "en", "zh") })
        tap(card)

        val intent = shadowOf(camera).nextStartedActivity
        assertNotNull(intent.extras?.get("english_dictionary"))
        val fragment = dictionaryOf(Robolectric.buildActivity(DictionaryActivity::class.java, intent).setup().get())
        awaitUntil { fragment.binding!!.headWordText.text.toString() == "eat" }
        // the detail mode shows the entry alone, without the search box
        assertEquals(View.GONE, fragment.binding!!.searchContainer.visibility)
        assertTrue(texts(fragment.binding!!.scrollLayout).containsAll(listOf("v", "吃", "She was eating a banana")))
    }
}
