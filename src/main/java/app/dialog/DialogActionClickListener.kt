/*
 * Handles clicks in a privacy warning dialog: kind 0 only closes it, and any other kind runs the
 * dismiss callback first.
 */
package app.dialog

import android.view.View
import phone.login.PrivacyWarnDialog

class DialogActionClickListener(
    private val dialog: PrivacyWarnDialog,
    private val kind: Int
): View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> {
        dialog.dismiss()
      }
      else -> {
        // A null callback is skipped by the safe call, and the dialog still closes.
        dialog.dismissCallback?.invoke()
        dialog.dismiss()
      }
    }

  }

}
