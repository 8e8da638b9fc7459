/*
 * Supplies a screen height in pixels from the application's WindowManager, or 0 when
 * PhoneLoginHelper.application is null.
 */
package phone.login

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

object ScreenHeightProvider : () -> Int {
  override fun invoke(): Int {
    return PhoneLoginHelper.application?.let { context ->
      val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      // Android R and newer read the current window bounds. Older versions read the real display
      // size, which includes system decoration areas.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = wm.currentWindowMetrics
        metrics.bounds.height()
      } else {
        val display = wm.defaultDisplay
        val screenSize = Point()
        @Suppress("DEPRECATION")
        display.getRealSize(screenSize)
        screenSize.y
      }
    } ?: 0
  }
}
