/*
 * Opens the VIP launcher once without stopping listening, and only when an activity is attached.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.manager.VipLauncherManager

class ParseTransContentSecondAction(
    private val fragment: HeadsetTranslateModeFreeFragment
) : () -> Unit {

    override fun invoke() {
        // The resumeBlocked flag turns repeat calls into no-ops until something resets it.
        if (!fragment.resumeBlocked) {
            fragment.resumeBlocked = true
            fragment.activity?.let {
                VipLauncherManager.launch(it)
            }
        }
    }
}
