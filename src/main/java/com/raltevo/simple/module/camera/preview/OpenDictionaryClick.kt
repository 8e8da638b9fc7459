/*
 * Opens the dictionary screen for a chosen English dictionary entry, with null as the third
 * argument. Nothing happens once the fragment has no context.
 */
package com.raltevo.simple.module.camera.preview

import com.raltevo.simple.bean.DictionaryEnglishBean
import com.raltevo.simple.module.dictionary.DictionaryActivity

internal class OpenDictionaryClick(private val fragment: CameraTranslationFragment) : (DictionaryEnglishBean) -> Unit {
    override fun invoke(dictionaryBean: DictionaryEnglishBean) {
        fragment.context?.let {
            DictionaryActivity.start(
                it,
                dictionaryBean,
                null
            )
        }
    }
}
