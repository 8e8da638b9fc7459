/*
 * Wraps an AlertDialog so that exactly one of the two callbacks runs for each showing. The
 * confirmed flag separates the confirm path from every other way the dialog can close.
 */
package com.raltevo.simple.module.subtitle

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks whether to download the offline models. Confirm runs onConfirm; cancel, back or a tap
 * outside run onDismiss instead.
 */
class OfflineModelPromptDialog(
    private val titleRes: Int,
    private val contentRes: Int,
    private val confirmRes: Int,
    private val cancelRes: Int,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
) : DialogFragment() {

    /**
     * Set by the confirm button before the dialog closes, so onDismiss can skip
     * onDismiss.invoke().
     */
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setMessage(contentRes)
            .setPositiveButton(confirmRes) { _, _ ->
                confirmed = true
                // AlertDialog runs the button handler before dismissing, so confirmed is already
                // true when onDismiss runs.
                onConfirm.invoke()
            }
            .setNegativeButton(cancelRes, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel, back and outside taps all reach here with confirmed still false.
        if (!confirmed) {
            onDismiss.invoke()
        }
    }
}
