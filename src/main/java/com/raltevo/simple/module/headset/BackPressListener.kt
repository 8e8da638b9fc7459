/*
 * Sends a view click to the hosting activity's back handling; requireActivity throws when the
 * fragment is detached.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class BackPressListener(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}
