/*
 * Clickable span that forwards a click to the fragment's clickPrivacy, passing the ref's current
 * string and the stored text. Any exception, including a failed cast to String, is swallowed.
 */
package phone.login

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

class PrivacyClickListener(id: Int, val fragment: PlPhoneInputFrag, val textRef: Ref.ObjectRef<*>, val text: String) : PrivacySpan(id) {
    @Override
    override fun onClick(view: View) {
        try {
            fragment.clickPrivacy(textRef.element as String, text)
        } catch (e: Exception) {
        }
    }
}
