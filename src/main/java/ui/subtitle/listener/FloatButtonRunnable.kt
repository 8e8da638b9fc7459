/*
 * Runs one operation on the floating button, chosen by action: 0 and 2 call adsorbToEdge, 1 and 3
 * call performIdleAction, and any other value calls initLayout.
 */
package ui.subtitle.listener

import com.raltevo.simple.module.subtitle.floating.SubtitleFloatButton

class FloatButtonRunnable(
    val button: SubtitleFloatButton,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                button.adsorbToEdge()
            }
            1 -> {
                button.performIdleAction()
            }
            2 -> {
                button.adsorbToEdge()
            }
            3 -> {
                button.performIdleAction()
            }
            else -> {
                button.initLayout()
            }
        }
    }
}
