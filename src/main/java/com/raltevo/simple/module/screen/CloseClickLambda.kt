/*
 * Click handler that runs the overlay layout's onClose callback, if one is set.
 */
package com.raltevo.simple.module.screen

import android.view.View

internal class CloseClickLambda(
    private val layout: FloatFullTranslateLayout,
) : (View) -> Unit {
    override fun invoke(view: View) {
        layout.onClose?.invoke()
    }
}
