/*
 * Reads the ro.build.characteristics system property by reflection on the hidden SystemProperties
 * class. It returns an empty string when the value is not a String or when most exceptions occur.
 */
package phone.login

import android.content.Context

object SystemPropertyReader {
    fun getBuildCharacteristics(context: Context): String {
        return try {
            context.classLoader.loadClass("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, "ro.build.characteristics") as? String ?: ""
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException is rethrown instead of becoming an empty string.
            throw e
        } catch (e: Exception) {
            ""
        }
    }
}
