/*
 * Click handler that opens TranslateHistoryActivity using the fragment's context.
 */
package com.raltevo.simple.module.text

import android.content.Context
import android.content.Intent
import android.view.View
import com.raltevo.simple.history.TranslateHistoryActivity

/**
 * 历史记录
 */
internal class TranslateHistoryClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            // requireContext throws IllegalStateException when the fragment is not attached to a
            // context.
            val context: Context = requireContext()
            context.startActivity(Intent(context, TranslateHistoryActivity::class.java))
        }
    }
}
