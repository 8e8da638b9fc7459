/*
 * Applies window insets to a ConstraintLayout from an insets listener. Every kind except 5 sets
 * the view's top margin to the system window top inset. Kind 5 sets the top padding to the status
 * bar height and leaves the margins as they are. The insets are returned unchanged, so they are
 * not consumed here.
 */
package app.inset

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsApplier(
    private val view: ConstraintLayout,
    private val kind: Int
): OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    when (kind) {
      0 -> {
        // The layout params must be MarginLayoutParams or this cast throws. Assigning them back
        // makes the view lay out again, so a 72 px inset gives a 72 px top margin.
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)

      }
      1 -> {
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)
      }
      2 -> {
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)

      }
      3 -> {
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)

      }
      4 -> {
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)

      }
      5 -> {
        val h = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Sets left, right and bottom padding to 0, replacing any padding the view had before.
        view.setPadding(0, h, 0, 0)

      }
      6 -> {
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)

      }
      7 -> {
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)

      }
      else -> {
        val l = view.layoutParams as ViewGroup.MarginLayoutParams
        l.topMargin = insets.systemWindowInsetTop
        view.setLayoutParams(l)

      }
    }

    // Returning the same insets lets the rest of the view hierarchy still receive them.
    return insets

  }

}
