/*
 * Opens DictionaryActivity with both further arguments null; requireActivity throws if the
 * fragment is not attached.
 */
package com.raltevo.simple.module.text

import android.view.View
import com.raltevo.simple.module.dictionary.DictionaryActivity

internal class DictionaryClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DictionaryActivity.start(fragment.requireActivity(), null, null)
    }
}
