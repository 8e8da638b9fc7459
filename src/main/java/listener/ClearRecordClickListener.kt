/*
 * Click handler for a clear-record dialog button, where action 0 only closes the dialog.
 */
package listener

import android.view.View
import com.raltevo.simple.dialog.ClearRecordDialog

/**
 * 清除记录弹窗按钮事件监听
 */
class ClearRecordClickListener(
    private val dialog: ClearRecordDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 0) {
            dialog.dismiss()
        } else {
            // Dismissal comes first; the clear callback is skipped when the dialog's listener is
            // null.
            dialog.dismiss()
            dialog.listener?.onClearRecord()
        }
    }
}
