/*
 * Sets the given ConstraintLayout's top margin to the top system window inset and returns the
 * insets unconsumed.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ViewMarginInsetsListener(private val view: ConstraintLayout) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.systemWindowInsetTop
        // Reassigning layoutParams makes the new margin take effect.
        view.layoutParams = params
        return insets
    }

}
