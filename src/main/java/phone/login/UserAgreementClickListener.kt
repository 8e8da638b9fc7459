/*
 * Clickable span in the warning dialog that opens the web activity on the user protocol URL, with
 * the ref's current string as the page title.
 */
package phone.login

import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

class UserAgreementClickListener(id: Int, val dialog: PrivacyWarnDialog, val textRef: Ref.ObjectRef<*>) : PrivacySpan(id) {
    @Override
    override fun onClick(view: View) {
        // A null or non-String element throws here, because nothing in this listener catches it.
        val title = textRef.element as String
        val bundle = Bundle()
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.userProtocolUrl)
        bundle.putString("title", title)
        val launchFlag = PhoneLoginWebClientActivity.launchFlag
        val context = dialog.context
        PhoneLoginWebClientActivity.start(context, bundle)
    }
}
