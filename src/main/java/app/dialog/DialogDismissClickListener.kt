/*
 * Handles clicks in a login privacy dialog: kind 0 only closes it, and any other kind runs the
 * agree callback first.
 */
package app.dialog

import android.view.View
import phone.login.LoginPrivacyDialog

class DialogDismissClickListener(
    private val dialog: LoginPrivacyDialog,
    private val kind: Int
): View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> {
        dialog.dismiss()
      }
      else -> {
        // If onAgree is null it is skipped, and the dialog still closes.
        dialog.onAgree?.invoke()
        dialog.dismiss()
      }
    }

  }

}
