/*
 * Reacts to global layout passes by reading the window's bottom inset height and acting only when
 * it changes. The one-element heights array keeps the last seen height between calls. Kind 0 moves
 * a text input panel above the keyboard. Other kinds pass the height to one of three login
 * fragments, chosen by the target's index.
 */
package app.idle

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.camera.camera2.internal.compat.workaround.a_2
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.zenletia.ycfy.databinding.FragmentTextTransInputBinding
import com.raltevo.simple.module.text.TextTransInputFragment
import com.raltevo.simple.utils.KeyboardUtils
import phone.login.LoginMarkerInterface
import phone.login.WindowInsetHelper

class KeyboardLayoutListener(
    private val window: Window,
    private val heights: IntArray,
    private val target: a_2,
    private val kind: Int
): ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    when (kind) {
      0 -> {
        val h = KeyboardUtils.getKeyboardHeight(window)
        // Starting from 0, a first pass that reads 0 does nothing; a read of 840 changes the
        // margin and stores 840.
        if (heights[0] != h) {
          val listener = target as KeyboardUtils.OnSoftInputChangedListener
          val fragment = (listener as a_2).target as TextTransInputFragment
          val binding = fragment.binding as FragmentTextTransInputBinding?
          val panel = binding?.inputPanel
          // The binding is null once the fragment's view is gone; the height is still recorded.
          if (panel != null) {
            // Move the input panel above the soft keyboard
            val params = panel.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = h
            panel.layoutParams = params
          }
          heights[0] = h

        }
      }
      else -> {
        val h = WindowInsetHelper.getInsetHeight(window)
        if (heights[0] != h) {
          val callback = (target as LoginMarkerInterface) as a_2
          val fragment = callback.target
          // Any index other than 12 or 13 is treated as the verify fragment, and the cast fails if
          // it is not one.
          when (callback.index) {
            12 -> PlNoSmsFrag.onSoftInputHeightChanged(fragment as PlNoSmsFrag, h)
            13 -> PlPhoneInputFrag.onSoftInputHeightChanged(fragment as PlPhoneInputFrag, h)
            else -> PlVerifyInputFrag.onSoftInputHeightChanged(fragment as PlVerifyInputFrag, h)
          }
          heights[0] = h
        }

      }
    }

  }

}
