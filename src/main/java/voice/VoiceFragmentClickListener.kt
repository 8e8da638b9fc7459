/*
 * Handles clicks in the voice translation fragment, where the action picks the behaviour. Action 0
 * finishes the host activity, 1 opens a clear-records dialog, and any other value swaps the source
 * and target languages. Each branch reads the fragment's state when the click happens and does
 * nothing if a needed object is null.
 */
package voice

import android.view.View
import com.zenletia.ycfy.R
import com.raltevo.simple.dialog.ClearRecordDialog
import com.raltevo.simple.module.voice.ClearAllDataListener
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceFragmentClickListener(
    val fragment: VoiceTranslationFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Any exception from finishing is swallowed, and a fragment with a null activity does
            // nothing.
            0 -> try {
                val activity = fragment.activity
                activity?.finish()
            } catch (_: Exception) {
            }
            
            1 -> {
                val adapter = fragment.getAdapter()
                if (adapter != null) {
                    val items = adapter.items
                    // The dialog appears only when there is at least one item, and clearing is
                    // left to ClearAllDataListener.
                    if (!items.isEmpty()) {
                        val context = fragment.context
                        if (context != null) {
                            val dialog = ClearRecordDialog(context, R.style.CustomDialog)
                            dialog.listener = ClearAllDataListener(fragment)
                            dialog.show()
                        }
                    }
                }
            }
            
            else -> {
                val left = fragment.currentLanguage
                if (left != null) {
                    val state = fragment.state
                    val recordingState = fragment.STATE_RECORDING
                    // Swapping is blocked while the state equals STATE_RECORDING.
                    if (state != recordingState) {
                        val tmp = fragment.targetLanguage
                        // For example, with current en and target zh, current becomes zh and
                        // target en, then both sides are refreshed.
                        fragment.currentLanguage = tmp
                        fragment.targetLanguage = left
                        fragment.updateLanguage(tmp, true)
                        fragment.updateLanguage(fragment.targetLanguage, false)
                    }
                }
            }
        }
    }
}
