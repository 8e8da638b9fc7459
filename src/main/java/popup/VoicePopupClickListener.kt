/*
 * Handles clicks in the voice translation popup. Action 0 copies the bound item's dstContent to
 * the clipboard and shows a success toast. Any other action calls onDelClick. Both branches
 * dismiss the popup first, then do nothing more if onPopupClickListener is null.
 */
package popup

import android.view.View
import com.zenletia.ycfy.R
import com.raltevo.simple.module.voice.ItemPopupWindowListener
import com.raltevo.simple.popup.VoiceTransPopup
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.ToastUtils

class VoicePopupClickListener(
    val popup: VoiceTransPopup,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                popup.dismiss()
                // The cast targets a nullable type, so null passes, but a listener of any other
                // type throws ClassCastException.
                val listener =
                    popup.onPopupClickListener as ItemPopupWindowListener?
                if (listener != null) {
                    ClipboardUtils.copyText(
                        ApplicationUtils.context,
                        listener.bean.dstContent
                    )
                    ToastUtils.showToastRes(R.string.ts_copy_success)
                }
            }
            
            else -> {
                popup.dismiss()
                val listener =
                    popup.onPopupClickListener as ItemPopupWindowListener?
                if (listener != null) {
                    listener.onDelClick()
                }
            }
        }
    }
}
