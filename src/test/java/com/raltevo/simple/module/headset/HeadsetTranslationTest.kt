/*
 * Drives the headset translation hub and its modes end to end under Robolectric: Bluetooth and
 * media-button broadcasts, a WAV produced by espeak-ng as microphone input, StandInServer or a
 * MockWebServer for translation, and the Room tables where lines are stored. returningUser
 * prepares a signed-out returning user with permissions granted and empty tables; resetCaches runs
 * before and after each test, tearing down any hub opened by openHub and clearing the system
 * properties the tests set. Navigation is read through page, which returns the nav host's primary
 * fragment, so each tap is followed by a check of which mode page is now shown.
 */
package com.raltevo.simple.module.headset

import android.Manifest
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.raltevo.simple.MyApplication
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.dialog.VoiceListeningDialog
import com.raltevo.simple.module.headset.setting.HeadsetSettingsFragment
import com.raltevo.simple.module.headset.setting.detail.HeadsetSettingsDetailSettingsFragment
import com.raltevo.simple.module.headset.setting.detail.HeadsetSettingsDetailUseDescActivity
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.testing.HostDevices
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.utils.GsonUtil
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap

/**
 * Headset translation as a user meets it: the hub with a connected headset stand-in
 * (Robolectric's Bluetooth shadows), each mode turning a spoken WAV (espeak-ng, the microphone's
 * stand-in) into a translated, spoken and stored line, and the settings page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class HeadsetTranslationTest {

    /**
     * StandInServer is started once before the first test of the class; resetCaches calls start
     * again around each test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Used to check SCO and speakerphone routing while recording and playing.
     */
    private val audio get() = app.getSystemService(AudioManager::class.java)
    /**
     * Set by openHub; page and the started-activity checks read it, so openHub must be called
     * first.
     */
    private lateinit var activity: HeadsetTranslateActivity
    /**
     * Kept so resetCaches can take the hub through pause, stop and destroy; null when a test
     * opened none.
     */
    private var hub: ActivityController<HeadsetTranslateActivity>? = null

    /**
     * resetCaches runs first, so a test begins from the same state whether or not the previous one
     * cleaned up. HostDevices starts with no headset; tests that need one install it again with
     * true.
     */
    @Before
    fun returningUser() {
        resetCaches()
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        // allowed when the hub and the microphone first asked; the guides were seen before
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Builds keys such as aissfyg_key_is_first_enter_touch_mode; false for all three modes
        // keeps the first-visit guides from covering the pages.
        listOf("touch", "output", "free").forEach { HeadsetTranslateLanguageSp.putBoolean("aissfyg_key_is_first_enter_${it}_mode", false) }
        HostDevices.install(headsetConnected = false)
        AppDatabase.getDatabase(app).run { headsetTransDao().delete(); headsetTransModeOutputDao().delete(); headsetTransModeFreeDao().delete() }
    }

    /**
     * Also called at the start of returningUser; on that first call hub is null and the teardown
     * is skipped.
     */
    @After
    fun resetCaches() {
        // leaving the screens lets the headset manager go (it is kept while they are open)
        hub?.pause()?.stop()?.destroy()
        hub = null
        StandInServer.start()
        System.clearProperty("app.microphone.wav")
        System.clearProperty("robolectric.validateReceiverExportFlags")
        FreshUser.reset()
        // Dropping the cached preferences makes the next access load them again after
        // FreshUser.reset.
        HeadsetTranslateLanguageSp.sharedPreferences = null
    }

    /**
     * Time-based, unlike a fixed round count: it runs until [seconds] of real time pass, idling
     * the main looper 25 ms and sleeping 25 ms per round. Speech recognition and playback get 60
     * or 30 s; other waits get the default 15.
     */
    private fun awaitUntil(seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /** Taps as a user does, after the clicks' 500 ms debounce window. */

    private fun openHub(): HeadsetConnectFragment {
        // setup() creates, starts and resumes the activity; idling the looper then runs posted
        // work so the nav host's first page exists before page reads it.
        hub = Robolectric.buildActivity(HeadsetTranslateActivity::class.java).setup()
        activity = hub!!.get()
        ShadowLooper.idleMainLooper()
        return page()
    }

    /**
     * The cast is unchecked: asking for the wrong page type fails with a ClassCastException only
     * where the result is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> page(): T =
        activity.supportFragmentManager.findFragmentById(R.id.headset_translate_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as T

    /** A signed-in VIP: only a test makes one, through the pay stand-in's test switch. */
    private fun signedInVip() {
        // Order matters: sign-in, then the VIP switch, then a blocking user query so UserManager
        // holds the VIP state before the hub opens.
        PaySdk.onLoginSuccess()
        PaySdk.setTestVip(true)
        runBlocking { UserManager.queryUser() }
    }

    /** The microphone's stand-in hears [text], spoken by espeak-ng into a WAV. */
    private fun speak(text: String) {
        // espeak-ng must be installed; a non-zero exit fails the test here instead of later as
        // silence. The WAV's path goes into a system property that resetCaches clears.
        val wav = File.createTempFile("microphone", ".wav").apply { deleteOnExit() }
        assertEquals(0, ProcessBuilder("espeak-ng", "-v", "en-us", "-w", wav.path, text).start().waitFor())
        System.setProperty("app.microphone.wav", wav.path)
    }

    /** The page's languages: English spoken, French translated to (the keys each mode reads). */
    private fun englishToFrench(mode: String) {
        // [mode] is appended to each key: "_mode_touch" gives
        // aissfyg_key_headset_source_current_language_mode_touch, while output mode passes "" and
        // uses the bare keys.
        HeadsetTranslateLanguageSp.putString("aissfyg_key_headset_source_current_language$mode", GsonUtil.toJson(Language("en", "English")))
        HeadsetTranslateLanguageSp.putString("aissfyg_key_headset_target_current_language$mode", GsonUtil.toJson(Language("fr", "French")))
    }

    private fun pressHeadsetButton() {
        // Only a key-down event for KEYCODE_HEADSETHOOK is broadcast; idling the looper lets the
        // registered receivers handle it before the test checks the result.
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theHubShowsTheConnectedHeadsetAndItsButtonReachesTheTouchMode() {
        // Android 14's rule: a receiver of a non-system broadcast names whether it is exported
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        HostDevices.install(headsetConnected = true)
        val hub = openHub()
        assertEquals(HostDevices.HEADSET_NAME, hub.binding!!.tvHeadsetConnectName.text.toString())
        assertEquals(View.VISIBLE, hub.binding!!.llHeadsetConnectVipView.visibility)
        tap(hub.binding!!.clHeadsetTranslateMode1)
        assertTrue(page<Fragment>() is HeadsetTranslateModeTouchFragment)
        // a new user's press of the headset button meets the sign-in gate
        pressHeadsetButton()
        // The user is not signed in here, so the button press must open PlNoteLoginActivity
        // instead of starting to listen.
        assertEquals(PlNoteLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The system's word that a device of [deviceClass] came ([connected]) or went. */
    private fun bluetoothLink(connected: Boolean, deviceClass: Int, address: String, name: String) {
        val device = ShadowBluetoothDevice.newInstance(address)
        shadowOf(device).setName(name)
        // BluetoothClass has no public constructor, so its int constructor is called through
        // reflection to give the device a class value.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.javaPrimitiveType, deviceClass)))
        // ACL connect or disconnect is broadcast to the app; idling the looper delivers it before
        // the hub's label is read.
        val action = if (connected) BluetoothDevice.ACTION_ACL_CONNECTED else BluetoothDevice.ACTION_ACL_DISCONNECTED
        app.sendBroadcast(Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun onlyAHeadsetComingOrGoingChangesTheHubsHeadset() {
        val hub = openHub()
        val shown = { hub.binding!!.tvHeadsetConnectName.text.toString() }
        // A watch connecting leaves the disconnected title; a headset connecting shows its name; a
        // keyboard leaving does not clear it.
        bluetoothLink(true, BluetoothClass.Device.WEARABLE_WRIST_WATCH, "00:1A:7D:DA:71:20", "Watch")
        assertEquals(app.getString(R.string.headset_translate_disconnected_title), shown())
        bluetoothLink(true, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET, HostDevices.HEADSET_ADDRESS, HostDevices.HEADSET_NAME)
        assertEquals(HostDevices.HEADSET_NAME, shown())
        bluetoothLink(false, BluetoothClass.Device.PERIPHERAL_KEYBOARD, "00:1A:7D:DA:71:21", "Keyboard")
        assertEquals(HostDevices.HEADSET_NAME, shown())
    }

    @Test
    fun withoutAHeadsetTheModesStayShutBehindAWarning() {
        val hub = openHub()
        // With no headset the third mode does not open: the hub stays on HeadsetConnectFragment
        // and a warning dialog shows.
        tap(hub.binding!!.clHeadsetTranslateMode3)
        assertTrue(page<Fragment>() is HeadsetConnectFragment)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals(app.getString(R.string.headset_translate_disconnected_title), hub.binding!!.tvHeadsetConnectName.text.toString())
    }

    @Test
    fun touchModeTranslatesWhatTheWearerSaysAfterTheHeadsetButton() {
        HostDevices.install(headsetConnected = true)
        signedInVip()
        englishToFrench("_mode_touch")
        speak("hello world")
        tap(openHub().binding!!.clHeadsetTranslateMode1)
        val touch = page<HeadsetTranslateModeTouchFragment>()
        pressHeadsetButton()
        // the wearer speaks into the headset: its microphone (SCO) is used
        assertTrue(audio.isBluetoothScoOn)
        val dialog = touch.childFragmentManager.findFragmentByTag("CameraResultExportDialog") as VoiceListeningDialog
        // the dialog shows what was heard; the wearer taps Translate once a sentence is complete
        awaitUntil(60) { !touch.committedText.isNullOrEmpty() && dialog.tvLine1?.text.toString() == touch.currentText }
        tap(dialog.tvTranslator!!)
        awaitUntil { touch.adapter.items.isNotEmpty() }
        val line = touch.adapter.items.single()
        // StandInServer.mark gives the expected French for the recognised source text; the same
        // text must appear in the single stored row.
        assertEquals(StandInServer.mark("fr", line.srcContent!!), line.dstContent)
        assertEquals(line.dstContent, AppDatabase.getDatabase(app).headsetTransDao().getAll().single().dstContent)
        // spoken: the translation's speech is made and played
        awaitUntil(30) { line.isPlaying }
    }

    @Test
    fun outputModePlaysTheWearersTranslationOnThePhone() {
        HostDevices.install(headsetConnected = true)
        signedInVip()
        englishToFrench("")
        speak("good morning")
        tap(openHub().binding!!.clHeadsetTranslateMode2)
        val output = page<HeadsetTranslateModeOutputFragment>()
        val headsetSide = output.binding!!.headsetRecyclerView
        // A down at 0 ms and an up at 50 ms at 10, 10 make a tap on the headset side's list, which
        // starts recording through SCO.
        headsetSide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        headsetSide.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(audio.isBluetoothScoOn)
        // the pause after speech ends the recording (auto end is on)
        awaitUntil(60) { output.phoneAdapter.items.isNotEmpty() }
        val line = output.phoneAdapter.items.single()
        assertEquals(StandInServer.mark("fr", line.srcContent!!), line.dstContent)
        assertEquals(line.dstContent, AppDatabase.getDatabase(app).headsetTransModeOutputDao().getAll().single().dstContent)
        awaitUntil(30) { line.isPlaying }
        // Once the translation plays, output has moved to the phone: speakerphone on and SCO off.
        assertTrue(audio.isSpeakerphoneOn)
        assertFalse(audio.isBluetoothScoOn)
    }

    @Test
    fun freeTalkTranslatesEachSentenceAsItIsSaid() {
        HostDevices.install(headsetConnected = true)
        signedInVip()
        englishToFrench("_mode_free")
        speak("good morning")
        tap(openHub().binding!!.clHeadsetTranslateMode3)
        val free = page<HeadsetTranslateModeFreeFragment>()
        tap(free.binding!!.h)
        // Free talk fills a line's translation after it is added, so the wait is on the first
        // line's non-empty dstContent, not on the list's size.
        awaitUntil(60) { free.mAdapter.items.firstOrNull()?.dstContent?.isNotEmpty() == true }
        val line = free.mAdapter.items.first()
        assertEquals(StandInServer.mark("fr", line.srcContent!!), line.dstContent)
        assertEquals(line.dstContent, AppDatabase.getDatabase(app).headsetTransModeFreeDao().getAll().first().dstContent)
        awaitUntil(30) { line.isPlaying }
    }

    @Test
    fun freeTalkRefusedForAnUnpaidUserOpensTheVipPage() {
        HostDevices.install(headsetConnected = true)
        PaySdk.onLoginSuccess()
        englishToFrench("_mode_free")
        speak("thank you")
        // the server refuses the translation (403), as it does for a user past the free uses
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(403)
            }
            start()
        }
        System.setProperty("app.server.url", server.url("/").toString())
        tap(openHub().binding!!.clHeadsetTranslateMode3)
        tap(page<HeadsetTranslateModeFreeFragment>().binding!!.h)
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can still
        // read it for the class check.
        awaitUntil(60) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SubMultiProductsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        server.shutdown()
    }

    @Test
    fun theSettingsPageStoresItsChoicesAndShowsTheGuideVideo() {
        tap(openHub().binding!!.ivHeadsetConnectSetting)
        val settings = page<HeadsetSettingsFragment>()
        tap(settings.binding!!.g)
        val detail = page<HeadsetSettingsDetailSettingsFragment>().binding!!
        // Each tap changes one setting; the defaults passed below are the opposite of the expected
        // values, so an unsaved key fails its assertion (font size 14 by default, 15 after one
        // tap).
        tap(detail.a) // auto end off
        tap(detail.g) // font larger
        tap(detail.j) // connection tip on
        tap(detail.k) // no auto play
        HeadsetTranslateLanguageSp.run {
            assertFalse(getBoolean("aissfyg_key_auto_end_pick_up_voice", true))
            assertEquals(15, getInt("aissfyg_key_font_size", 14))
            assertTrue(getBoolean("aissfyg_key_is_open_connect_tip", false))
            assertTrue(getBoolean("aissfyg_key_is_not_auto_play", false))
        }
        assertEquals("15", detail.e.text.toString())
        // Going back returns to HeadsetSettingsFragment, whose binding.h opens the usage-guide
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        tap(page<HeadsetSettingsFragment>().binding!!.h)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HeadsetSettingsDetailUseDescActivity::class.java.name, intent.component?.className)
        // the usage guide plays the video the app copied from its assets
        val video = File(app.filesDir, "headset_trans_intro.mp4")
        // The guide is built only after the copied video exists, since VideoView is given this
        // file's absolute path.
        awaitUntil { video.exists() }
        val guide = Robolectric.buildActivity(HeadsetSettingsDetailUseDescActivity::class.java, intent).setup().get()
        assertEquals(video.absolutePath, shadowOf(guide.findViewById<VideoView>(R.id.videoView)).videoPath)
    }
}
