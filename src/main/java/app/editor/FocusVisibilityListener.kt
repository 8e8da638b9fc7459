/*
 * Updates input-related UI when a field gains or loses focus. In mode 0, non-empty text shows
 * exactly one button: the clear button while focused and the search button while not. Any other
 * mode switches the web page activity into input mode when the field gains focus.
 */
package app.editor

import android.view.View
import com.zenletia.ycfy.databinding.FragmentDictionaryLayoutBinding
import com.raltevo.simple.module.dictionary.DictionaryFragment
import com.raltevo.simple.module.webpage.WebpageTransActivity

// 焦点变化清除按钮可见性
class FocusVisibilityListener(
    private val owner: Any,
    private val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val fragment = owner as DictionaryFragment
                // A null binding leaves both views unchanged. An empty input hides both the clear
                // button and the search button.
                val binding = fragment.binding as FragmentDictionaryLayoutBinding?
                binding?.clearButton?.visibility =
                    if (hasFocus && binding?.searchInput?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
                binding?.search?.visibility =
                    if (!hasFocus && binding?.searchInput?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

            else -> {
                val activity = owner as WebpageTransActivity
                // Losing focus does nothing here; input mode is left by EditorActionHandler mode 4
                // on the go action.
                if (hasFocus) {
                    activity.setInputMode(true)
                }
            }
        }
    }
}
