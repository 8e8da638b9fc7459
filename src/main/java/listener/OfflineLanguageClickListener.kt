/*
 * Offline language download dialog click handler: action 0 dismisses the dialog, any other action
 * dismisses it and then calls onConfirm.
 */
package listener

import android.view.View
import com.raltevo.simple.dialog.OfflineLanguageDialog

/**
 * 离线语言下载弹窗点击监听类
 */
class OfflineLanguageClickListener(
    private val dialog: OfflineLanguageDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 0) {
            dialog.dismiss()
        } else {
            dialog.dismiss()
            dialog.onConfirm()
        }
    }
}
