/*
 * Reacts to a pair whose first value is a Boolean flag. When the flag is false, it builds a
 * warning dialog, stores it on the fragment's warnDialog so other code can reach it, then shows
 * the Bluetooth-disconnected warning.
 */
package com.raltevo.simple.module.headset

import com.zenletia.ycfy.R
import com.raltevo.simple.dialog.WarnDialog

internal class BluetoothDisconnectObserver(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (Pair<Boolean, *>) -> Unit {
    override fun invoke(result: Pair<Boolean, *>) {
        // A true flag does nothing, and the second value of the pair is never read.
        if (!result.first) {
            val serviceFragment = fragment
            // A detached fragment has no context, so the warning is skipped silently.
            val context = serviceFragment.context ?: return
            serviceFragment.warnDialog = WarnDialog(context).also {
                it.setOnDismissListener(
                    HeadsetFragmentDismissListener(
                        serviceFragment,
                        2
                    )
                )
            }
            serviceFragment.warnDialog?.show()
            serviceFragment.warnDialog?.showWarning(
                serviceFragment.getString(R.string.headset_trans_bluetooth_disconnected_tips),
                serviceFragment.getString(R.string.headset_trans_confirm)
            )
        }
    }
}
