/*
 * Routes IME editor actions to one of six screens chosen by the mode integer, casting the untyped
 * owner to the class that mode expects. Modes 0, 2 and 3 respond to the search action: they read
 * the field's text, run that screen's search, then drop focus and hide the keyboard. Mode 4 and
 * the fallback respond to the go action by opening a URL. Mode 1 forwards every action to a view
 * model. An owner of the wrong class throws ClassCastException on the first action.
 */
package app.editor

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zenletia.ycfy.databinding.ActivityWebpageTransBinding
import com.zenletia.ycfy.databinding.FragmentDictionaryLayoutBinding
import com.raltevo.simple.module.dictionary.DictionaryFragment
import com.raltevo.simple.module.notificationbar.NotificationBarTranslateActivity
import com.raltevo.simple.module.phrases.home.PhrasesHomeFragment
import com.raltevo.simple.module.phrases.list.PhrasesListFragment
import com.raltevo.simple.module.webpage.WebpageTransActivity
import com.raltevo.simple.module.webpage.WebpageTransHomeFragment

// 编辑器动作（搜索/前往）
class EditorActionHandler(
    private val owner: Any,
    private val mode: Int
) : TextView.OnEditorActionListener {
    /**
     * Returning true marks the action as consumed; false lets the TextView run its default
     * handling, such as moving focus.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                val fragment = owner as DictionaryFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = view.text.toString()
                    fragment.search(keyword)
                    fragment.hideKeyboard(view)
                    // A null binding skips clearing focus, but the search and keyboard hiding
                    // above have already run.
                    val binding = fragment.binding as FragmentDictionaryLayoutBinding?
                    binding?.searchInput?.clearFocus()
                    return true
                }
                return false
            }

            1 -> {
                val activity = owner as NotificationBarTranslateActivity
                activity.viewModel.onEditorAction()
                // Mode 1 ignores actionId and always returns false, so default IME handling still
                // follows the view model call.
                return false
            }

            2 -> {
                val fragment = owner as PhrasesHomeFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = view.text.toString()
                    fragment.searchWords(keyword)
                    view.clearFocus()
                    val imm =
                        fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // requireContext throws if the fragment is detached; the window token comes
                    // from the field itself.
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    return true
                }
                return false
            }

            3 -> {
                val fragment = owner as PhrasesListFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = view.text.toString()
                    fragment.searchWords(keyword)
                    view.clearFocus()
                    val imm =
                        fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    return true
                }
                return false
            }

            4 -> {
                val activity = owner as WebpageTransActivity
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // The URL is read from the binding's urlInput, not from the view passed in,
                    // and is trimmed first, so whitespace-only input loads nothing.
                    activity.setInputMode(false)
                    val binding = activity.binding as ActivityWebpageTransBinding?
                    val rawUrl = binding?.urlInput?.text?.toString()?.trim()
                    if (!rawUrl.isNullOrEmpty()) {
                        // sourceText is set before loadCurrentUrl is called.
                        activity.viewModel.sourceText.value = WebpageTransActivity.normalizeUrl(rawUrl)
                        activity.loadCurrentUrl()
                    }
                }
                // Mode 4 returns true for every action, so non-go actions are swallowed too.
                return true
            }

            else -> {
                // Every mode outside 0 to 4, including negative values, lands here.
                val fragment = owner as WebpageTransHomeFragment
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // The text is passed untrimmed, unlike mode 4.
                    fragment.openUrl(view.text.toString())
                    view.clearFocus()
                    val imm =
                        fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    return true
                }
                return false
            }
        }
    }
}
