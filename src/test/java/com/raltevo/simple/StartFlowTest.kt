/*
 * Tests the launch path under Robolectric: on a first run SplashActivity shows a PrivacyDialog,
 * agreeing stores two flags, starts the SDKs and opens Main once, and a later start skips the
 * dialog. Other tests build MainActivity directly after the same flags and initSdks, check its
 * tabs and double Back, and send a push click to the message centre. Time is moved on by hand with
 * ShadowLooper, since the splash's navigation, its fallback and the tabs' highlight reset are all
 * delayed work. freshPreferences runs both before and after each test so no stored flag is carried
 * across tests.
 */
package com.raltevo.simple

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.hjq.toast.Toaster
import com.raltevo.simple.dialog.PrivacyDialog
import com.raltevo.simple.module.msgcenter.list.MsgCentreActivity
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.doc.DocTransActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.voice.VoiceTranslationActivity
import com.raltevo.simple.module.splash.SplashActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.sp.CAConfig
import com.tools.pay.PaySdk
import com.tools.pay.entity.PushMessage
import com.zenletia.ycfy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The start as a user meets it: the privacy consent on the splash, the SDK start-up, the way to
 * Main, Main's home content and tabs, a push click and leaving with Back.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * The preference objects cache the file of the test that first used them, and the next test's
     * application starts before @Before runs.
     */
    @Before
    @After
    fun freshPreferences() {
        // Dropping the cached preferences object keeps a test from reading the file that an
        // earlier test's application opened.
        CAConfig.sharedPreferences = null
    }

    /**
     * setup() takes the splash through create, start, resume and visible, so the dialog is already
     * shown when this returns.
     */
    private fun launchSplash(): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java).setup()

    /** Runs the main looper until the splash has asked for its next screen (at most ~10 s). */
    private fun awaitNextStarted(splash: SplashActivity): Intent? {
        // Polls up to 100 rounds, idling the looper and then sleeping 100 ms of real time, so work
        // finished off the main thread can post back before the next round.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            // nextStartedActivity removes the intent it returns, so a later call sees only a
            // further start.
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        // Null means nothing was started within about 10 s; callers assert on the class name, so
        // null fails there.
        return null
    }

    /** Main is reached only after the consent, which has started the SDKs (Toaster among them). */
    private fun launchMainAfterConsent(): MainActivity {
        // These are the two flags that agreeing stores, as
        // agreeStoresTheConsentStartsTheSdksAndOpensMainOnce asserts, set before initSdks reads
        // them.
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun firstRunShowsThePrivacyDialog() {
        launchSplash()
        // The cast fails if the newest dialog is anything other than the privacy dialog.
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        assertTrue(dialog.contentView.text.contains(context.getString(R.string.ts_privacy_policy)))
        assertEquals(View.VISIBLE, dialog.agreeView.visibility)
        assertEquals(View.VISIBLE, dialog.rejectView.visibility)
        // Showing the dialog does not store the consent flag; only agreeing does.
        assertFalse(CAConfig.instance.getBoolean("k_uapy", false))
    }

    @Test
    fun agreeStoresTheConsentStartsTheSdksAndOpensMainOnce() {
        val splash = launchSplash().get()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        dialog.agreeView.performClick()

        assertFalse(dialog.isShowing)
        assertTrue(CAConfig.instance.getBoolean("k_uapy", false))
        assertTrue(CAConfig.instance.getBoolean("k_iail", false))
        // Toaster being initialised shows the SDK start-up ran during the click, not later.
        assertTrue(Toaster.isInit())

        val main = awaitNextStarted(splash)
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertTrue(splash.isFinishing)
        // The 5 s fallback was cancelled by the first navigation.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // Main's intent was already taken by awaitNextStarted, so anything here would be a second
        // start after the fallback time.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun rejectLeavesWithoutConsent() {
        val splash = launchSplash().get()
        (ShadowDialog.getLatestDialog() as PrivacyDialog).rejectView.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(CAConfig.instance.getBoolean("k_uapy", false))
        // Rejecting finishes the splash without storing consent and without asking for any screen.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aSecondStartGoesStraightToMain() {
        // Only the first flag is set, yet it is enough for the splash to skip the dialog.
        CAConfig.instance.putBoolean("k_uapy", true)
        val splash = launchSplash().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, awaitNextStarted(splash)?.component?.className)
    }

    @Test
    fun backOnTheSplashBeforeMainOpensLeavesForGood() {
        CAConfig.instance.putBoolean("k_uapy", true)
        val controller = launchSplash()
        val splash = controller.get()
        splash.onBackPressedDispatcher.onBackPressed()
        // The splash is torn down fully before the clock passes the 5 s fallback, so a start from
        // a delayed task would show up here.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun mainShowsTheHomeFragmentAndEachTabOpensItsScreen() {
        val main = launchMainAfterConsent()
        val home = main.supportFragmentManager.findFragmentById(R.id.mainHomeTextFragmentContainer)
        assertTrue(home is HomeTextTranslationFragment)
        val binding = main.binding!!
        assertTrue(binding.ivFavorite.isSelected)
        // Clearing the starts Main made while opening ensures the first nextStartedActivity
        // belongs to the first tab.
        shadowOf(main).clearNextStartedActivities()

        val tabs = listOf(
            Triple(binding.llHistory, binding.ivHistory, SimultaneousTranslationActivity::class.java),
            Triple(binding.llMine, binding.ivMine, VoiceTranslationActivity::class.java),
            Triple(binding.llTranslate, binding.ivTranslate, CameraTranslationActivity::class.java),
            Triple(binding.llCamera, binding.ivCamera, DocTransActivity::class.java)
        )
        for ((tab, icon, screen) in tabs) {
            // The tabs drop clicks within 500 ms of the last one (and of the clock's start).
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            tab.performClick()
            // The icon is selected straight after the click, before the delayed reset runs.
            assertTrue(icon.isSelected)
            // 200 ms lets the tab's posted start of its screen run.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, intent?.component?.className)
            // the screen is declared and starts
            assertNotNull(main.packageManager.resolveActivity(intent!!, 0))
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(screen as Class<android.app.Activity>, intent).setup()
            // The follow-up task clears the tab's highlight again.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            // After a further 500 ms the highlight is gone; the next round's 1 s idle also clears
            // the 500 ms click guard.
            assertFalse(icon.isSelected)
        }
    }

    @Test
    fun backTwiceOnTheHomeScreenExits() {
        val main = launchMainAfterConsent()
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(main.isFinishing)
        // The first Back only shows the toast and leaves Main running.
        assertEquals(main.getString(R.string.ts_one_more_back), ShadowToast.getTextOfLatestToast())

        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aPushClickOpensTheMessageCentre() {
        // Only the second flag is set here; initSdks registers the push handler read from PaySdk's
        // config below.
        CAConfig.instance.putBoolean("k_iail", true)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        app.initSdks()
        val handler = PaySdk.payConfig.pushConfig?.pushMessageHandler
        assertNotNull(handler)

        handler!!.onNotificationClick(PushMessage(id = 1, msg = "hello", noticeTime = "2024-01-01"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MsgCentreActivity::class.java.name, intent?.component?.className)
        // The start comes from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // The message centre opens with its customer-service row.
        val centre = Robolectric.buildActivity(MsgCentreActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val list = centre.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.msgCentreRV)
        // The customer-service row alone makes the list non-empty, even with no messages stored.
        assertTrue((list.adapter?.itemCount ?: 0) >= 1)
    }
}
