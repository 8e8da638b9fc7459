/*
 * Returns the SIM operator code from TelephonyManager, or "0" if reading it throws.
 */
package phone.login

import android.content.Context
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper

object SimOperatorProvider : () -> String {
    override fun invoke(): String {
        // 初始化共享实例
        // Reads FeatureItemBinding.instance before asking for the telephony service.
        val systemService = PhoneLoginHelper.application.getSystemService(Context.TELEPHONY_SERVICE)
        // The cast is outside the try, so only the simOperator read falls back to "0".
        val telephonyManager = systemService as TelephonyManager
        return try {
            telephonyManager.simOperator
        } catch (e: Exception) {
            "0"
        }
    }
}
