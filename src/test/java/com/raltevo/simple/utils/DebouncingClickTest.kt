package com.raltevo.simple.utils

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The click guards nearly every button uses: a tap within the window of the last accepted tap is
 * dropped, and a dropped tap does not restart the window.
 */
@RunWith(RobolectricTestRunner::class)
class DebouncingClickTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun pass(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun eachViewHasItsOwnWindow() {
        val first = View(context)
        val second = View(context)
        var clicks = 0
        first.setDebouncingClick(500) { clicks++ }
        // the form called with the view first
        setDebouncingClick(500, second) { clicks++ }
        pass(1000)

        first.performClick()
        second.performClick()
        assertEquals(2, clicks)
        pass(300)
        first.performClick()
        assertEquals(2, clicks)
        pass(300)
        first.performClick()
        assertEquals(3, clicks)
    }

    @Test
    fun viewsSetTogetherShareOneWindow() {
        val first = View(context)
        val second = View(context)
        var clicks = 0
        setClickListeners(first, null, second) { clicks++ }
        pass(1000)

        first.performClick()
        second.performClick()
        assertEquals(1, clicks)
        pass(600)
        second.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun theDefaultGuardLetsTheFirstTapThroughAndSkipsAMissingView() {
        val view = View(context)
        var clicks = 0
        view.setDefaultDebouncingClick { clicks++ }
        (null as View?).setDefaultDebouncingClick { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        pass(500)
        view.performClick()
        assertEquals(2, clicks)
    }
}
