/*
 * Click handler that starts SubtitleTranslateActivity from the fragment's context.
 */
package com.raltevo.simple.module.text

import android.content.Context
import android.content.Intent
import android.view.View
import com.raltevo.simple.module.subtitle.SubtitleTranslateActivity

/**
 * 字幕翻译
 */
internal class SubtitleTranslateClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            // requireContext throws when the fragment is detached, rather than skipping like the
            // null-context check in NotificationBarClickListener.
            val context: Context = requireContext()
            context.startActivity(Intent(context, SubtitleTranslateActivity::class.java))
        }
    }
}
