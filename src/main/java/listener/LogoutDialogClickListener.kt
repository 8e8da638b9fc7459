/*
 * Logout dialog click handler where action 0 only dismisses; other actions run the confirm
 * callback while the dialog is still showing, then dismiss.
 */
package listener

import android.view.View
import com.raltevo.simple.dialog.LogoutDialog

/**
 * 账号注销弹窗监听类
 */
class LogoutDialogClickListener(
    private val dialog: LogoutDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 0) {
            dialog.dismiss()
        } else {
            dialog.confirmCallback?.invoke()
            dialog.dismiss()
        }
    }
}
