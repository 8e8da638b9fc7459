/*
 * Called when translation needs VIP: it cancels the 15 s timeout, runs onDone, opens the VIP
 * launcher if the layout has a context, then closes the overlay.
 */
package com.raltevo.simple.module.screen

import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.utils.UiRunner

internal class OnTranslateVipRequired(
    private val onDone: () -> Unit,
    private val layout: FloatFullTranslateLayout
) : () -> Unit {
    override fun invoke() {
        UiRunner.removeCallbacks("NET_WORK_TOKEN")
        onDone()

        layout.context?.let { VipLauncherManager.launch(it) }
        layout.onClose?.invoke()
    }
}
