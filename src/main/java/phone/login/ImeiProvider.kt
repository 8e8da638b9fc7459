/*
 * Returns the device IMEI by calling getImei on TelephonyManager through reflection below Android
 * Q. It returns an empty string on Q and later, and whenever any exception is thrown.
 */
package phone.login

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper

object ImeiProvider : () -> String {
    override fun invoke(): String {
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ""
            } else {
                // 设备id
                val tm = PhoneLoginHelper.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                tm.javaClass.getMethod("getImei").invoke(tm) as String
            }
        } catch (e: Exception) {
            return ""
        }
    }
}
