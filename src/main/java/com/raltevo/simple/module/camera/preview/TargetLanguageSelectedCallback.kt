/*
 * Turns a language picked in the camera language dialog into a target-language action for the view
 * model, carrying the language and its isRecentlySelected flag; ignored without a view model.
 */
package com.raltevo.simple.module.camera.preview

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.CameraLanguageSelectedDialog

/**
 * 目标语言
 */
class TargetLanguageSelectedCallback(private val fragment: CameraTranslationFragment) :
    CameraLanguageSelectedDialog.SelectedCallback {
    override fun onLanguageSelected(bean: Language, isRecentlySelected: Boolean) {
        fragment.translatorViewModel?.handleAction(CameraTranslatorViewAction.TargetLanguageAfterSelectAction(bean,isRecentlySelected))
    }
}
