/*
 * A clickable span that passes its name and the current URL to the fragment's clickProtocol,
 * swallowing any exception the click raises.
 */
package phone.login

import android.view.View
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import kotlin.jvm.internal.Ref

class NoSmsProtocolClickListener(
    colorId: Int,
    private val fragment: PlNoSmsFrag,
    private val url: Ref.ObjectRef<String?>,
    private val name: String
) : PrivacySpan(colorId) {

    override fun onClick(view: View) {
        try {
            // The URL comes from the shared reference at click time, not at construction.
            fragment.clickProtocol(name, url.element)
        } catch (e: Exception) {

        }
    }
}
