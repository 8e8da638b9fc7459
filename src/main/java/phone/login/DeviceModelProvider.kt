/*
 * Supplies the device model name from the platform build info on demand.
 */
package phone.login

import android.os.Build

object DeviceModelProvider : () -> String {
    override fun invoke(): String = Build.MODEL
}
