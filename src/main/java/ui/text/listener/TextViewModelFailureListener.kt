/*
 * Reports a failed Google Play services Task to a view model, chosen by action: 0 calls
 * onTaskFailed on HomeTextTranslationVM, 1 posts it a language-check error toast, and any other
 * value posts the same toast to TextTransInputVM.
 */
package ui.text.listener

import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.tasks.OnFailureListener
import com.zenletia.ycfy.R
import com.raltevo.simple.module.text.HomeTextTranslationVM
import com.raltevo.simple.module.text.HomeTextTranslatorViewEvent
import com.raltevo.simple.module.text.TextTransInputEvent
import com.raltevo.simple.module.text.TextTransInputVM
import com.raltevo.simple.utils.ApplicationUtils

class TextViewModelFailureListener(
    val viewModel: AndroidViewModel,
    val action: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (action) {
            // Each branch casts viewModel, so the action must match the type of view model passed
            // in, or a ClassCastException is thrown.
            0 -> {
                (viewModel as HomeTextTranslationVM).onTaskFailed()
            }
            1 -> {
                (viewModel as HomeTextTranslationVM).viewEvents.value =
                    HomeTextTranslatorViewEvent.ShowToastEvent(ApplicationUtils.getString(R.string.ts_language_check_error))
            }
            else -> {
                (viewModel as TextTransInputVM).eventFlow.value =
                    TextTransInputEvent.ShowToastEvent(ApplicationUtils.getString(R.string.ts_language_check_error))
            }
        }
    }
}
