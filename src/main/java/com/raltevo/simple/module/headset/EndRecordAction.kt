/*
 * Clears the output fragment's four source and target text fields, then launches
 * VipLauncherManager with the fragment's activity only if that activity is non-null.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.manager.VipLauncherManager

class EndRecordAction(val fragment: HeadsetTranslateModeOutputFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            sourceText = ""
            sourceBaseText = ""
            targetText = ""
            targetBaseText = ""
            activity?.apply {
                VipLauncherManager.launch(this)
            }
        }
    }
}
