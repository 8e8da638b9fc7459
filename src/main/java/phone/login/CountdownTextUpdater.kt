/*
 * Formats a countdown number into the given text view, using the fragment's countdownTextRes when
 * set and the reset string otherwise.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class CountdownTextUpdater(
    private val textView: AppCompatTextView, private val verifyFrag: PlVerifyInputFrag
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        textView.text = verifyFrag.getString(
            verifyFrag.countdownTextRes ?: R.string.str_pl_count_time_reset, count.toString()
        )
    }
}
