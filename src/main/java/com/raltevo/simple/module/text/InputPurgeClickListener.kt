/*
 * Click handler that purges the input area by dispatching InputAreaPurgeClickAction with the
 * current text. It hides the keyboard first, but only when TextUtils.isEmpty reports the text as
 * non-empty.
 */
package com.raltevo.simple.module.text

import android.text.TextUtils
import android.view.View
import com.raltevo.simple.utils.KeyboardUtils

/**
 * 清空输入区域内容
 */
internal class InputPurgeClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            val content = binding?.sourceEditText?.text.toString()
            if (!TextUtils.isEmpty(content)) KeyboardUtils.hideKeyboard(this.view)
            viewModel?.dispatch(HomeTextTranslatorViewAction.InputAreaPurgeClickAction(content))
        }
    }
}
