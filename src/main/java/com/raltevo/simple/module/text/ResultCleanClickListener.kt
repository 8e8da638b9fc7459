/*
 * Click handler that clears the result area by dispatching ResultAreaCleanClickAction. It does
 * nothing when the view model is null.
 */
package com.raltevo.simple.module.text

import android.view.View

/**
 * 清除结果区域
 */
internal class ResultCleanClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            viewModel?.dispatch(HomeTextTranslatorViewAction.ResultAreaCleanClickAction)
        }
    }
}
