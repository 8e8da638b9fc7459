package com.raltevo.simple.module.camera.preview

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.raltevo.simple.module.dictionary.DictionaryFragment
import com.raltevo.simple.module.webpage.WebpageTransHomeFragment
import com.raltevo.simple.utils.KeyboardUtils

/**
 * One touch listener for several screens; kind tells which, and what target is.
 * - 1: the camera preview; target is its GestureDetector (tap to focus, swipe to change mode), and
 *   every event is consumed so the detector sees whole gestures.
 * - 2: the dictionary's result area; target is the DictionaryFragment.
 * - any other kind: the webpage home's history list; target is the WebpageTransHomeFragment.
 * On the two search screens a touch below the input hides the keyboard and leaves the input, and
 * the touch goes on to the list (false).
 */
class PreviewTouchListener(
    private val target: Any,
    private val kind: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                (target as GestureDetector).onTouchEvent(event)
                return true
            }

            2 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val fragment = target as DictionaryFragment
                    fragment.hideKeyboard(v)
                    fragment.binding?.searchInput?.clearFocus()
                }
            }

            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val fragment = target as WebpageTransHomeFragment
                    KeyboardUtils.hideKeyboard(v)
                    fragment.binding?.urlInput?.clearFocus()
                }
            }
        }
        return false
    }
}
