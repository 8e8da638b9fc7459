/*
 * Resizes the stored view from the top system-window inset each time insets are dispatched to this
 * listener. Mode m picks the field: 0 writes the inset as the view's top margin and any other
 * value writes it as the view's height. The insets are handed back exactly as received.
 */
package app.floatbutton

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.raltevo.simple.module.screen.FunctionGuideActivity
import com.raltevo.simple.module.screen.ScreenTranslationActivity

/**
 * 一个[OnApplyWindowInsetsListener]，用于根据系统窗口Insets调整View的布局参数。
 *
 * 此监听器可以为[FunctionGuideActivity]中的视图调整顶部边距，或为[ScreenTranslationActivity]中的视图调整高度。
 */
class InsetsApplyListener(
    /**
     * 一个内部类型标识符，用于确定要执行哪个特定的调整逻辑。
     *
     * - 0表示[FunctionGuideActivity]的逻辑（顶部边距）。
     * - 其他表示[ScreenTranslationActivity]的逻辑（高度）。
     */
    val m: Int,
    /** 要调整布局参数的View。 */
    val v: View
) : OnApplyWindowInsetsListener {

    /**
     * The stored view v is changed, not the view parameter, so the listener may sit on a different
     * view from the one it adjusts.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val type = m
        val target: View
        val lp: ViewGroup.MarginLayoutParams
        when (type) {
            0 -> {
                target = this.v
                // 顶部边距设为状态栏高度
                lp = target.layoutParams as ViewGroup.MarginLayoutParams
                // Example: a 72 px top inset gives a topMargin of 72 px.
                lp.topMargin = insets.systemWindowInsetTop

                // Assigning layoutParams back makes the view request a new layout; changing the
                // object alone would not.
                target.layoutParams = lp
            }

            else -> {
                target = this.v

                // 视图高度设为状态栏高度
                lp = target.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = insets.systemWindowInsetTop

                target.layoutParams = lp
            }
        }

        // Nothing is consumed.
        return insets
    }
}
