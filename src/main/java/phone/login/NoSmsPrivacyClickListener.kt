/*
 * A clickable span that passes its name and the current URL to the fragment's clickPrivacy; any
 * exception during the click is swallowed.
 */
package phone.login

import android.view.View
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import kotlin.jvm.internal.Ref

class NoSmsPrivacyClickListener(colorId: Int, private val fragment: PlNoSmsFrag, private val url: Ref.ObjectRef<String?>, private val name: String) : PrivacySpan(colorId) {
    override fun onClick(view: View) {
        try {
            // url.element is read on each click, so a later change to the shared reference is
            // picked up.
            fragment.clickPrivacy(name, url.element)
        } catch (e: Exception) {

        }
    }
}
