/*
 * Reports a tablet when the build characteristics string contains "tablet"; any exception yields
 * false.
 */
package phone.login

import android.content.Context

fun Context.isTablet(): Boolean {
    return try {
        val systemPropertyReader = SystemPropertyReader.getBuildCharacteristics(this)
        systemPropertyReader.contains("tablet")
    } catch (e: Exception) {
        false
    }
}
