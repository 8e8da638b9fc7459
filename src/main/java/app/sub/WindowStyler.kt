package app.sub

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Draws the subscription screens under a transparent status bar with dark icons; the screens keep
 * a status-bar-high placeholder at the top.
 */
object WindowStyler {
    fun style(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowHelper.setLightStatusBar(window, true)
    }
}

object WindowHelper {
    /**
     * light true gives dark status bar icons for a light background.
     */
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
