/*
 * Returns the device brand from Build.BRAND for the lazy brand value.
 */
package phone.login

import android.os.Build

object BrandLambda : Function0<Any?> {
    override fun invoke(): Any? {
        return Build.BRAND
    }
}
