/*
 * Forwards a view click to the translator view model as the action that shows the target-language
 * dialog.
 */
package com.raltevo.simple.module.camera.preview

import android.view.View

/**
 * 目标语言点击事件
 */
internal class ShowTargetLanguageDialogClick(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.translatorViewModel?.handleAction(CameraTranslatorViewAction.ShowTargetLanguageDialogAction)
    }
}
