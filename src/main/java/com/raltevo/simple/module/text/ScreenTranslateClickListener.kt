/*
 * Opens the screen translation screen when its item on the home text translation fragment is
 * clicked, by starting ScreenTranslationActivity from the fragment's host activity.
 */
package com.raltevo.simple.module.text

import android.content.Context
import android.content.Intent
import android.view.View
import com.raltevo.simple.module.screen.ScreenTranslationActivity

/**
 * 屏幕翻译
 */
internal class ScreenTranslateClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            // requireActivity throws IllegalStateException when the fragment is detached at click
            // time.
            val context: Context = requireActivity()
            // The host activity serves as the context, so unlike a non-Activity context no
            // new-task flag is needed.
            context.startActivity(Intent(context, ScreenTranslationActivity::class.java))
        }
    }
}
