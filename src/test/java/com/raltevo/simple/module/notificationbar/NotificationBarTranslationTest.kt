package com.raltevo.simple.module.notificationbar

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.networkAdapter.LanguageNetAdapter
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.utils.Md5Utils
import com.raltevo.simple.utils.TtsFileUtils
import com.zenletia.ycfy.databinding.PronunciationItemBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.StandInServer
import java.util.concurrent.TimeUnit
import javax.sound.sampled.AudioSystem
import com.raltevo.simple.testing.tap
import com.raltevo.simple.testing.awaitUntil

/**
 * Quick translation from the notification bar: the settings switch posts the persistent
 * notification, whose screen translates typed Chinese and English with their pinyin or
 * phonetics and reads them aloud (J2).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationBarTranslationTest {

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        StandInServer.start()
        FreshUser.reset()
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        // the host's player plays whatever it is given
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        FreshUser.reset()
    }

    private fun translateNotification(): Notification? = notifications.activeNotifications.firstOrNull()?.notification

    /** The switch on the settings screen, as the home screen's entry opens it. */
    private fun turnOnTheNotification(): Intent {
        val settings = Robolectric.buildActivity(NotificationBarSettingActivity::class.java).setup().get()
        tap(settings.binding!!.notificationBarTranslationSwitch)
        return shadowOf(translateNotification()!!.contentIntent).savedIntent
    }

    @Test
    fun theSwitchPostsAPersistentNotificationThatOpensQuickTranslationAndTurnsItOff() {
        val settings = Robolectric.buildActivity(NotificationBarSettingActivity::class.java).setup().get()
        val switch = settings.binding!!.notificationBarTranslationSwitch
        assertFalse(switch.isSelected)
        assertNull(translateNotification())

        tap(switch)
        assertTrue(switch.isSelected)
        val notification = translateNotification()!!
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationBarTranslateActivity::class.java.name, opens.component?.className)

        // the screen opened again shows the switch on, and posts nothing twice
        val again = Robolectric.buildActivity(NotificationBarSettingActivity::class.java).setup().get()
        assertTrue(again.binding!!.notificationBarTranslationSwitch.isSelected)
        assertEquals(1, notifications.activeNotifications.size)

        tap(again.binding!!.notificationBarTranslationSwitch)
        assertFalse(again.binding!!.notificationBarTranslationSwitch.isSelected)
        assertNull(translateNotification())
    }

    /** The [count] pronunciations that the result lists, once shown. */
    private fun pronunciations(screen: NotificationBarTranslateActivity, count: Int): List<PronunciationItemBinding> {
        val list = screen.binding!!.singleTranslationResultPronunciationList
        awaitUntil { list.adapter?.itemCount == count }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 200)
        return (0 until count).map {
            PronunciationItemBinding.bind((list.findViewHolderForAdapterPosition(it) as RecyclerView.ViewHolder).itemView)
        }
    }

    private fun translate(screen: NotificationBarTranslateActivity, text: String) {
        val b = screen.binding!!
        b.queryEdit.setText(text)
        tap(b.translateBtn)
        awaitUntil { b.singleTranslationResultGroup.visibility == View.VISIBLE }
        assertEquals(text, b.singleTranslationResultText.text.toString())
    }

    /** The dictionary's senses of [source], whatever they are: a text other than the source. */
    private fun assertTranslated(source: String, translation: String) {
        assertTrue(translation, translation.isNotBlank() && translation != source)
    }

    /** The file or address the player was given last, once it plays. */
    private fun played(): DataSource {
        val player = TtsPlayerManager.getInstance().player
        awaitUntil { player.mediaPlayer?.let { shadowOf(it).state } == ShadowMediaPlayer.State.STARTED }
        return shadowOf(player.mediaPlayer!!).dataSource
    }

    @Test
    fun typedEnglishAndChineseComeBackWithPhoneticsOrPinyinAndAreReadAloud() {
        val screen = Robolectric.buildActivity(NotificationBarTranslateActivity::class.java, turnOnTheNotification()).setup().get()
        val b = screen.binding!!

        // the home screen's languages on an English device, fetched at the app's start: detected into English
        runBlocking { LanguageNetAdapter().requestLanguages("en", null) }
        val languages = TextLanguageManager.getInstance()
        languages.setSourceLanguage(LanguageManager.getInstance().createLanguage("-1", ""))
        languages.setTargetLanguage(Language("en", "English"))
        translate(screen, "你好")
        assertTranslated("你好", b.singleTranslationResultTranslation.text.toString())
        val pinyin = pronunciations(screen, 1).single()
        assertEquals("/nǐ hǎo/", pinyin.symbol.text.toString())
        tap(pinyin.symbolSpeaker)
        // the speech engine spoke the pinyin into the file that plays: over a tenth of a second of sound
        val wav = TtsFileUtils.getTtsFile(screen, "pinyin_" + Md5Utils.md5("ni3 hao3"))!!
        assertEquals(DataSource.toDataSource(screen, Uri.parse(wav.path)), played())
        val format = AudioSystem.getAudioFileFormat(wav)
        assertTrue(format.frameLength > format.format.frameRate / 10)

        // and on a Chinese one: English into Chinese, from the dictionary
        languages.setSourceLanguage(Language("en", "English"))
        languages.setTargetLanguage(Language("zh", "Chinese"))
        translate(screen, "hello")
        assertTranslated("hello", b.singleTranslationResultTranslation.text.toString())
        val phonetics = pronunciations(screen, 2)
        assertEquals("UK [həlˈəʊ]", phonetics[0].symbol.text.toString())
        assertEquals("US [həlˈoʊ]", phonetics[1].symbol.text.toString())
        tap(phonetics[1].symbolSpeaker)
        assertEquals(DataSource.toDataSource("https://dict.youdao.com/dictvoice?audio=hello&type=2"), played())
    }
}
