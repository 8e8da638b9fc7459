package phone.login

import android.graphics.Color
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Window helpers of the phone-login pages: a see-through status bar and the soft keyboard's height.
 */
object WindowInsetHelper {

    fun transparentStatusBar(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Height of the soft keyboard now shown over window, 0 when it is hidden. */
    fun getInsetHeight(window: Window): Int {
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    }

    /** Calls listener with the keyboard height whenever the window's insets change. */
    fun setInsetListener(window: Window, listener: (Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            listener(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }
}
