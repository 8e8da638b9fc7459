/*
 * Click handler that dispatches StartResultFullScreenAction to the view model, or does nothing
 * when the view model is null.
 */
package com.raltevo.simple.module.text

import android.view.View

/**
 * 开始结果全屏展示。
 */
internal class ResultFullScreenClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            viewModel?.dispatch(HomeTextTranslatorViewAction.StartResultFullScreenAction)
        }
    }
}
