/*
 * Returns the "url" extra of the web activity's intent, the key LoginPrivacyDialog sets, or null
 * when absent.
 */
package phone.login

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class UrlExtraProvider(private val activity: PhoneLoginWebClientActivity) : () -> String? {
    override fun invoke(): String? {
        val intent = activity.intent
        return intent.getStringExtra("url")
    }
}
