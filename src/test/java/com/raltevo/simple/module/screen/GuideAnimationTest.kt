package com.raltevo.simple.module.screen

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.raltevo.simple.MyApplication
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.zenletia.ycfy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The screen translation page's drag-translate entry opens its guide, whose animation is a Lottie
 * composition from the app's assets (a missing file makes Lottie throw when it loads).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class GuideAnimationTest {

    @Before
    fun setUp() {
        FreshUser.reset()
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
    }

    @After
    fun tearDown() = FreshUser.reset()

    @Test
    fun dragTranslateGuidePlaysItsAnimation() {
        val activity = Robolectric.buildActivity(ScreenTranslationActivity::class.java).setup().get()

        // a tap after the clicks' 500 ms debounce window
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        activity.findViewById<View>(R.id.clDragTrans).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is GuideAnimDialog && dialog.isShowing)
        val animation = dialog.findViewById<LottieAnimationView>(R.id.lottieView)
        val deadline = System.currentTimeMillis() + 10_000
        while (animation.composition == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(160, animation.composition!!.bounds.width())
    }
}
