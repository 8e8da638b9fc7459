/*
 * Each subclass instance opens the private "sp_phone_login_device_uuid" preferences file at
 * construction, so PhoneLoginHelper.application must already be set.
 */
package phone.login

import android.content.Context
import android.content.SharedPreferences
import com.callaren.phonelogin.PhoneLoginHelper

abstract class DeviceUuidPrefs {
  val prefs: SharedPreferences = PhoneLoginHelper.application.getSharedPreferences("sp_phone_login_device_uuid", Context.MODE_PRIVATE)
}
