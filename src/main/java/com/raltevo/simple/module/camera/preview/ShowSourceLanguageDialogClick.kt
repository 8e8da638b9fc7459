/*
 * Forwards a view click to the translator view model as the action that shows the source-language
 * dialog.
 */
package com.raltevo.simple.module.camera.preview

import android.view.View

/**
 * 源语言短点击action
 */
internal class ShowSourceLanguageDialogClick(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.translatorViewModel?.handleAction(CameraTranslatorViewAction.ShowSourceLanguageDialogAction)
    }
}
