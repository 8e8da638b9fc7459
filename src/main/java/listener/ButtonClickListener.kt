package listener

import android.view.View
import com.raltevo.simple.dialog.PrivacyDialog

/**
 * 隐私协议弹窗按钮点击监听
 */
class ButtonClickListener(
    private val dialog: PrivacyDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 agrees and any other value rejects; both close the dialog before calling back.
        dialog.dismiss()
        if (action == 0) {
            dialog.clickListener?.onAgree()
        } else {
            dialog.clickListener?.onReject()
        }
    }
}
