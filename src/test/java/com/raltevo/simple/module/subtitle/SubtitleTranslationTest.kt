/*
 * Robolectric tests of floating subtitles, from the subtitle page through SubtitleFloatService's
 * overlay windows. ScreenFrame shadows the image reader's surface images, so each frame the app
 * reads returns ScreenFrame.screen as one 4-byte-per-pixel plane. startSubtitles signs in as VIP,
 * allows overlays, taps the page, declines the dialog, answers the capture consent with a
 * ProjectionToken and creates the started service. startTranslating then stores a full-screen
 * region and confirms the region picker. Static state in SubtitleTranslateManager,
 * SubtitleTranslateSp and ScreenFrame is cleared around each test, so one test's session does not
 * reach the next.
 */
package com.raltevo.simple.module.subtitle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.media.Image
import android.media.projection.MediaProjectionManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.raltevo.simple.MyApplication
import com.raltevo.simple.dialog.language.LanguageSelectedDialog
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatButton
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatGuideView
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatService
import com.raltevo.simple.module.subtitle.floating.SubtitleRegionLayout
import com.raltevo.simple.module.subtitle.floating.SubtitleTranslationView
import com.raltevo.simple.module.subtitle.setting.SubtitleSettingDialog
import com.raltevo.simple.module.subtitle.setting.SubtitleSettingManager
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import standin.StandInServer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap
import com.raltevo.simple.testing.ProjectionToken

/**
 * Floating subtitles as a user meets them: the subtitle page's pickers and appearance settings,
 * Start with the screen-capture consent, the float button and its region picker, and a captured
 * frame holding printed text coming back translated in the subtitle window. The consent, the
 * projection and the frames are the host's: the test answers the consent as the system does, with a
 * projection token that refuses a second start, and puts the frames on the capture's surface.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp", shadows = [SubtitleTranslationTest.ScreenFrame::class])
class SubtitleTranslationTest {

    /** The screen's pixels in each captured frame (the host's compositor). */
    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class ScreenFrame : ShadowImageReader.ShadowSurfaceImage() {
        companion object {
            /**
             * Static, because Robolectric creates the shadow instances and the test cannot reach
             * them. A frame read while this is null throws.
             */
            var screen: Bitmap? = null
        }

        @Implementation
        protected fun getPlanes(): Array<Image.Plane> {
            val frame = screen!!
            // Copies the bitmap's bytes into a direct buffer and rewinds it, so the reader starts
            // at byte 0. For example, a 100 by 50 ARGB_8888 frame gives 20,000 bytes.
            val buffer = ByteBuffer.allocateDirect(frame.byteCount).also { frame.copyPixelsToBuffer(it); it.rewind() }
            return arrayOf(object : Image.Plane() {
                // rowBytes may include padding beyond width times 4. The pixel stride of 4 matches
                // ARGB_8888.
                override fun getRowStride() = frame.rowBytes
                override fun getPixelStride() = 4
                override fun getBuffer() = buffer
            })
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once for the class, and setUp does not start the server again.
            StandInServer.start()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        FreshUser.reset()
        // Clearing these caches lets each test start with nothing remembered from an earlier
        // session or language pair.
        SubtitleTranslateSp.sharedPreferences = null
        SubtitleTranslateManager.projectionData = null
        SubtitleTranslateManager.translatorCache = null
        // the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
    }

    /** The subtitle services a test started; the system stops them with the app. */
    private val started = mutableListOf<ServiceController<SubtitleFloatService>>()

    @After
    fun tearDown() {
        // Destroys every service created through startSubtitles.
        started.forEach { it.destroy() }
        PaySdk.setTestVip(false)
        // Undoes the onLoginSuccess from signInAsVip or from the unpaid-user test.
        runBlocking { PaySdk.logout() }
        FreshUser.reset()
        SubtitleTranslateSp.sharedPreferences = null
        SubtitleTranslateManager.projectionData = null
        ScreenFrame.screen = null
    }

    /** Only a test signs a user in and makes them VIP. */
    private fun signInAsVip() {
        PaySdk.onLoginSuccess()
        PaySdk.setTestVip(true)
        runBlocking { UserManager.queryUser() }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // Unlike advancing the clock, idleMainLooper here runs only tasks already due, so delayed
        // tasks do not fire. Up to 1200 rounds with 25 ms sleeps give at least 30 s of wall time.
        repeat(1200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun overlays(context: Context): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views

    private fun page() = Robolectric.buildActivity(SubtitleTranslateActivity::class.java).setup().get()

    /** The system's consent screen answered with Allow. */
    private fun allowCapture(page: SubtitleTranslateActivity, token: ProjectionToken) {
        val consent = shadowOf(page).nextStartedActivityForResult
        // The consent must be the system's own screen-capture intent.
        assertEquals(app.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent().component, consent.intent.component)
        // Answers with Allow and the token's grant as the result data.
        shadowOf(page).receiveResult(consent.intent, Activity.RESULT_OK, token.grant())
    }

    /** Start on the subtitle page, the offline-model offer declined, capture allowed. */
    private fun startSubtitles(token: ProjectionToken): SubtitleFloatService {
        signInAsVip()
        ShadowSettings.setCanDrawOverlays(true)
        val page = page()
        tap(page.binding!!.d)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        allowCapture(page, token)
        // The page must have started SubtitleFloatService.
        val intent = shadowOf(page).nextStartedService
        assertEquals(SubtitleFloatService::class.java.name, intent?.component?.className)
        // Only onCreate runs, and the controller is kept so tearDown can destroy it.
        return Robolectric.buildService(SubtitleFloatService::class.java, intent).create().also { started += it }.get().also {
            ShadowLooper.idleMainLooper()
        }
    }

    /** Taps the float button and confirms the region picker over the whole screen. */
    private fun startTranslating(service: SubtitleFloatService) {
        // The region matches the width and height in the @Config qualifiers and is stored before
        // the tap, so the picker opens on it.
        SubtitleTranslateSp.prefs.putString2("key_subtitle_region", "0,0,360,720")
        tap(overlays(service).filterIsInstance<SubtitleFloatButton>().single())
        val region = overlays(service).filterIsInstance<SubtitleRegionLayout>().single()
        region.findViewById<View>(R.id.confirm).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Loaded from the test classpath, and a missing resource fails at the !!.
     */
    private fun printedText(): Bitmap =
        javaClass.getResourceAsStream("/ocr/printed_text.png")!!.use { BitmapFactory.decodeStream(it) }

    @Test
    fun aFrameWithPrintedTextShowsItsTranslationAsASubtitle() {
        val token = ProjectionToken()
        val service = startSubtitles(token)
        startTranslating(service)
        assertTrue(SubtitleTranslateManager.isTranslating)
        // Exactly one projection was started from the token.
        assertEquals(1, token.starts)
        val subtitle = overlays(service).filterIsInstance<SubtitleTranslationView>().single()

        // the screen shows printed text 100 px down; the display composes a frame
        val reader = SubtitleTranslateManager.imageReader!!
        val text = printedText()
        // A white frame the size of the reader with the text pasted at x 0 and y 100. A 200 by 40
        // image covers rows 100 to 139, and setPixels throws if the text does not fit.
        ScreenFrame.screen = Bitmap.createBitmap(reader.width, reader.height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            val pixels = IntArray(text.width * text.height)
            text.getPixels(pixels, 0, text.width, 0, 0, text.width, text.height)
            setPixels(pixels, 0, text.width, 0, 100, text.width, text.height)
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Posting a canvas on the reader's surface signals a new frame. The app then acquires an
        // image, and its planes come from ScreenFrame.
        reader.surface.let { it.unlockCanvasAndPost(it.lockCanvas(null)) }

        // The expected subtitle is whatever StandInServer.mark returns for "zh" and the two
        // printed lines.
        val expected = StandInServer.mark("zh", "Hello world\nGood morning")
        awaitUntil { subtitle.text.toString() == expected }

        // a tap on the float button stops it and closes the subtitle
        tap(overlays(service).filterIsInstance<SubtitleFloatButton>().single())
        assertFalse(SubtitleTranslateManager.isTranslating)
        // Stopping also removes the subtitle window from the window manager.
        assertFalse(subtitle in overlays(service))
    }

    @Test
    fun aSecondStartAsksForScreenCaptureAgain() {
        val token = ProjectionToken()
        val service = startSubtitles(token)
        startTranslating(service)
        // This first tap on the button stops the translation.
        tap(overlays(service).filterIsInstance<SubtitleFloatButton>().single())

        // the used grant is not taken again: the subtitle page asks, as on the first start
        tap(overlays(service).filterIsInstance<SubtitleFloatButton>().single())
        assertEquals(1, token.starts)
        assertTrue(overlays(service).none { it is SubtitleRegionLayout })
        val ask = shadowOf(service).nextStartedActivity
        assertEquals(SubtitleTranslateActivity::class.java.name, ask.component?.className)
        val page = Robolectric.buildActivity(SubtitleTranslateActivity::class.java, ask).setup().get()
        // A fresh token stands for a new grant from the consent screen.
        allowCapture(page, ProjectionToken())
        assertNotNull(SubtitleTranslateManager.projectionData)
    }

    @Test
    fun stoppedAfterItsFirstUseGuideHasGoneTheServiceLeavesNoFloatingWindow() {
        val service = startSubtitles(ProjectionToken())
        assertTrue(overlays(service).any { it is SubtitleFloatGuideView })
        // Six seconds of looper time are enough for the guide overlay to remove itself.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(overlays(service).none { it is SubtitleFloatGuideView })

        // Removed from started, so tearDown does not destroy it a second time.
        started.removeAt(0).destroy()
        // On failure, the message lists the class names of the overlays left behind.
        assertTrue(overlays(service).map { it.javaClass.name }.toString(), overlays(service).none { it is SubtitleFloatButton || it is SubtitleFloatGuideView })
        assertFalse(SubtitleFloatService.running)
    }

    @Test
    fun aServiceStoppedBeforeItsFirstLayoutStopsCleanly() {
        ShadowSettings.setCanDrawOverlays(true)
        // Destroyed right after onCreate with no idle, so no layout pass has run.
        Robolectric.buildService(SubtitleFloatService::class.java).create().destroy()
        assertFalse(SubtitleFloatService.running)
    }

    @Test
    fun withNothingStoredThePickersShowTheDefaultPairAndOpen() {
        val page = page()
        // For a fresh user with no stored pair, the texts are English and Chinese.
        assertEquals(app.getString(R.string.ts_main_english), page.binding!!.c.text.toString())
        assertEquals(app.getString(R.string.ts_main_chinese), page.binding!!.f.text.toString())

        tap(page.binding!!.c)
        assertTrue(page.supportFragmentManager.fragments.any { it is LanguageSelectedDialog })
        // Every dialog is dismissed and the looper idled, so the next check sees the dialog from
        // the second tap.
        page.supportFragmentManager.fragments.filterIsInstance<LanguageSelectedDialog>().forEach { it.dismissAllowingStateLoss() }
        ShadowLooper.idleMainLooper()
        tap(page.binding!!.f)
        assertTrue(page.supportFragmentManager.fragments.any { it is LanguageSelectedDialog })
    }

    @Test
    fun anUnpaidUserGetsThePurchasePageInsteadOfCapture() {
        PaySdk.onLoginSuccess()
        ShadowSettings.setCanDrawOverlays(true)
        val page = page()
        tap(page.binding!!.d)
        // Falls back to starts made through the application context.
        val next = shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SubMultiProductsActivity::class.java.name, next?.component?.className)
        assertFalse(SubtitleFloatService.running)
    }

    @Test
    fun theAppearanceSettingsAreStoredAndEachOptionShowsItsColour() {
        val page = page()
        tap(page.binding!!.b)
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<SubtitleSettingDialog>().single()
        val root = dialog.requireView() as android.view.ViewGroup
        val colours = SubtitleSettingManager.textColors
        // Each colour's option is the direct TextView child of the dialog whose text equals the
        // colour's name, and single fails if there are none or two.
        val options = colours.map { info -> (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TextView>().single { it.text == info.name } }
        options.forEachIndexed { index, option ->
            val circle = (option.background as LayerDrawable).findDrawableByLayerId(R.id.circle) as GradientDrawable
            assertEquals(colours[index].backgroundColor, circle.color!!.defaultColor)
        }

        // Picks the next index, wrapping to 0. With 5 colours and index 4 selected, pick is 0.
        val pick = (SubtitleSettingManager.selectedColorIndex + 1) % colours.size
        tap(options[pick])
        assertTrue(options[pick].isSelected)
        // The -1 default makes a missing key fail instead of matching.
        assertEquals(pick, SubtitleTranslateSp.prefs.getInt2("key_subtitle_color_index", -1))

        val size = SubtitleSettingManager.textSize
        tap(dialog.requireView().findViewById(R.id.text_size_decrease))
        // One decrease lowers the size by exactly 1, both in storage and in the number shown.
        assertEquals(size - 1, SubtitleTranslateSp.prefs.getInt2("key_subtitle_text_size", -1))
        assertEquals("${size - 1}", dialog.requireView().findViewById<TextView>(R.id.text_size_number).text.toString())
    }
}
