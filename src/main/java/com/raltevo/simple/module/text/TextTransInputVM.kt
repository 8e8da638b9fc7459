/*
 * Keeps the current source and target language pair for text-translation input and turns each view
 * action into an event on a single StateFlow. It also mirrors choices into TextLanguageManager and
 * its recent lists. A click toggles between clearing the input and restoring it. Picking a
 * placeholder source with text present starts ML Kit language identification, whose result lands
 * later. Every change to the source bumps identifyGeneration, so a stale result is dropped instead
 * of overwriting a newer choice.
 */
package com.raltevo.simple.module.text

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel

import com.google.mlkit.nl.languageid.LanguageIdentification
import com.zenletia.ycfy.R
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.utils.ApplicationUtils

import kotlinx.coroutines.flow.MutableStateFlow
import ui.text.listener.TextViewModelFailureListener

/**
 * 文本翻译的输入VM
 */
class TextTransInputVM(app: Application) : AndroidViewModel(app) {

    //源语言
    private var sourceLanguageName = ""
    /**
     * Stays "-1" until ParseData supplies a code; LanguageChangeClickAction checks both codes with
     * isValidLanguageCode before swapping.
     */
    private var sourceLanguageCode = "-1"

    // Bumped on every source change so an older identification result is dropped.
    private var identifyGeneration = 0

    //目标语言
    private var targetLanguageName = ""
    private var targetLanguageCode = "-1"

    /**
     * Holds the text removed by the last clear so the next click can restore it; it is emptied
     * again after the restore.
     */
    private var revokeContent = ""

    /**
     * Toggled only by ClickOperationEvent: 1 means the next click clears, 2 means it restores
     * revokeContent.
     */
    private var operateState = 1 // 2:撤销 ； 1:删除


    /**
     * Every assignment replaces the single current value, and collectors get that value when they
     * start collecting. A value equal to the current one is not re-emitted, so events that must
     * repeat compare by identity.
     */
    val eventFlow = MutableStateFlow<TextTransInputEvent>(TextTransInputEvent.ShowToastEvent(""))

    fun handleViewAction(viewAction: TextTransInputEvent) {

        when (viewAction) {
            is TextTransInputEvent.ParseData -> {
                val bundle =viewAction.bundle
                // Missing keys fall back to an empty name and the "-1" code.
                sourceLanguageName = bundle.getString("sourceLanguage", "")
                sourceLanguageCode = bundle.getString("sourceLanguageCode", "-1")
                targetLanguageName = bundle.getString("targetLanguage", "")
                targetLanguageCode = bundle.getString("targetLanguageCode", "-1")
                eventFlow.value = TextTransInputEvent.ShowLanguageEvent(targetLanguage = targetLanguageName,sourceLanguage = sourceLanguageName,targetCode = targetLanguageCode, sourceCode = sourceLanguageCode)

            }
            is TextTransInputEvent.ClickOperationEvent -> {
                val inputContent = viewAction.inputContent
                // In state 1 revokeContent is always empty, so this returns only when state 1
                // meets empty input. In state 2 revokeContent holds the non-empty text saved by
                // the clear, so the undo always proceeds.
                if (TextUtils.isEmpty(revokeContent) && TextUtils.isEmpty(inputContent)) return

                // Trace: state 1 with input "abc" emits OperateClear, saves "abc" and moves to 2;
                // the next click emits OperateRevoke("abc"), empties revokeContent and returns to
                // 1.
                if (operateState == 1) {
                    eventFlow.value = TextTransInputEvent.OperateClear()
                    revokeContent = inputContent
                    operateState = 2
                } else {
                    // 撤销
                    eventFlow.value = TextTransInputEvent.OperateRevoke(revokeContent)
                    revokeContent = ""
                    operateState = 1
                }
            }

           is TextTransInputEvent.LanguageChangeClickAction -> {
                // If either code fails the check, the click is ignored and nothing is swapped or
                // emitted.
                if (!LanguageManager.getInstance().isValidLanguageCode(sourceLanguageCode)) return
                if (!LanguageManager.getInstance().isValidLanguageCode(targetLanguageCode)) return
                // 交换源语言和目标语言
                identifyGeneration++
                val tempLanguage = sourceLanguageCode
                // The generation is bumped before the swap so a pending identification cannot
                // overwrite the new source.
                sourceLanguageCode = targetLanguageCode
                targetLanguageCode = tempLanguage

                val tempName = sourceLanguageName
                sourceLanguageName = targetLanguageName
                targetLanguageName = tempName
                // The screen is told first; the manager then receives the swapped pair in one
                // call.
                eventFlow.value = TextTransInputEvent.ShowLanguageEvent(targetLanguageName,sourceLanguageName,targetLanguageCode,sourceLanguageCode)

                // 更新管理器状态
                TextLanguageManager.getInstance().setLanguagePair(
                    sourceLanguageCode, sourceLanguageName,
                    targetLanguageCode, targetLanguageName
                )
            }
            is TextTransInputEvent.ShowSourceLanguageDialogAction ->{
                // The dialog receives the opposite side's code first and the current selection
                // second; the target dialog below mirrors this.
                eventFlow.value = TextTransInputEvent.ShowSourceLanguageSelectDialogEvent(targetLanguageCode,sourceLanguageCode)
            }
            is TextTransInputEvent.ShowTargetLanguageDialogAction ->{
                eventFlow.value = TextTransInputEvent.ShowTargetLanguageSelectDialogEvent(sourceLanguageCode,targetLanguageCode)
            }

            is TextTransInputEvent.SourceLanguageAfterSelectAction -> {
                // Invalidates any identification still running for an earlier source choice.
                identifyGeneration++
                sourceLanguageCode = viewAction.language.language
                sourceLanguageName = viewAction.language.name
                eventFlow.value = TextTransInputEvent.ShowLanguageEvent(targetLanguageName,sourceLanguageName,targetLanguageCode,sourceLanguageCode)

                // The manager is updated even when the chosen code is a placeholder.
                TextLanguageManager.getInstance().setSourceLanguageByCode(
                    sourceLanguageCode, sourceLanguageName
                )
                if (viewAction.isRecentList) {
                    // 从最近列表选择：移动到第一条
                    TextLanguageManager.getInstance().moveSourceRecentToTopByCode(
                        sourceLanguageCode, sourceLanguageName
                    )
                } else {
                    // With a placeholder and no text, nothing more happens: the placeholder stays
                    // as the source and is not added to the recent list.
                    if (LanguageManager.getInstance().isPlaceholderCode(viewAction.language.language)) {
                        val text = viewAction.inputContent
                        if (text != null && !TextUtils.isEmpty(text)) {
                            // 自动识别语言
                            val languageIdentifier = LanguageIdentification.getClient()
                            val task = languageIdentifier.identifyLanguage(text)
                            // Snapshot compared in the listener; any later source change or swap
                            // makes them differ.
                            val generation = identifyGeneration
                            // Play services Task listeners run on the main thread once
                            // identification finishes. A later event may have changed the source
                            // by then, in which case this result is dropped.
                            task.addOnSuccessListener { languageCode ->
                                    if (generation != identifyGeneration) return@addOnSuccessListener
                                    // findLanguage maps the identifier's code to a Language; if
                                    // that maps to a placeholder, a toast is shown and the
                                    // placeholder source is kept.
                                    val language =
                                        LanguageManager.getInstance().findLanguage(languageCode)
                                    language.name
                                    if (LanguageManager.getInstance()
                                            .isPlaceholderCode(language.language)
                                    ) {
                                        eventFlow.value = TextTransInputEvent.ShowToastEvent(
                                            ApplicationUtils.getString(
                                                R.string.ts_language_check_error
                                            )
                                        )
                                    } else {
                                        // On a recognised result the placeholder is replaced,
                                        // shown, stored in the manager and added to the recent
                                        // list, just as a direct pick would be.
                                        sourceLanguageName  = language.name
                                        sourceLanguageCode = language.language
                                        eventFlow.value =  TextTransInputEvent.ShowLanguageEvent(targetLanguageName,sourceLanguageName,targetLanguageCode,sourceLanguageCode)

                                        TextLanguageManager.getInstance().setSourceLanguageByCode(
                                            sourceLanguageCode, sourceLanguageName
                                        )
                                        TextLanguageManager.getInstance().addSourceRecentByCode(
                                            language.language,
                                            language.name
                                        )
                                    }
                                }
                            // Identification failures are passed to TextViewModelFailureListener
                            // along with this view model.
                            task.addOnFailureListener(TextViewModelFailureListener(this, 2))
                            // Complete listeners run after both success and failure, so the
                            // identifier client is closed either way.
                            task.addOnCompleteListener { languageIdentifier.close() }
                        }
                    } else {
                        // A directly picked, non-placeholder language is added to the recent list.
                        TextLanguageManager.getInstance().addSourceRecentByCode(
                            sourceLanguageCode, sourceLanguageName
                        )
                    }
                }
            }
           is  TextTransInputEvent.TargetLanguageAfterSelectAction -> {
                // Target changes leave identifyGeneration alone, since identification only ever
                // writes the source.
                targetLanguageCode =viewAction.language.language
                targetLanguageName = viewAction.language.name
                eventFlow.value =  TextTransInputEvent.ShowLanguageEvent(targetLanguageName,sourceLanguageName,targetLanguageCode,sourceLanguageCode)
                // The manager gets a Language built from the stored code and name.
                TextLanguageManager.getInstance().setTargetLanguage(
                    LanguageManager.getInstance().createLanguage(
                        targetLanguageCode, targetLanguageName
                    )
                )
                // A new pick is added to the recent list, while a pick from that list is moved to
                // its top.
                if (!viewAction.isRecentList) {
                    // 新选择的语言：添加到最近列表
                    TextLanguageManager.getInstance().addTargetRecentByCode(
                        targetLanguageCode, targetLanguageName
                    )
                } else {
                    // 从最近列表选择：移动到第一条
                    TextLanguageManager.getInstance().moveTargetRecentToTopByCode(
                        targetLanguageCode, targetLanguageName
                    )
                }
            }
            else -> Unit
        }

    }
}
