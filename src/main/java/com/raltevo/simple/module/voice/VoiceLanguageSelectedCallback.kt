/*
 * Applies a language picked in the dialog to one side: the item goes to the front of that side's
 * history, becomes the side's language field, and updateLanguage is called with it.
 */
package com.raltevo.simple.module.voice

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import kotlin.collections.removeLast

/**
 * 语言选择回调
 */
internal class VoiceLanguageSelectedCallback(private val fragment: VoiceTranslationFragment, private val isLeft: Boolean): SimLangChoiceDialog.SelectedCallback {
    override fun onLanguageSelected(item: Language) {
        val history = if (isLeft) fragment.sourceHistory else fragment.targetHistory
        val finalIndex = 0
        // 更新历史记录
        if (history.contains(item)) {
            if (history.remove(item)) history.add(finalIndex, item)
        } else {
            history.add(finalIndex, item)
            // Only a new entry grows the list, so dropping the last entry keeps it at maxHistory;
            // moving an existing entry leaves the size unchanged.
            if (history.size > VoiceTranslationFragment.maxHistory) history.removeLast()
        }
        // 更新语言
        if (isLeft) {
            fragment.currentLanguage = item
        } else {
            fragment.targetLanguage = item
        }
        // 通知语言变更
        fragment.updateLanguage(item, isLeft)
    }
}
