/*
 * Reacts to a state pair whose first value is a Boolean. When it is false, a WarnDialog with the
 * Bluetooth-disconnected tip and a confirm button is built, stored on the fragment and shown, and
 * when it is true nothing happens.
 */
package com.raltevo.simple.module.headset

import com.zenletia.ycfy.R
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.utils.LogHelper
import kotlin.Pair

class HeadsetWarnObserver(
    private val fragment: HeadsetTranslateModeTouchFragment
) : Function1<Pair<Boolean, *>, Unit> {


    override fun invoke(state: Pair<Boolean, *>) {
        val component1 = state.first
        if (!component1) {
            LogHelper.w(fragment.logTag)

            // No dialog is built without an attached context.
            val context = fragment.context ?: return
            val warnDialog = WarnDialog(context)
            fragment.warnDialog = warnDialog
            warnDialog.setOnDismissListener(HeadsetFragmentDismissListener(fragment, 4))
            fragment.warnDialog?.show()
            fragment.warnDialog?.showWarning(
                fragment.getString(R.string.headset_trans_bluetooth_disconnected_tips),
                fragment.getString(R.string.headset_trans_confirm)
            )
        }
    }


}
