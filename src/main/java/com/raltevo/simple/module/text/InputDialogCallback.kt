package com.raltevo.simple.module.text

/**
 * 输入回调
 */
class InputDialogCallback(private val fragment: HomeTextTranslationFragment) :
    TextTransInputFragment.InputCallback {

    /**
     * The confirmed text goes into the home input and is translated.
     */
    override fun onInputConfirm(content: String) {
        fragment.setInputText(content)
        fragment.viewModel?.dispatch(HomeTextTranslatorViewAction.ButtonTranslatorClickAction(content))
    }

    /**
     * A language changed in the input sheet becomes the home screen's language pair.
     */
    override fun onLanguageUpdate(sourceLanguage: String, targetLanguage: String, sourCode: String, targetCode: String) {
        fragment.viewModel?.dispatch(
            HomeTextTranslatorViewAction.InputDialogUpdateLanguageAction(sourceLanguage, targetLanguage, sourCode, targetCode)
        )
    }
}
