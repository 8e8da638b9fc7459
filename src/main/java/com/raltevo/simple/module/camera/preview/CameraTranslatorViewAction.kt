/*
 * Defines the inputs the camera preview screen passes to CameraTranslatorVM.handleAction: a
 * start-up language check, a swap, two picker requests and two selection results that carry the
 * picked Language and whether it came from the recent list.
 */
package com.raltevo.simple.module.camera.preview

import com.raltevo.simple.bean.Language

sealed class CameraTranslatorViewAction {

    object CheckLanguageAction : CameraTranslatorViewAction()

    object ExchangeLanguageAction : CameraTranslatorViewAction()
    object ShowSourceLanguageDialogAction : CameraTranslatorViewAction()
    object ShowTargetLanguageDialogAction : CameraTranslatorViewAction()

    /**
     * [isRecentList] 是否是最近列表，是则置顶，不是则加到历史
     */
    data class SourceLanguageAfterSelectAction(val language: Language,val isRecentList: Boolean) :
        CameraTranslatorViewAction() {
        /**
         * Combines the flag and the language: isRecentList true gives 31 + language.hashCode(),
         * and false gives language.hashCode() alone.
         */
        override fun hashCode(): Int = (if (isRecentList) 1 else 0) * 31 + language.hashCode()

        override fun toString(): String =
            "SourceLanguageAfterSelectAction(isRecentList=$isRecentList, language=$language)"
    }

    /**
     * [isRecentList] 是否是最近列表，是则置顶，不是则加到历史
     */
    data class TargetLanguageAfterSelectAction(val language: Language,val isRecentList: Boolean) :
        CameraTranslatorViewAction() {
        override fun hashCode(): Int = (if (isRecentList) 1 else 0) * 31 + language.hashCode()

        override fun toString(): String =
            "TargetLanguageAfterSelectAction(isRecentList=$isRecentList, language=$language)"
    }
}
