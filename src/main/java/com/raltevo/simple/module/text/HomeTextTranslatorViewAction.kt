package com.raltevo.simple.module.text

import com.raltevo.simple.bean.Language

/**
 * Events the text translation screen dispatches to its view model. Being sealed, a when over it
 * can be exhaustive without an else branch. Events without a payload are singleton objects; the
 * rest are data classes compared by value, except InputDialogUpdateLanguageAction, a plain class
 * whose instances are equal only by identity. EdInputFocusChangeAction is itself sealed and
 * abstract, so it cannot be dispatched directly, only its subclasses.
 */
sealed class HomeTextTranslatorViewAction {

    /**
     * 输入框点击
     */
    data class EdInputClickAction(val content: String) : HomeTextTranslatorViewAction()

    /**
     * 输入框文本变化
     */
    data class EdInputAfterTextChangeAction(
        val isEditing: Boolean
    ) : HomeTextTranslatorViewAction()

    /**
     * 输入框焦点变化
     */
    sealed class EdInputFocusChangeAction : HomeTextTranslatorViewAction()

    /**
     * 开始翻译按钮点击
     */
    data class ButtonTranslatorClickAction(val content: String) : HomeTextTranslatorViewAction()

    /**
     * 结果全屏
     */
    object StartResultFullScreenAction : HomeTextTranslatorViewAction()

    /**
     * 结果区域 TTS 点击
     */
    data class ResultAreaTtsPlayAction(val content: String?) : HomeTextTranslatorViewAction()

    /**
     * 结果区域清空点击
     */
    object ResultAreaCleanClickAction : HomeTextTranslatorViewAction()

    /**
     * 显示源语言弹窗
     */
    object ShowSourceLanguageDialogAction : HomeTextTranslatorViewAction()

    /**
     * 源语言选择后
     */
    data class SourceLanguageAfterSelectAction(
        val isRecentList: Boolean,
        val language: Language,
        val inputContent: String?
    ) : HomeTextTranslatorViewAction()

    /**
     * 语言切换点击
     */
    object LanguageChangeClickAction : HomeTextTranslatorViewAction()

    /**
     * 输入框关闭点击
     */
    data class InputCloseClickAction(val currentContent: String) : HomeTextTranslatorViewAction()

    /**
     * 输入内容超出限制
     */
    object InputOverflowAction : HomeTextTranslatorViewAction()

    /**
     * 输入框更新语言
     */
    class InputDialogUpdateLanguageAction(
        val sourceLanguage: String,
        val targetLanguage: String,
        val sourCode: String,
        val targetCode: String
    ) : HomeTextTranslatorViewAction()

    /**
     * 输入框清空点击
     */
    data class InputAreaPurgeClickAction(val inputContent: String?) : HomeTextTranslatorViewAction()

    /**
     * 输入框语音点击
     */
    data class InputAreaTtsPlayAction(val content: String?) : HomeTextTranslatorViewAction()

    /**
     * 显示目标语言弹窗
     */
    object ShowTargetLanguageDialogAction : HomeTextTranslatorViewAction()

    /**
     * 目标语言选择后
     */
    data class TargetLanguageAfterSelectAction(
        val isRecentList: Boolean,
        val language: Language
    ) : HomeTextTranslatorViewAction()

    /**
     * 离线点击
     */
    object OfflineClickAction : HomeTextTranslatorViewAction()

    /**
     * 离线翻译下载确认
     */
    data class OfflineConfirmDownloadAction(val languages: List<String>) :
        HomeTextTranslatorViewAction()

    /**
     * 取消翻译
     */
    object CancelTranslatorAction : HomeTextTranslatorViewAction()

    /**
     * 检查目标语言
     */
    object CheckTargetLanguageAction : HomeTextTranslatorViewAction()

    /**
     * 返回键
     */
    data class OnBackPressedAction(val currentContent: String) : HomeTextTranslatorViewAction()

    /**
     * 页面恢复
     */
    object FragmentOnResumeAction : HomeTextTranslatorViewAction()

    /**
     * 页面暂停
     */
    object FragmentOnPauseAction : HomeTextTranslatorViewAction()
}
