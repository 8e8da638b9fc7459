/*
 * Clickable span in the warning dialog that opens the web activity on the privacy protocol URL.
 * The page title is the string held in the shared ref, read when the click happens.
 */
package phone.login

import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

class PrivacyPolicyClickListener(id: Int, val dialog: PrivacyWarnDialog, val textRef: Ref.ObjectRef<*>) : PrivacySpan(id) {
    @Override
    override fun onClick(view: View) {
        // A null or non-String element throws here, because nothing in this listener catches it.
        val tvPrivacy = textRef.element as String
        val bundle = Bundle()
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)
        bundle.putString("title", tvPrivacy)
        val launchFlag = PhoneLoginWebClientActivity.launchFlag
        val context = dialog.context
        PhoneLoginWebClientActivity.start(context, bundle)
    }
}
