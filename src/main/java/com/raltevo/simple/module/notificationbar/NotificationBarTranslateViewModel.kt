/*
 * Translates the user's `sourceText` from the notification bar and exposes the outcome as flows
 * for the UI. `translate()` runs a fixed sequence of gate checks and then, on an IO coroutine,
 * picks a language code, either the configured source language or one detected from the text. It
 * passes that code to `translateText`, which calls the use case and maps the result into a
 * `SingleTranslationResultUiState` on `uiStateFlow`. One-off toasts and subscription-page requests
 * go out on `uiEventFlow`, and pronunciation taps go out on `playEventFlow`. Callers must assign
 * `sourceText` before calling `translate()`.
 */
package com.raltevo.simple.module.notificationbar

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.R
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.camera.word.domain.DictionaryFirstTextTranslateUseCase
import com.raltevo.simple.module.camera.word.domain.TranslationException
import com.raltevo.simple.module.dictionary.PinyinUtils
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.identifyLanguageOrNull
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class NotificationBarTranslateViewModel() : ViewModel() {

    /**
     * Created lazily, so the use case is only built on the first translation that passes every
     * check in `translate()`.
     */
    private val translateUseCase by lazy { DictionaryFirstTextTranslateUseCase() }
    /**
     * Read by both `translate()` and `translateText`. An empty value makes `translate()` return
     * silently after resetting the state and checking the quota.
     */
    var sourceText: String = ""
    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is lost. While a
     * collector exists, `emit` suspends until that collector takes the event.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>()
    val uiEventFlow = uiEvents.asSharedFlow()

    /**
     * A null value means no result is shown. `translate()` sets it to null before every attempt,
     * so a failed or blocked attempt leaves the screen empty.
     */
    private val uiState = MutableStateFlow<SingleTranslationResultUiState?>(null)
    val uiStateFlow: StateFlow<SingleTranslationResultUiState?> = uiState.asStateFlow()

    // 定义一个事件流，用于播放音频
    private val playEvents = MutableSharedFlow<Pair<PronunciationItemUiState, View>>()
    /**
     * Each event pairs the tapped pronunciation item with the View it was tapped on.
     */
    val playEventFlow = playEvents.asSharedFlow()

    /**
     * Despite its name, this returns the configured source language. It is passed as
     * `languageCode` to `translateText`, while the target language is read separately there with a
     * "zh" fallback.
     */
    private fun targetLanguageCode(): String {
        // 获取源语言代码，未设置时为 en；"-1" 表示自动识别
        return TextLanguageManager.getInstance().getSourceLanguage()?.language ?: "en"
    }

    /**
     * Runs inside the IO coroutine started by `translate()`. `languageCode` is empty when
     * auto-detection found nothing.
     */
    private suspend fun translateText(languageCode: String) {
        val results = try {
            translateUseCase.translateText(sourceText, languageCode, TextLanguageManager.getInstance().getTargetLanguage()?.language ?: "zh")
        } catch (e: CancellationException) {
            // Kotlin's coroutine `CancellationException` is an alias of this JVM class. Rethrowing
            // it lets the catch-all below leave cancellation of the scope working.
            throw e
        } catch (e: TranslationException.LimitExceededException) {
            // 需要订阅
            uiEvents.emit(UiEvent.OpenSubPage())
            // Returns without touching `uiState` and without counting free usage, so the state
            // stays null after the subscription event.
            return
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other failure becomes null, which leads to the generic failure toast below.
            null
        }

        // The failure toast is emitted from a separate `viewModelScope` coroutine instead of from
        // the current IO coroutine.
        if (results == null) {
            // 发送Toast事件通知UI展示错误消息
            viewModelScope.launch {
                uiEvents.emit(UiEvent.Toast(ApplicationUtils.getString(R.string.ts_translator_failed)))
            }
        } else {
            // Shared by every pronunciation item and invoked later by the UI. Launching a
            // coroutine lets a plain non-suspending call emit to `playEvents`.
            val playCallback: (PronunciationItemUiState, View) -> Unit = { item, view ->
                // 发送事件让UI层处理
                viewModelScope.launch {
                    playEvents.emit(item to view)
                }
            }
            // 转换结果为UI状态
            uiState.value = if (results.fromDictionary) {
                // For dictionary hits, the English entry takes priority, then the Chinese entries,
                // and otherwise it falls back to the plain translation text.
                if (results.englishDictionaryResult != null) {
                    val pronunciationItems = mutableListOf<PronunciationItemUiState>()
                    // The "en" and "us" phonetic symbols are each added only when non-empty and in
                    // that order. With both present the list has two `ENGLISH_SYMBOL` items, "en"
                    // first.
                    if (results.enPhoneticSymbol.isNotEmpty()) {
                        pronunciationItems.add(
                            PronunciationItemUiState(
                                type = PronunciationType.ENGLISH_SYMBOL,
                                text = ApplicationUtils.getString(
                                    R.string.aissfyg_word_selection_translation_phonetic_symbol_en,
                                    results.enPhoneticSymbol
                                ),
                                speakText = results.enPronunciation,
                                onPlay = playCallback
                            )
                        )
                    }
                    if (results.usPhoneticSymbol.isNotEmpty()) {
                        pronunciationItems.add(
                            PronunciationItemUiState(
                                type = PronunciationType.ENGLISH_SYMBOL,
                                text = ApplicationUtils.getString(
                                    R.string.aissfyg_word_selection_translation_phonetic_symbol_us,
                                    results.usPhoneticSymbol
                                ),
                                speakText = results.usPronunciation,
                                onPlay = playCallback
                            )
                        )
                    }

                    // `targetContent` is built as "pos. translation", so pos "n" with translation
                    // "apple" becomes "n. apple".
                    SingleTranslationResultUiState(
                        sourceText = results.text,
                        sourceTextProvider = TranslationSource.ENGLISH_DICTIONARY,
                        targetContent = "${results.pos}. ${results.translation}",
                        pronunciationItems = pronunciationItems,
                        englishDictionaryResult = results.englishDictionaryResult,
                        chineseDictionaryResult = results.chineseDictionaryResult,
                    )
                } else if (results.chineseDictionaryResult != null) {
                    val pronunciationItems = mutableListOf<PronunciationItemUiState>()

                    // Entries with empty pinyin are skipped. The display text shows tone marks
                    // between slashes, while `speakText` keeps the pinyin as stored.
                    results.chineseDictionaryResult.forEach { item ->
                        // 为每个词条添加带声调的拼音
                        if (item.pinyin.isNotEmpty()) {
                            pronunciationItems.add(
                                PronunciationItemUiState(
                                    type = PronunciationType.CHINESE_PINYIN,
                                    text = "/${PinyinUtils.convertNumericPinyinToToneMarks(item.pinyin)}/",
                                    speakText = item.pinyin,
                                    onPlay = playCallback
                                )
                            )
                        }
                    }

                    // The English senses of all entries are joined with "; ", and any pinyin
                    // inside that text is then converted by `convertPinyinInText`.
                    SingleTranslationResultUiState(
                        sourceText = results.text,
                        sourceTextProvider = TranslationSource.CHINESE_DICTIONARY,
                        targetContent = PinyinUtils.convertPinyinInText(results.chineseDictionaryResult.joinToString(separator = "; ") { it.english }),
                        // 目标语言为英语: (adv.) currently, presently; (n.) current
                        pronunciationItems = pronunciationItems,
                        englishDictionaryResult = results.englishDictionaryResult,
                        chineseDictionaryResult = results.chineseDictionaryResult,
                    )
                } else {
                    // A dictionary hit that carries neither result is shown like a normal
                    // translation, with no pronunciation items.
                    SingleTranslationResultUiState(
                        sourceText = results.text,
                        targetContent = results.translation
                    )
                }
            } else {
                SingleTranslationResultUiState(
                    sourceText = results.text,
                    targetContent = results.translation
                )
            }

            // 累计免费次数
            if (!AppUserManager.isUserVip()) {
                // Only reached after a non-null result has been published, so failed or
                // limit-blocked attempts are not counted. The toast is emitted directly from the
                // IO coroutine, unlike the launched emits above.
                TextLanguageManager.getInstance().incrementFreeUsedCount()
                // 提示免费次数
                val i = TextLanguageManager.getInstance().getRemainingFreeCount()
                uiEvents.emit(
                    UiEvent.Toast(
                        ApplicationUtils.getString(
                            R.string.ts_free_remainder_count, i
                        )
                    )
                )
            }
        }
    }

    /** The input's IME action translates, like the translate button. */
    fun onEditorAction() = translate()

    /**
     * The checks run in this order: reset state, free quota, empty text, network, language
     * validity, then the background work. Because of this order, a user without quota is sent to
     * the subscription page even with empty text.
     */
    fun translate() {
        // 先重置
        uiState.value = null

        // 判断是否有免费次数
        if (!TextLanguageManager.getInstance().isFreeQuotaAvailable() && !AppUserManager.isUserVip()) {
            // Only when the free quota is used up and the user is not VIP.
            viewModelScope.launch {
                uiEvents.emit(UiEvent.OpenSubPage())
            }
            return
        }

        if (TextUtils.isEmpty(sourceText)) {
            return
        }

        // When offline, only a network-error toast is emitted and no request is made.
        if (!NetworkUtils.isNetworkConnected(ApplicationUtils.context)) {
            viewModelScope.launch {
                uiEvents.emit(UiEvent.Toast(ApplicationUtils.getString(R.string.ts_main_net_error)))
            }
        } else if ((targetLanguageCode() != "-1" && !LanguageManager.getInstance().isValidLanguageCode(
                targetLanguageCode()
            )) || !LanguageManager.getInstance().isValidLanguageCode(
                TextLanguageManager.getInstance().getTargetLanguage()?.language ?: "zh"
            )
        ) {
            // Reached when the source code is neither "-1" nor a valid code, or when the target
            // code (defaulting to "zh") is invalid.
            viewModelScope.launch {
                uiEvents.emit(UiEvent.Toast(ApplicationUtils.getString(R.string.ts_translator_failed)))
            }
        } else {
            // The language lookup, detection and network call all run off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                if (targetLanguageCode() != "-1") {
                    translateText(targetLanguageCode())
                } else {
                    val identifyLanguage = identifyLanguageOrNull(sourceText)
                    if (identifyLanguage == null) {
                        // If detection returns null, the use case is called with an empty source
                        // code instead of being skipped.
                        translateText("")
                    } else {
                        val language = LanguageManager.getInstance().findLanguage(identifyLanguage)
                        // A detected language that maps to a placeholder code produces the
                        // language-check toast and no translation.
                        if (LanguageManager.getInstance()
                                .isPlaceholderCode(language.language)
                        ) {
                            viewModelScope.launch {
                                uiEvents.emit(
                                    UiEvent.Toast(
                                        ApplicationUtils.getString(
                                            R.string.ts_language_check_error
                                        )
                                    )
                                )
                            }
                        } else {
                            translateText(identifyLanguage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the language list once if it is empty, before `translate()` validates codes against
     * it.
     */
    init {
        if (LanguageManager.getInstance().languages.isEmpty()) {
            LanguageManager.getInstance().loadAllLanguages()
        }
    }
}
