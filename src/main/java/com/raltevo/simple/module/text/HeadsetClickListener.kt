/*
 * A single stateless listener that starts HeadsetTranslateActivity from the clicked view's
 * context, skipping the start if that context is null.
 */
package com.raltevo.simple.module.text

import android.content.Intent
import android.view.View
import com.raltevo.simple.module.headset.HeadsetTranslateActivity

internal object HeadsetClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        view.context?.startActivity(
            Intent(view.context, HeadsetTranslateActivity::class.java)
        )
    }
}
