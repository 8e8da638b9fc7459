/*
 * Forwards permission dialog clicks to its listener, onConfirm for action 0 and onCancel
 * otherwise; this handler itself never dismisses the dialog.
 */
package listener

import android.view.View
import com.raltevo.simple.dialog.PermissionDialog

/**
 * 权限弹窗点击回调
 */
class PermissionDialogClickListener(
    private val dialog: PermissionDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 0) {
            dialog.listener?.onConfirm()
        } else {
            dialog.listener?.onCancel()
        }
    }
}
