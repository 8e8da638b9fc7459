/*
 * Defines the states CameraTranslatorVM assigns to eventState for the preview screen: label text
 * for both languages, or a request to open a picker with a code preselected.
 */
package com.raltevo.simple.module.camera.preview

sealed class CameraTranslatorViewEvent {
    /**
     * Compared by value, so assigning an event with the same two names as the current state does
     * not reach collectors again.
     */
    data class ShowLanguageEvent(val targetLanguageName:String,val sourceLanguageName:String):
        CameraTranslatorViewEvent()
    data class ShowSourceLanguageSelectDialogEvent(val selectedLanguageCode:String):
        CameraTranslatorViewEvent() {
        // 按引用比较，相同语言码的新事件也会被 StateFlow 发出
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + selectedLanguageCode.hashCode()).toInt()
    }
    data class ShowTargetLanguageSelectDialogEvent(val selectedLanguageCode:String):
        CameraTranslatorViewEvent() {
        // 按引用比较，相同语言码的新事件也会被 StateFlow 发出
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + selectedLanguageCode.hashCode()).toInt()
    }
}
