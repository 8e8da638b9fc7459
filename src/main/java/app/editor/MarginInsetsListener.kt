/*
 * Moves an ImageView's top margin below the system bars each time window insets are dispatched,
 * keeping the left, right and bottom margins. Both mode branches compute the same margin.
 */
package app.editor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.raltevo.simple.utils.UiUtils

// 窗口Insets监听器（顶部边距）
class MarginInsetsListener(
    private val target: ImageView,
    private val mode: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                // The target must already carry MarginLayoutParams, or the cast throws.
                val params = target.layoutParams as ViewGroup.MarginLayoutParams
                val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The margin is rebuilt from the inset each time, so repeated dispatches don't
                // accumulate. For example, if 10dp converts to 30px and the bar top is 72px, the
                // margin becomes 102px.
                params.setMargins(
                    params.leftMargin,
                    UiUtils.dpToPx(10.0f) + systemBars.top,
                    params.rightMargin,
                    params.bottomMargin
                )
                // Insets are returned unconsumed so they still reach other views.
                return insets
            }

            else -> {
                val params = target.layoutParams as ViewGroup.MarginLayoutParams
                val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                params.setMargins(
                    params.leftMargin,
                    UiUtils.dpToPx(10.0f) + systemBars.top,
                    params.rightMargin,
                    params.bottomMargin
                )
                return insets
            }
        }
    }
}
