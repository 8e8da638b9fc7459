/*
 * Returns the screen width in pixels for the lazy screenWidth value, or 0 when the helper has no
 * application context.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object ScreenWidthLambda : Function0<Any?> {
    override fun invoke(): Any? {
        val context: android.content.Context? = PhoneLoginHelper.application
        if (context != null) {
            val windowManager = context.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
            // On API 30 and later the width comes from the current window metrics bounds, because
            // defaultDisplay is deprecated there. Older versions read the display's real size,
            // which does not subtract the system bars.
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                return windowManager.currentWindowMetrics.bounds.width()
            } else {
                val point = android.graphics.Point()
                val display = windowManager.defaultDisplay
                display.getRealSize(point)
                return point.x
            }
        }
        return 0
    }
}
