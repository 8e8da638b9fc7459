/*
 * On click, copies the text of the copy-content view to the clipboard and shows a success toast;
 * with no binding or no text, nothing happens.
 */
package com.raltevo.simple.module.text

import android.view.View
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.ToastUtils

internal class CopyTextClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.binding?.copyContentText?.text?.let {
            ClipboardUtils.copyToClipboard(view.context, it.toString())
            ToastUtils.showToastRes(R.string.ts_copy_success)
        }
    }
}
