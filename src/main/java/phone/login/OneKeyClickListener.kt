/*
 * On click, reports a "one_key_login" auth start to mPlCallback, which must be a PlSimpleCallback.
 * Does nothing when no callback is set.
 */
package phone.login

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.PlSimpleCallback

class OneKeyClickListener() : View.OnClickListener {
  override fun onClick(v: View) {
    PhoneLoginHelper.mPlCallback?.also {
      (it as PlSimpleCallback).onStartAuth("one_key_login")
    }
  }

}
