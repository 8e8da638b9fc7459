/*
 * Disables the countdown view and writes the fragment's current countTime into the fragment's
 * custom format string, or into the default one.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import kotlinx.coroutines.CoroutineScope

class CountdownTickHandler(private val countdownView: AppCompatTextView, private val fragment: PlVerifyInputFrag):(CoroutineScope)->Unit{
    /**
     * The scope argument is not used, and the text shows whatever countTime holds at the moment of
     * the call.
     */
    override fun invoke(scope: CoroutineScope) {
        countdownView.isEnabled = false
        val stringResId = fragment.countTimeTextRes ?: R.string.str_pl_count_time_reset
        countdownView.text = fragment.getString(stringResId, fragment.countTime.toString())
    }
}
