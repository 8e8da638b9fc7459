/*
 * Failure callback for the list translation: it cancels the 15 s timeout, runs onDone, shows a
 * failure toast and closes the overlay.
 */
package com.raltevo.simple.module.screen

import com.zenletia.ycfy.R
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner

internal class OnTranslateListFailure(
    private val onDone: () -> Unit,
    private val layout: FloatFullTranslateLayout,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        UiRunner.removeCallbacks("NET_WORK_TOKEN")
        onDone()

        ToastUtils.showToastRes(R.string.ts_translator_failed)
        layout.onClose?.invoke()
    }
}
