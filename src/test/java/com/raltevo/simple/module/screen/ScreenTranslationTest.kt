package com.raltevo.simple.module.screen

import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.service.accessibility.AccessibilityApi
import com.raltevo.simple.service.accessibility.AppAccessibilityService
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.ScreenTranslatorLanguageSp
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.zenletia.ycfy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import standin.StandInServer
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap
import com.raltevo.simple.testing.awaitUntil

/**
 * Screen translation as a user meets it: the float ball turned on from the screen translation page,
 * a tap translating the window below over the screen, a drag onto a text opening the quick
 * translate dialog, and the permission tutorials. The window below is the accessibility service's
 * (Robolectric's shadow, given a window of text nodes, as the system would).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class ScreenTranslationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        FreshUser.reset()
        ScreenTranslatorLanguageSp.sharedPreferences = null
        AccessibilityApi.getInstance().service = null
        // the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
    }

    /** The float ball services a test started; the system stops them with the app. */
    private val started = mutableListOf<ServiceController<FloatButtonService>>()

    @After
    fun tearDown() {
        started.forEach { it.destroy() }
        FreshUser.reset()
        ScreenTranslatorLanguageSp.sharedPreferences = null
        AccessibilityApi.getInstance().service = null
    }

    /** Taps [view] as a user does, after the clicks' 500 ms debounce window. */

    private fun node(text: String?, bounds: Rect) = AccessibilityNodeInfo().apply {
        this.text = text
        setBoundsInScreen(bounds)
        isVisibleToUser = true
    }

    /** The other app's window: the screen, holding a text node for each of [texts]. */
    private fun window(vararg texts: Pair<String, Rect>): AccessibilityNodeInfo =
        node(null, Rect(0, 0, 360, 720)).also { root -> texts.forEach { shadowOf(root).addChild(node(it.first, it.second)) } }

    /** The user switched the app's accessibility service on, and the system connected it. */
    private fun connectAccessibility(window: AccessibilityNodeInfo) {
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, AppAccessibilityService::class.java).flattenToString()
        )
        val service = Robolectric.setupService(AppAccessibilityService::class.java)
        shadowOf(service).setRootInActiveWindow(window)
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
    }

    /** The overlay windows on screen. */
    private fun overlays(context: Context): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views

    /** Turns the ball on from the screen translation page with both permissions granted. */
    private fun startBall(): FloatButtonService {
        ShadowSettings.setCanDrawOverlays(true)
        val page = Robolectric.buildActivity(ScreenTranslationActivity::class.java).setup().get()
        tap(page.binding!!.f)
        val intent = shadowOf(page).nextStartedService
        assertEquals(FloatButtonService::class.java.name, intent?.component?.className)
        assertEquals(page.getString(R.string.app_str_click_close_float_boll), page.binding!!.d.text.toString())
        val service = Robolectric.buildService(FloatButtonService::class.java, intent).create().also { started += it }.get()
        ShadowLooper.idleMainLooper()
        return service
    }

    /** The page's language list never loaded, so no language was stored. */
    private fun noLanguageStored() = ScreenTranslatorLanguageSp.getSharedPreferences().edit().clear().commit()

    private fun ball(service: FloatButtonService) = overlays(service).filterIsInstance<GlobalFloatButtonView>().single()

    @Test
    fun theFloatBallStartsWithItsDragGuideTheFirstTime() {
        connectAccessibility(window())
        val service = startBall()

        assertTrue(ball(service).isAttachedToWindow)
        assertTrue(FloatStatusManager.showing)
        val guide = service.floatView as FullDragTranslateFloatGuideLayout
        assertTrue(guide in overlays(service))
        tap(guide.findViewById(R.id.ivClose))
        assertNull(service.floatView)
        assertTrue(guide !in overlays(service))

        // the next time the ball starts, no guide
        started.removeAt(0).destroy()
        assertNull(Robolectric.buildService(FloatButtonService::class.java).create().also { started += it }.get().floatView)
    }

    @Test
    fun aWindowOfTextNodesComesBackTranslatedOverTheScreen() {
        connectAccessibility(window("Hello" to Rect(20, 100, 200, 140), "Good morning" to Rect(20, 300, 300, 340)))
        val service = startBall()
        // without stored languages the pair falls back to English
        noLanguageStored()
        (service.floatView as FullDragTranslateFloatGuideLayout).onClose!!.invoke()

        tap(ball(service))

        val overlay = service.floatView as FloatFullTranslateLayout
        awaitUntil { overlay.childCount > 1 }
        val translations = (0 until overlay.childCount).map { overlay.getChildAt(it) }.filterIsInstance<TextView>()
        // English into English: the texts come back as they are
        assertEquals(listOf("Hello", "Good morning"), translations.map { it.text.toString() })
        // each over its text
        val second = translations[1].layoutParams as android.widget.FrameLayout.LayoutParams
        assertEquals(20, second.leftMargin)
        assertEquals(300, second.topMargin)

        // a tap closes it
        tap(overlay)
        assertNull(service.floatView)
    }

    @Test
    fun withoutTheAccessibilityServiceATapShowsThePermissionPrompt() {
        connectAccessibility(window("Hello" to Rect(20, 100, 200, 140)))
        val service = startBall()
        (service.floatView as FullDragTranslateFloatGuideLayout).onClose!!.invoke()
        // the user switched the service off again
        AccessibilityApi.getInstance().service = null

        tap(ball(service))

        assertNull(service.floatView)
        assertTrue(overlays(service).any { it is AccessibilityPermissionDialog })
    }

    @Test
    fun draggingTheBallOntoATextTranslatesItInTheQuickDialog() {
        connectAccessibility(window("Good morning" to Rect(0, 0, 360, 720)))
        val service = startBall()
        noLanguageStored()
        (service.floatView as FullDragTranslateFloatGuideLayout).onClose!!.invoke()
        val ball = ball(service)
        val start = ball.mWindowLayoutParams!!
        val x = start.x + 10f
        val y = start.y + 10f
        fun touch(action: Int, atX: Float, atY: Float) =
            ball.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, atX, atY, 0))

        // drag, rest on the text, let go
        touch(MotionEvent.ACTION_DOWN, x, y)
        touch(MotionEvent.ACTION_MOVE, x - 150, y - 200)
        Thread.sleep(250)
        touch(MotionEvent.ACTION_UP, x - 150, y - 200)
        ShadowLooper.idleMainLooper()

        val dialog = service.floatBollView!!.findViewById<ConstraintLayout>(R.id.clTransArea).getChildAt(0) as GlobalFloatTranslateDialog
        awaitUntil { dialog.resultTextView?.text?.isNotEmpty() == true }
        assertEquals("Good morning", dialog.sourceTextView!!.text.toString())
        assertEquals("Good morning", dialog.resultTextView!!.text.toString())

        // the translation read aloud: the speech engine's file of it plays
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        tap(dialog.resPlayAnimation!!)
        val player = TtsPlayerManager.getInstance().player
        val wav = TtsUpLoadManger.getTtsFile(service, dialog.targetLanguage, dialog.resultTextView!!.text.toString())!!
        awaitUntil {
            player.mediaPlayer?.let { shadowOf(it).state == ShadowMediaPlayer.State.STARTED && shadowOf(it).dataSource == DataSource.toDataSource(wav.path) } == true
        }
        assertTrue(wav.length() > 44)
    }

    @Test
    fun aDragLetGoWithoutRestingTranslatesNothing() {
        connectAccessibility(window("Good morning" to Rect(0, 0, 360, 720)))
        val service = startBall()
        (service.floatView as FullDragTranslateFloatGuideLayout).onClose!!.invoke()
        val ball = ball(service)
        val x = ball.mWindowLayoutParams!!.x + 10f
        val y = ball.mWindowLayoutParams!!.y + 10f
        fun touch(action: Int, atX: Float) =
            ball.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, atX, y, 0))

        // held still, then dragged sideways and let go at once
        touch(MotionEvent.ACTION_DOWN, x)
        Thread.sleep(250)
        touch(MotionEvent.ACTION_MOVE, x - 150)
        touch(MotionEvent.ACTION_UP, x - 150)
        ShadowLooper.idleMainLooper()

        assertEquals(null, service.floatBollView)
    }

    @Test
    fun theTutorialsOpenOverTheSettingsPages() {
        // a new user: neither permission yet, so the ball's switch opens the permission guide
        val page = Robolectric.buildActivity(ScreenTranslationActivity::class.java).setup().get()
        tap(page.binding!!.f)
        assertTrue(page.guideDialog.isShowing())
        val goOpen = page.guideDialog.findViewById<View>(R.id.tvGoOpen)

        // the latest screen comes first: the tutorial over the settings page
        tap(goOpen)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(FloatWindowDescDialogActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        tap(goOpen)
        assertEquals(AccessibleCourseActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(page).nextStartedActivity.action)

        // both open, and a tap closes each after its slide
        val overlayTutorial = Robolectric.buildActivity(FloatWindowDescDialogActivity::class.java).setup().get()
        tap(overlayTutorial.binding!!.rootLayout)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(overlayTutorial.isFinishing)
        val accessibilityTutorial = Robolectric.buildActivity(AccessibleCourseActivity::class.java).setup().get()
        tap(accessibilityTutorial.binding!!.ivClose)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(accessibilityTutorial.isFinishing)
    }
}
