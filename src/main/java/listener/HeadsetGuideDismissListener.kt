/*
 * Dismiss listener for the headset guide dialog that forwards to its dismiss callback only while
 * the anchor view is selected.
 */
package listener

import android.content.DialogInterface
import android.view.View
import com.raltevo.simple.dialog.HeadsetGuideAnimDialog

/**
 * 耳机使用引导页弹窗取消监听
 */
class HeadsetGuideDismissListener(
    private val anchorView: View,
    private val dialog: HeadsetGuideAnimDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (anchorView.isSelected) {
            // this.dialog is the stored guide dialog; the DialogInterface parameter is ignored.
            this.dialog.dismissCallback?.invoke()
        }
    }
}
