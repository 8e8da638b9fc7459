/*
 * Opens the VIP launcher once, after stopping listening; the launcher only opens when an activity
 * is attached.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.manager.VipLauncherManager

class ParseTransContentFirstAction(
    private val fragment: HeadsetTranslateModeFreeFragment
) : () -> Unit {

    override fun invoke() {
        // While resumeBlocked stays true, later calls do nothing, so repeated triggers cannot
        // stack launches.
        if (!fragment.resumeBlocked) {
            fragment.resumeBlocked = true
            fragment.stopListening()
            fragment.activity?.let {
                VipLauncherManager.launch(it)
            }
        }
    }
}
