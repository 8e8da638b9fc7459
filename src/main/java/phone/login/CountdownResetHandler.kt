/*
 * Restores the send-code view when a countdown ends: it re-enables the view and shows the
 * fragment's custom code text, or a default string resource when none is set.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class CountdownResetHandler(
    private val sendCodeView: AppCompatTextView,
    private val fragment: PlVerifyInputFrag
) : () -> Unit {
    override fun invoke() {
        sendCodeView.isEnabled = true
        val stringResId = fragment.getCodeTextRes ?: R.string.str_pl_et_phone_code_text
        sendCodeView.text = fragment.getString(stringResId)
    }
}
