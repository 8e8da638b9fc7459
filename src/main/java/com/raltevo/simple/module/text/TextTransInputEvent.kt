/*
 * Defines the messages exchanged between the text-translation input screen and its view model.
 * Some are input actions that handleViewAction consumes: parsed arguments, clear/undo clicks,
 * swapping, opening pickers and picked languages. Others are output events assigned to the view
 * model's StateFlow. A StateFlow skips a value equal to its current one, so each output type's
 * equality decides whether a repeat reaches the screen.
 */
package com.raltevo.simple.module.text

import android.os.Bundle

import com.raltevo.simple.bean.Language

/**
 * 视图操作
 */
sealed class TextTransInputEvent(){
    class ParseData(val bundle: Bundle):TextTransInputEvent()

    class ClickOperationEvent(val inputContent:String):TextTransInputEvent()

    object LanguageChangeClickAction:TextTransInputEvent()

    object ShowSourceLanguageDialogAction:TextTransInputEvent()

    object ShowTargetLanguageDialogAction:TextTransInputEvent()

    /**
     * As a data class it compares by field values; inputContent is only read when the picked
     * language has a placeholder code, to identify that text's language.
     */
    data class SourceLanguageAfterSelectAction(val isRecentList:Boolean,val language: Language,val inputContent: String?):TextTransInputEvent()

    /**
     * equals and hashCode compare language and isRecentList by value, the same fields a data class
     * would use.
     */
    class TargetLanguageAfterSelectAction(val language: Language,val isRecentList:Boolean):TextTransInputEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TargetLanguageAfterSelectAction) return false
            if (isRecentList != other.isRecentList) return false
            return language == other.language
        }

        override fun hashCode(): Int = (if (isRecentList) 1 else 0) * 31 + language.hashCode()

        override fun toString(): String =
            "TargetLanguageAfterSelectAction(isRecentList=$isRecentList, language=$language)"
    }

    /**
     * Value equality means a ShowLanguageEvent identical to the flow's current value is not
     * emitted again.
     */
    data class ShowLanguageEvent(val targetLanguage: String,val sourceLanguage: String,val targetCode:String,val sourceCode:String):TextTransInputEvent()

    // 使用实例相等，保证重复的事件也能再次发出
    data class ShowSourceLanguageSelectDialogEvent(val httpLanguageCode: String, val selectedLanguageCode: String):TextTransInputEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + selectedLanguageCode.hashCode()).toInt()
    }

    // 使用实例相等，保证重复的事件也能再次发出
    data class ShowTargetLanguageSelectDialogEvent(val httpLanguageCode: String, val selectedLanguageCode: String):TextTransInputEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + selectedLanguageCode.hashCode()).toInt()
    }

    // 使用实例相等，保证重复的提示也能再次发出
    data class ShowToastEvent(val msg: String):TextTransInputEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + msg.hashCode()).toInt()
    }

    /**
     * Plain classes compare by identity, so each new OperateRevoke or OperateClear instance is
     * emitted even after one of the same kind.
     */
    class OperateRevoke(val operateContent:String):TextTransInputEvent()

    class OperateClear:TextTransInputEvent()

}
