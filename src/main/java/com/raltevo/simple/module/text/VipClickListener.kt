/*
 * Hands the fragment's context to VipLauncherManager.launch on click; a fragment without a context
 * skips the launch.
 */
package com.raltevo.simple.module.text

import android.view.View
import com.raltevo.simple.manager.VipLauncherManager

internal class VipClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.context?.let { VipLauncherManager.launch(it) }
    }
}
