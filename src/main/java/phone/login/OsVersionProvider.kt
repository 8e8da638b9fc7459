/*
 * Returns the device's Android release string, Build.VERSION.RELEASE, on each call.
 */
package phone.login

import android.os.Build

object OsVersionProvider : () -> String {
    override fun invoke(): String {
        return Build.VERSION.RELEASE
    }
}
