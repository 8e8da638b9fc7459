package com.raltevo.simple.module.text

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Events the text translation view model sends to its screen (handled by
 * HomeTextTranslationFlowCollector) through a [ViewEventQueue].
 */
sealed class HomeTextTranslatorViewEvent {

    class ShowToastEvent(val message: String) : HomeTextTranslatorViewEvent()

    class ShowLanguageEvent(val targetLanguage: String, val sourceLanguage: String) :
        HomeTextTranslatorViewEvent()

    class UpdateLanguageEvent(val sourceLanguageName: String, val targetLanguageName: String) :
        HomeTextTranslatorViewEvent()

    class ShowTopTitleEvent(val isShow: Boolean) : HomeTextTranslatorViewEvent()

    class ShowButtonTranslatorEvent(val isShow: Boolean, val isSelected: Boolean) :
        HomeTextTranslatorViewEvent()

    class ShowTranslatorResultEvent(
        val isShow: Boolean,
        val targetLanguage: String,
        val content: String
    ) : HomeTextTranslatorViewEvent()

    class ChangeInputFocusEvent : HomeTextTranslatorViewEvent()

    /**
     * A null sourceText leaves the input text as it is.
     */
    class UpdateInputAreaStatusUIEvent(
        val isSuccess: Boolean,
        val sourceLanguage: String,
        val sourceText: String?,
        val isNeedShowInputClose: Boolean = isSuccess
    ) : HomeTextTranslatorViewEvent()

    class SetInputContentEvent(val content: String) : HomeTextTranslatorViewEvent()

    class ShowInputPurgeContentEvent(val content: String) : HomeTextTranslatorViewEvent()

    class ShowSourceLanguageSelectDialogEvent(
        val httpLanguageCode: String,
        val selectedLanguageCode: String
    ) : HomeTextTranslatorViewEvent()

    class ShowTargetLanguageSelectDialogEvent(
        val httpLanguageCode: String,
        val selectedLanguageCode: String
    ) : HomeTextTranslatorViewEvent()

    class InputAreaTtsPlay(val languageCode: String, val content: String) :
        HomeTextTranslatorViewEvent()

    class ResultAreaTtsPlay(val languageCode: String, val content: String) :
        HomeTextTranslatorViewEvent()

    class StartResultFullScreenEvent(val languageCode: String) : HomeTextTranslatorViewEvent()

    class ShowLoadingEvent(val isShow: Boolean, val isCancelIgnored: Boolean = false) :
        HomeTextTranslatorViewEvent()

    class ResetInputUiEvent : HomeTextTranslatorViewEvent()

    class ExecuteBackAppEvent : HomeTextTranslatorViewEvent()

    class ShowLastSuccessTranslatorUiEvent(
        val sourceLanguageName: String,
        val targetLanguageName: String,
        val lastSuccessTargetContent: String
    ) : HomeTextTranslatorViewEvent()

    class ShowVipEntryEvent(val isShow: Boolean, val isCrownShow: Boolean) :
        HomeTextTranslatorViewEvent()

    class ShowVipTimingAreaEvent(val isShow: Boolean) : HomeTextTranslatorViewEvent()

    class UpdateVipCountDownTimeEvent(val time: List<String>) : HomeTextTranslatorViewEvent()

    class ShowVipTimeEndAreaEvent(val isShow: Boolean) : HomeTextTranslatorViewEvent()

    class OpenVipEvent : HomeTextTranslatorViewEvent()

    object StartCrownAnimEvent : HomeTextTranslatorViewEvent()

    object InputOverflowEvent : HomeTextTranslatorViewEvent()

    class ShowTextInputDialog(
        val content: String?,
        val sourceLanguage: String,
        val targetLanguage: String,
        val sourceCode: String,
        val targetCode: String
    ) : HomeTextTranslatorViewEvent()

    /**
     * Language code to name of each offline model still to be downloaded.
     */
    class ShowOfflineModelDownloadDialogEvent(val languages: Map<String, String>) :
        HomeTextTranslatorViewEvent()

    class SwitchUseOfflineModelEvent(val useOffline: Boolean) : HomeTextTranslatorViewEvent()

    class ShowHomeTranslateMenus(val isShow: Boolean) : HomeTextTranslatorViewEvent()
}

/**
 * A view model's one-shot events: each event set as [value] is queued until the screen collects
 * it, and reaches that collector once, in order, however fast the events follow each other.
 */
class ViewEventQueue<T : Any> private constructor(private val channel: Channel<T>) : Flow<T> by channel.receiveAsFlow() {
    constructor() : this(Channel(Channel.UNLIMITED))

    /** Sends an event; the events are taken by the collector, so there is none to read back. */
    var value: T? = null
        set(event) {
            if (event != null) channel.trySend(event)
        }
}
