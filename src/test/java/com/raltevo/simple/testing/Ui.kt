package com.raltevo.simple.testing

import android.view.View
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Taps [view] as a user does, after the clicks' debounce window. */
fun tap(view: View) {
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    view.performClick()
    ShadowLooper.idleMainLooper()
}

/** Runs the main looper until [condition] holds, up to 15 s: background work is slow on a loaded machine. */
fun awaitUntil(condition: () -> Boolean) {
    repeat(600) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met; last toast: ${ShadowToast.getTextOfLatestToast()}")
}
