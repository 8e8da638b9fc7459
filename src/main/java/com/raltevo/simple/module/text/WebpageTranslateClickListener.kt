/*
 * Click handler that opens WebpageTransHomeActivity, starting it from the host activity obtained
 * with requireActivity.
 */
package com.raltevo.simple.module.text

import android.content.Context
import android.content.Intent
import android.view.View
import com.raltevo.simple.module.webpage.WebpageTransHomeActivity

/**
 * 网页翻译
 */
internal class WebpageTranslateClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            // Because an Activity is the context, no FLAG_ACTIVITY_NEW_TASK is needed.
            // requireActivity throws when the fragment is detached.
            val context: Context = requireActivity()
            context.startActivity(Intent(context, WebpageTransHomeActivity::class.java))
        }
    }
}
