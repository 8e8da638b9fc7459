package com.raltevo.simple.widget

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings' play-speed bar: 0.5 to 2.0 in six sections, a tap seeks to the nearest section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BubbleSeekBarTest {

    private class Recorder : BubbleSeekBar.OnProgressChangedListener {
        val events = mutableListOf<String>()
        override fun onProgressChanged(progress: Int, progressFloat: Float) {
            events += "changed $progressFloat"
        }

        override fun onStartTrackingTouch() {
            events += "start"
        }

        override fun onTouchReleased() {
            events += "released"
        }
    }

    private fun speedBar(progress: Float): BubbleSeekBar {
        val bar = BubbleSeekBar(ApplicationProvider.getApplicationContext())
        bar.configBuilder.apply {
            minValue = 0.5f
            maxValue = 2.0f
            this.progress = progress
            floating = true
            sectionCount = 6
            touchToSeek = true
            seekBySection = true
            animateEnabled = false
        }.applyTo()
        bar.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        bar.layout(0, 0, 1000, bar.measuredHeight)
        return bar
    }

    @Test
    fun applyingAConfigKeepsProgressInRangeAndReportsIt() {
        val bar = speedBar(1.0f)
        val recorder = Recorder()
        bar.setOnProgressChangedListener(recorder)
        bar.configBuilder.apply { this.progress = 3.5f }.applyTo()
        assertEquals(2.0f, bar.progressFloat)
        assertEquals(listOf("changed 2.0"), recorder.events)
    }

    @Test
    fun aTapOnTheTrackSnapsToTheNearestSection() {
        val start = speedBar(0.5f).thumbnailCenterX
        val end = speedBar(2.0f).thumbnailCenterX
        val bar = speedBar(0.5f)
        val recorder = Recorder()
        bar.setOnProgressChangedListener(recorder)
        // 70 % along the track is 1.55, whose nearest section mark is 1.5
        val x = start + 0.7f * (end - start)
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1f, 0))
        assertEquals(1.5f, bar.progressFloat)
        assertEquals(listOf("start", "changed 1.5", "released"), recorder.events)
    }
}
