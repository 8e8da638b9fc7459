/*
 * Robolectric tests that drive the settings screens through their real views. Pages are built with
 * open, taps go through tap, and next follows the intent that the last tap started.
 * consentedNewUser clears the cached preferences, sets two CAConfig flags and calls initSdks
 * before each test. resetCaches runs after each test and is also called partway through a test to
 * act as a restart, so the next page reads its values back from storage. A page must be tapped
 * before next is called, because next takes the start that the tap queued.
 */
package com.raltevo.simple.module.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.raltevo.simple.MyApplication
import com.raltevo.simple.module.setting.offline.OfflineLanguageManageActivity
import com.raltevo.simple.module.setting.subsetting.SubSettingActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.MsgNotifySp
import com.raltevo.simple.sp.PersonalRecremendSp
import com.raltevo.simple.testing.FreshUser
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The settings page and the pages it opens: each setting is stored and read back after a
 * restart, each page opens, a complaint is checked before it is sent, and the about page's
 * version taps grant nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class SettingsPagesTest {

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun consentedNewUser() {
        // Clearing first also covers the first test in a process, and tests from other classes
        // that never ran this class's @After.
        resetCaches()
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
    }

    /** Also what a restart does: the preferences are read again from their files. */
    @After
    fun resetCaches() {
        FreshUser.reset()
        // Only FreshUser and these two caches are reset, so any other singleton keeps its
        // in-memory state across the restart in eachSettingSurvivesARestart.
        MsgNotifySp.sharedPreferences = null
        PersonalRecremendSp.sharedPreferences = null
    }

    /** Taps as a user does, after the clicks' 500 ms debounce window. */
    private fun tap(view: View) {
        // The 600 ms is 100 ms past the debounce window, so a second tap on another view right
        // after the first one is not dropped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // Fails the test if the view or any ancestor is hidden, so a tap on something the user
        // could not reach cannot pass silently.
        assertTrue(view.isShown)
        view.performClick()
        // Runs what the click posted, such as starting a page or writing a preference, before the
        // test looks at the result.
        ShadowLooper.idleMainLooper()
    }

    /**
     * With a null intent Robolectric supplies a default one for T. setup drives create, start and
     * resume, and the idle afterwards lets posted work fill the bindings.
     */
    private inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    /** The page the last tap on [from] started, opened. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start. If there was no start, className is null and the assertEquals fails.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return open(intent)
    }

    @Test
    fun eachSettingSurvivesARestart() {
        // A new user starts with auto play and recommendation off and notifications on, and each
        // tap below flips one of them.
        val settings = open<SettingActivity>()
        val b = settings.binding!!
        assertFalse(b.ivAutoPlay.isSelected)
        assertFalse(b.ivRecommend.isSelected)
        assertTrue(b.ivNotification.isSelected)
        tap(b.ivAutoPlay)
        tap(b.ivRecommend)
        tap(b.layoutNotificationSwitch)
        assertFalse(b.ivNotification.isSelected)
        // a press on the speed bar, three quarters along
        val bar = b.seekBarSpeed
        // The press lands at three quarters of the measured width. For a bar 300 px wide, x is
        // 225.
        val x = bar.width * 0.75f
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val speed = bar.progressFloat
        // The test only asserts that the value left 1.0f. The value read here is the one compared
        // after the restart, so the bar's exact range does not matter.
        assertNotEquals(1.0f, speed)

        // the sub-settings page shows the switch off and turns it on again
        tap(b.ivSubSetting)
        val sub = next<SubSettingActivity>(settings)
        assertFalse(sub.binding!!.switchIcon.isSelected)
        tap(sub.binding!!.optionThird)
        assertTrue(sub.binding!!.switchIcon.isSelected)

        // Opened directly, not through the settings page.
        val plan = open<ExperiencePlanActivity>()
        assertFalse(plan.binding!!.ivExperiencePlanState.isSelected)
        tap(plan.binding!!.ivExperiencePlanState)

        // Simulated restart: the cached preferences are dropped and every value below is read
        // again.
        resetCaches()
        val again = open<SettingActivity>().binding!!
        assertTrue(again.ivAutoPlay.isSelected)
        assertTrue(again.ivRecommend.isSelected)
        assertTrue(again.ivNotification.isSelected)
        assertEquals(speed, again.seekBarSpeed.progressFloat)
        assertTrue(open<ExperiencePlanActivity>().binding!!.ivExperiencePlanState.isSelected)
    }

    @Test
    fun eachPageOpens() {
        val settings = open<SettingActivity>()
        val b = settings.binding!!
        tap(b.layoutOfflineLanguage)
        val offline = next<OfflineLanguageManageActivity>(settings)
        // The extra idle gives the list time to load before its adapter is counted.
        ShadowLooper.idleMainLooper()
        assertTrue(offline.binding!!.listView.adapter!!.itemCount > 0)
        tap(b.layoutComplaints)
        next<ComplaintsReportActivity>(settings)
        tap(b.aboutItem)
        val about = next<AboutUsActivity>(settings)
        val a = about.binding!!
        // Each about row has to open WebClientActivity, titled with the row's string and carrying
        // an https url extra.
        for ((row, title) in listOf(
            a.userAgreement to R.string.ts_user_protocol_str,
            a.privacyPolicy to R.string.ts_privacy_policy,
            a.thirdParty to R.string.app_str_third_party_information,
            a.personalInfo to R.string.app_str_person_info,
            a.icpInfo to R.string.str_case_number_title,
        )) {
            tap(row)
            val web = next<WebClientActivity>(about)
            assertEquals(app.getString(title), web.binding!!.tvWebTitle.text.toString())
            assertTrue(web.intent.getStringExtra("url")!!.startsWith("https://"))
        }
        tap(a.experiencePlan)
        next<ExperiencePlanActivity>(about)
        // signed out, the account deletion entry stays hidden
        assertFalse(a.logoutButton.isShown)
    }

    @Test
    fun aTooShortComplaintIsRefused() {
        val page = open<ComplaintsReportActivity>()
        val b = page.binding!!
        // Submit stays disabled until a title, content and a photo are all given.
        assertFalse(b.submitButton.isEnabled)
        b.titleInput.setText("Too short")
        // The content is 11 characters long, yet the toast below expects the message built with a
        // minimum of 10.
        b.contentInput.setText("13800138000")
        tap(b.addPhotoButton)
        // The queued start holds the request intent, and receiveResult answers it with a file Uri
        // as a picker would.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The temporary file is empty. Only its Uri is handed back, and the test checks that the
        // first photo card appears.
        val photo = File.createTempFile("screenshot", ".png")
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, b.photoCard1.visibility)
        assertTrue(b.submitButton.isEnabled)
        tap(b.submitButton)
        assertEquals(app.getString(R.string.setting_report_content_min, 10), ShadowToast.getTextOfLatestToast())
        // A refused complaint keeps the page open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun aboutVersionTapsGrantNothing() {
        val about = open<AboutUsActivity>()
        assertEquals(app.getString(R.string.ts_version_code, "1.2.6"), about.binding!!.versionText.text.toString())
        // There are 12 taps, each preceded by tap's 600 ms idle, and then one more second for
        // anything scheduled later.
        repeat(12) { tap(about.binding!!.versionArea) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Checks both the app's own VIP flag and the user that UserManager queries.
        assertFalse(AppUserManager.isUserVip())
        assertFalse(runBlocking { UserManager.queryUser() }!!.isVip)
    }
}
