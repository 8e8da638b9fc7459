/*
 * Click callback that forwards any click to the hosting activity's back-press handling.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class BackClickListener(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}
