/*
 * Routes confirm dialog clicks: action 0 dismisses and runs the confirm handler, any other action
 * dismisses and runs the optional cancel callback.
 */
package listener

import android.view.View
import com.raltevo.simple.dialog.ConfirmDialog

/**
 * 确认提示弹窗点击监听事件
 */
class ConfirmDialogClickListener(
    private val dialog: ConfirmDialog,
    private val action: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 0) {
            dialog.dismiss()
            dialog.onConfirmListener()
        } else {
            dialog.dismiss()
            dialog.cancelCallback?.invoke()
        }
    }
}
