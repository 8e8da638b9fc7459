/*
 * On click, sends ExchangeLanguageAction to the fragment's translatorViewModel; nothing happens
 * while that view model is null.
 */
package com.raltevo.simple.module.camera.preview

import android.view.View

/**
 * Exchange languages
 */
class ExchangeLanguageClickListener(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.translatorViewModel?.handleAction(CameraTranslatorViewAction.ExchangeLanguageAction)
    }
}
