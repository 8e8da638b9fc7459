/*
 * Supplies the system display's densityDpi as a decimal string, for example "440".
 */
package phone.login

import android.content.res.Resources

object DensityDpiProvider : () -> String {
  override fun invoke(): String {
    return Resources.getSystem().displayMetrics.densityDpi.toString()
  }
}
