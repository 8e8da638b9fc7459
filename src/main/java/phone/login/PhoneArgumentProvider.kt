/*
 * Returns the fragment's "extra_phone" argument, or an empty string when arguments or the value
 * are missing.
 */
package phone.login

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class PhoneArgumentProvider(private val frag: PlVerifyInputFrag) : () -> String {
  override fun invoke(): String {
    return frag.arguments?.getString("extra_phone", "") ?: ""
  }
}
