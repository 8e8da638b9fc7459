/*
 * Opens SettingActivity from the fragment's context on click; when the fragment has no context, as
 * when detached, it returns without doing anything.
 */
package com.raltevo.simple.module.text

import android.content.Intent
import android.view.View
import com.raltevo.simple.module.setting.SettingActivity

internal class SettingsClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.context ?: return
        context.startActivity(Intent(context, SettingActivity::class.java))
    }
}
