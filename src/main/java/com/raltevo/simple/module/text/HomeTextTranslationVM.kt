/*
 * Drives the home text-translation screen. The screen sends HomeTextTranslatorViewAction values to
 * dispatch, which reads and updates the current language pair, the cached last translation and the
 * offline flag, then answers by setting HomeTextTranslatorViewEvent values on viewEvents.
 * Translation runs either online through TranslatorNetAdapter or offline through
 * MLKitTextTranslate, with ML Kit language identification filling in an unset source; both
 * successful paths end in saveTranslationHistory, which shows the result, counts free use and
 * stores a history row. The language pair is written to TextLanguageManager so that
 * FragmentOnResumeAction can restore it. Offline mode is persisted in TextTranslatorLanguageSp and
 * switched off when the current pair's models are not all available.
 */
package com.raltevo.simple.module.text

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.base.subscribe.UserManager
import com.base.subscribe.manager.ProductDownTimeManager
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.text.HomeTextTranslatorViewAction.*
import com.raltevo.simple.module.text.HomeTextTranslatorViewEvent.*
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState.DOWNLOADED
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState.NOT_SUPPORT
import com.raltevo.simple.networkAdapter.LanguageNetAdapter
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.TextTranslatorLanguageSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.CountDownTimeUtils
import com.raltevo.simple.utils.MyCountDownTimer
import com.raltevo.simple.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.text.listener.TextViewModelFailureListener
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 文本翻译首页的 ViewModel，支持 ML Kit 离线翻译
 */
class HomeTextTranslationVM(
    app: Application
) : AndroidViewModel(app) {

    /** One-shot events for the screen: each one set reaches the screen's collector once, in order. */
    val viewEvents = ViewEventQueue<HomeTextTranslatorViewEvent>()
    /**
     * Language-list load started by CheckTargetLanguageAction; an older load is cancelled before a
     * newer one starts, and onCleared cancels it too.
     */
    private var languageCheckJob: Job? = null
    /**
     * The running translation coroutine, online or offline; it is replaced on each new translation
     * and cancelled by CancelTranslatorAction and onCleared.
     */
    private var translationJob: Job? = null
    private val languageAdapter = LanguageNetAdapter()
    private var sourceLanguageName = ""
    /**
     * "-1" marks the source as unset (detect). Online it is sent as an empty code, offline it
     * triggers ML Kit identification, and it blocks the language swap.
     */
    private var sourceLanguageCode = "-1"
    private var targetLanguageName = ""
    /**
     * Starts as "-1" too; getMissingOfflineModels returns null while either code is still "-1".
     */
    private var targetLanguageCode = "-1"
    private val translatorAdapter = TranslatorNetAdapter()
    /**
     * Text the purge button took out of the input, kept so the next press (undo) can put it back.
     */
    private var inputContent = ""
    /**
     * Source text of the last shown result. Together with lastTargetText it forms a one-entry
     * cache keyed only on the source text, so language changes clear one of the two to force a
     * fresh translation.
     */
    private var lastSourceText = ""
    private var lastTargetText = ""

    //输入框清除按钮状态，1 表示可撤销
    private var inputPurgeState = 0
    /**
     * When set, it hides the VIP entry; showTranslationResult, InputCloseClickAction and back
     * handling reset it to false.
     */
    private var inputFocused = false

    //vip限时计时
    private var countDownTimer: MyCountDownTimer? = null

    //首次进入vip标识
    private var firstResume = true
    /**
     * Mirrors the persisted use_offline_mode flag; change it only through setOfflineMode so the
     * stored value stays in step.
     */
    private var useOfflineMode = false

    //是否已展示过皇冠动效
    private var crownAnimShown = false

    // 离线模型变化时，若仍缺少模型则退出离线模式
    private val offlineModelCallback: () -> Unit = {
        if (useOfflineMode) {
            // Called by MLKitTextTranslate when models change. A non-empty map means the current
            // pair now lacks a model, so offline mode is switched off and the screen is told; a
            // null result (pair unset or unsupported) leaves the mode unchanged here.
            val translateText = getMissingOfflineModels()
            if (!translateText.isNullOrEmpty()) {
                setOfflineMode(false)
                viewEvents.value =
                    HomeTextTranslatorViewEvent.SwitchUseOfflineModelEvent(useOfflineMode)
            }
        }
    }

    /**
     * Restores the offline flag before registering the model listener. It then fetches the
     * downloaded-model list in the background and sends the flag to the screen again once that
     * fetch has returned.
     */
    init {
        // 从 SP 恢复离线状态
        useOfflineMode = TextTranslatorLanguageSp.getInstance().getBoolean("use_offline_mode", false)

        // The lambda captures this ViewModel; onCleared removes it again so the shared listener
        // list stops referring to a cleared ViewModel.
        MLKitTextTranslate.modelChangeListeners.add(offlineModelCallback)
        // 异步获取已下载模型列表
        viewModelScope.launch {
            MLKitTextTranslate.fetchDownloadedModels()
            // 刷新后再次派发离线状态
            viewEvents.value =
                HomeTextTranslatorViewEvent.SwitchUseOfflineModelEvent(useOfflineMode)
        }
    }

    /**
     * Writes to the preferences only when the value actually changes; callers send
     * SwitchUseOfflineModelEvent themselves.
     */
    private fun setOfflineMode(offlineMode: Boolean) {
        if (useOfflineMode != offlineMode) {
            useOfflineMode = offlineMode
            TextTranslatorLanguageSp.getInstance().putBoolean("use_offline_mode", offlineMode)
        }
    }

    /**
     * Runs after a source or target pick. While offline, a null result (language unset or not
     * supported by ML Kit) or a non-empty one (model not downloaded) turns offline mode off, so
     * `!useOfflineMode` here always yields false. Example: offline with en to fr, the user picks
     * target ja whose model is missing, the map is {ja=name}, and the mode becomes false.
     */
    private fun refreshOfflineMode() {
        if (useOfflineMode) {
            val missingModels = getMissingOfflineModels()
            if (missingModels == null || missingModels.isNotEmpty()) {
                setOfflineMode(!useOfflineMode)
                viewEvents.value =
                    HomeTextTranslatorViewEvent.SwitchUseOfflineModelEvent(useOfflineMode)
            }
        }
    }

    /**
     * Single entry point for screen actions. Each branch updates this ViewModel's state and
     * reports back only through viewEvents, often as several events in a row that the screen
     * receives in that order.
     */
    fun dispatch(viewAction: HomeTextTranslatorViewAction) {
        when (viewAction) {
            is CheckTargetLanguageAction -> {
                // The recent lists are copied now, before the asynchronous load, so
                // syncLanguagesToManager judges emptiness by the lists as they were when the
                // action arrived.
                val sourceHistory = arrayListOf<Language>()
                sourceHistory.addAll(TextLanguageManager.getInstance().sourceRecentHistory.filterNotNull())
                val targetHistory = arrayListOf<Language>()
                targetHistory.addAll(TextLanguageManager.getInstance().targetRecentHistory.filterNotNull())

                val source = TextLanguageManager.getInstance().sourceLanguage
                val target = TextLanguageManager.getInstance().targetLanguage

                // Resources.getSystem() reads the system-wide configuration, not the app's. From
                // API 24 the first entry of the locale list is used; older versions use the single
                // locale field.
                val configuration = Resources.getSystem().configuration
                val defaultLocal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.locales[0]
                } else {
                    configuration.locale
                }
                // Lowercased with Locale.ROOT so the result does not follow the device's own
                // casing rules; this code is sent with the language request.
                val deviceLanguageCode = defaultLocal.language.lowercase(Locale.ROOT)

                // Cancel any earlier load so only the latest one goes on to apply defaults.
                languageCheckJob?.cancel()
                languageCheckJob = viewModelScope.launch {
                    // ── 有缓存语言 → 直接更新 UI ──
                    val cachedLanguages = LanguageManager.getInstance().loadAllLanguages()
                    // With a cached language list the defaults are applied at once and the network
                    // is skipped; this path does not call syncLanguagesToManager.
                    if (cachedLanguages.isNotEmpty()) {
                        applySystemLanguageDefaults(
                            this@HomeTextTranslationVM, defaultLocal, cachedLanguages, source, target
                        )
                        return@launch
                    }

                    // ── 异步网络加载 ──
                    languageAdapter.requestLanguages(
                        deviceLanguageCode,
                        object : LanguageNetAdapter.ResultCallback {
                            // On network failure the defaults are chosen without a language list.
                            // A Chinese device gets English as source and the device language as
                            // target; any other device gets the "-1" placeholder as source and
                            // English as target. Saved languages, when present, win over each
                            // default. Example: device "de", nothing saved, gives source "-1" with
                            // the check-language label and target "en".
                            override fun onError() {
                                val languageCode = defaultLocal.language
                                val lowerCode = languageCode.lowercase(Locale.ROOT)
                                if (LanguageManager.getInstance().isChineseCode(lowerCode)) {
                                    //中文处理
                                    sourceLanguageCode = source?.language ?: "en"
                                    sourceLanguageName =
                                        source?.name ?: ApplicationUtils.getString(R.string.ts_main_english)
                                    targetLanguageCode = target?.language ?: languageCode.lowercase(
                                        Locale.ROOT
                                    )
                                    targetLanguageName = target?.name ?: ApplicationUtils.getString(
                                        R.string.ts_main_chinese
                                    )
                                    viewEvents.value = ShowLanguageEvent(
                                        targetLanguageName, sourceLanguageName
                                    )
                                } else {
                                    sourceLanguageCode = source?.language ?: "-1"
                                    sourceLanguageName = source?.name ?: ApplicationUtils.getString(
                                        R.string.ts_main_text_check_language
                                    )
                                    targetLanguageCode = target?.language ?: "en"
                                    targetLanguageName = target?.name ?: ApplicationUtils.getString(
                                        R.string.ts_main_english
                                    )
                                    viewEvents.value = ShowLanguageEvent(
                                        targetLanguageName, sourceLanguageName
                                    )
                                }
                                syncLanguagesToManager(
                                    this@HomeTextTranslationVM, source, target, targetHistory, sourceHistory
                                )
                            }

                            // Same choice as the cached path, made with the freshly loaded list,
                            // then the result is written back to TextLanguageManager.
                            override fun onSuccess(languages: List<Language>) {
                                applySystemLanguageDefaults(
                                    this@HomeTextTranslationVM, defaultLocal, languages, source, target
                                )
                                syncLanguagesToManager(
                                    this@HomeTextTranslationVM, source, target, targetHistory, sourceHistory
                                )
                            }
                        })
                }
            }

            is EdInputAfterTextChangeAction -> {
                //重置清除按钮状态
                resetInputPurgeState()
                //先清除标题
                if (viewAction.isEditing) {
                    viewEvents.value = ShowTopTitleEvent(false)
                    //按钮可点击
                    viewEvents.value = ShowButtonTranslatorEvent(true, true)
                } else {
                    // Both branches hide the title; isEditing only changes the second flag of the
                    // translate button event.
                    viewEvents.value = ShowTopTitleEvent(false)
                    viewEvents.value = ShowButtonTranslatorEvent(true,false)
                }
                //控制vip
                viewEvents.value = ShowVipEntryEvent(
                    !inputFocused && !viewAction.isEditing && ProductDownTimeManager.isHomeShowTimer(),
                    ProductDownTimeManager.isHomeShowTimer()
                )
            }

            is ButtonTranslatorClickAction -> {
                // Checks in order: an exhausted free quota for a non-VIP user opens the VIP screen
                // before the text is looked at; empty text does nothing; online mode needs a
                // network; a set source and the target must both be codes that LanguageManager
                // accepts.
                if (!TextLanguageManager.getInstance().isFreeQuotaAvailable() && !AppUserManager.isUserVip()) {
                    viewEvents.value = OpenVipEvent()
                    return
                }
                val content = viewAction.content

                if (TextUtils.isEmpty(content)) {
                    return
                }
                if (!useOfflineMode && !NetworkUtils.isNetworkConnected(ApplicationUtils.getApplication())) {
                    viewEvents.value =
                        ShowToastEvent(ApplicationUtils.getString(R.string.ts_main_net_error))
                    return
                }
                // "-1" is let through because the placeholder is handled later, as an empty code
                // online or by ML Kit identification offline.
                if (sourceLanguageCode != "-1" && !LanguageManager.getInstance()
                        .isValidLanguageCode(sourceLanguageCode)
                ) {
                    viewEvents.value =
                        ShowToastEvent(ApplicationUtils.getString(R.string.ts_translator_failed))
                    return
                }
                if (!LanguageManager.getInstance().isValidLanguageCode(targetLanguageCode)) {
                    viewEvents.value =
                        ShowToastEvent(ApplicationUtils.getString(R.string.ts_translator_failed))
                    return
                }

                // Loading is shown before the cache check; a hit hides it again straight away.
                viewEvents.value = ShowLoadingEvent(true)
                // Cache hit: the same source text with a result still held shows that result with
                // no new request and without raising the free-use count, which only
                // saveTranslationHistory does.
                if (TextUtils.equals(lastSourceText, content)) {
                    if (!TextUtils.isEmpty(lastTargetText)) {
                        viewEvents.value = ShowLoadingEvent(false)
                        viewEvents.value = ShowLastSuccessTranslatorUiEvent(
                            sourceLanguageName, targetLanguageName, lastTargetText
                        )
                        return
                    }
                }

                if (!useOfflineMode) {
                    // Online: cancel the previous translation coroutine before starting the new
                    // one.
                    translationJob?.cancel()
                    translationJob = viewModelScope.launch { translatorTextContent(content) }
                } else {
                    // Offline with an unset source: ML Kit guesses the language code first. A code
                    // that LanguageManager maps to its placeholder ends loading with an error
                    // toast; otherwise the ML Kit code itself is passed on as the source model.
                    // The client is closed once the task completes, whether it succeeded or
                    // failed.
                    if (sourceLanguageCode == "-1") {
                        val languageIdentifier = LanguageIdentification.getClient()
                        languageIdentifier.identifyLanguage(content).addOnSuccessListener { code ->
                            val language = LanguageManager.getInstance().findLanguage(code)
                            if (LanguageManager.getInstance().isPlaceholderCode(language.language)) {
                                showLanguageCheckError()
                            } else {
                                offlineTranslate(code, targetLanguageCode, content)
                            }
                        }.addOnFailureListener(TextViewModelFailureListener(this@HomeTextTranslationVM, 0))
                            .addOnCompleteListener { languageIdentifier.close() }
                    } else {
                        offlineTranslate(sourceLanguageCode, targetLanguageCode, content)
                    }
                }
            }

            is EdInputFocusChangeAction -> {
                //焦点变化时统一视为未聚焦
                inputFocused = false
                if (inputFocused) {
                    viewEvents.value = ShowTextInputDialog(
                        null, sourceLanguageName, targetLanguageName, sourceLanguageCode,
                        targetLanguageCode
                    )
                } else {
                    viewEvents.value = ShowVipEntryEvent(
                        ProductDownTimeManager.isHomeShowTimer(),
                        ProductDownTimeManager.isHomeShowTimer()
                    )
                }
            }

            is InputAreaPurgeClickAction -> {
                //判空
                val inputText = viewAction.inputContent
                // Nothing to clear and nothing to restore: both the stashed text and the current
                // input are empty.
                if (TextUtils.isEmpty(inputContent) && TextUtils.isEmpty(inputText)) return
                //进行状态的切换
                if (inputPurgeState == 0) {
                    // In the clear state an empty input has nothing to clear.
                    if (TextUtils.isEmpty(inputText)) return
                }

                // The button toggles between clear (state 0) and undo (state 1). Clear stashes the
                // input into inputContent and empties the field; undo writes the stash back.
                // Example: input "hello" in state 0 gives inputContent "hello", an empty field,
                // state 1 and the ts_main_quash label; the next press puts "hello" back, returns
                // to state 0 and shows ts_main_purge.
                if (inputPurgeState == 1) {
                    viewEvents.value = SetInputContentEvent(inputContent)
                } else {
                    if (inputText != null) {
                        inputContent = inputText
                    }
                    viewEvents.value = SetInputContentEvent("")
                }
                // Flip between 0 and 1; the label and button events below follow the new state.
                inputPurgeState = 1 - inputPurgeState
                if (inputPurgeState == 1) {
                    viewEvents.value =
                        ShowInputPurgeContentEvent(ApplicationUtils.getString(R.string.ts_main_quash))
                    viewEvents.value = ShowButtonTranslatorEvent(true,false)
                    viewEvents.value = ShowVipEntryEvent(
                        false, ProductDownTimeManager.isHomeShowTimer()
                    )
                    viewEvents.value = ShowHomeTranslateMenus(true)
                } else {
                    viewEvents.value =
                        ShowInputPurgeContentEvent(ApplicationUtils.getString(R.string.ts_main_purge))
                    viewEvents.value = ShowButtonTranslatorEvent(true,true)
                    viewEvents.value = ShowVipEntryEvent(
                        false, ProductDownTimeManager.isHomeShowTimer()
                    )
                    viewEvents.value = ShowHomeTranslateMenus(true)
                }
            }

            is ResultAreaCleanClickAction -> {
                // Returns the screen to its start layout: title shown, result hidden, input
                // emptied, both translate-button flags false, menus shown.
                viewEvents.value = ShowTopTitleEvent(true)
                viewEvents.value = ShowTranslatorResultEvent(false, "", "")
                viewEvents.value = SetInputContentEvent("")
                viewEvents.value = ChangeInputFocusEvent()
                viewEvents.value = UpdateInputAreaStatusUIEvent(
                    false, "", null
                )
                viewEvents.value = ShowButtonTranslatorEvent(false,false)
                viewEvents.value = ShowVipEntryEvent(
                    ProductDownTimeManager.isHomeShowTimer(), ProductDownTimeManager.isHomeShowTimer()
                )
                viewEvents.value = ShowHomeTranslateMenus(true)
            }

            is LanguageChangeClickAction -> {
                //不能相等且两种语言不能为未识别状态
                if (sourceLanguageCode == "-1") return
                // Swapping needs a resolved source that differs from the target, and both codes
                // must be valid.
                if (sourceLanguageCode == targetLanguageCode) return
                if (!LanguageManager.getInstance().isValidLanguageCode(sourceLanguageCode)) return

                if (!LanguageManager.getInstance().isValidLanguageCode(targetLanguageCode)) return
                // Clearing the cached result stops the one-entry cache from showing the
                // translation made for the old direction.
                lastTargetText = ""
                var temp = sourceLanguageCode
                sourceLanguageCode = targetLanguageCode
                targetLanguageCode = temp

                temp = sourceLanguageName
                sourceLanguageName = targetLanguageName
                targetLanguageName = temp

                viewEvents.value = UpdateLanguageEvent(sourceLanguageName, targetLanguageName)

                // 同步更新到偏好设置
                TextLanguageManager.getInstance().setLanguagePair(
                    sourceLanguageCode, sourceLanguageName,
                    targetLanguageCode, targetLanguageName
                )
            }

            is ShowSourceLanguageDialogAction -> {
                // Each dialog event gets the other side's code first and the current side's code
                // second.
                viewEvents.value = ShowSourceLanguageSelectDialogEvent(
                    targetLanguageCode, sourceLanguageCode
                )
            }

            is ShowTargetLanguageDialogAction -> {
                viewEvents.value = ShowTargetLanguageSelectDialogEvent(
                    sourceLanguageCode, targetLanguageCode
                )
            }

            is SourceLanguageAfterSelectAction -> {
                // A pick with an empty code or name is ignored, leaving the pair and cache as they
                // were.
                val language = viewAction.language
                if (TextUtils.isEmpty(language.language)) return
                if (TextUtils.isEmpty(language.name)) return
                lastTargetText = ""
                sourceLanguageCode = language.language
                sourceLanguageName = language.name
                viewEvents.value = ShowLanguageEvent(targetLanguageName, sourceLanguageName)

                // 同步更新到偏好设置
                TextLanguageManager.getInstance().setSourceLanguageByCode(
                    sourceLanguageCode, sourceLanguageName
                )

                // A recent-list pick only moves the entry up. A pick from the full list adds a
                // recent entry, except for the placeholder, which is not added here and instead
                // starts identification of the current input text.
                if (viewAction.isRecentList) {
                    // 从最近列表选择，将该语言移到最顶部
                    TextLanguageManager.getInstance().moveSourceRecentToTopByCode(
                        sourceLanguageCode, sourceLanguageName
                    )
                } else {
                    // 从全部列表搜索选择
                    val inputText = viewAction.inputContent
                    // Picking the placeholder with text present asks ML Kit for the language. On
                    // success the identified language replaces the placeholder as source, is saved
                    // and is added to the recent list; an unusable guess only shows a toast and
                    // leaves the placeholder selected.
                    if (LanguageManager.getInstance().isPlaceholderCode(language.language)) {
                        if (inputText != null && !TextUtils.isEmpty(inputText)) {
                            val languageIdentifier = LanguageIdentification.getClient()
                            languageIdentifier.identifyLanguage(inputText)
                                .addOnSuccessListener { code ->
                                    // A source picked or restored since then is kept.
                                    if (sourceLanguageCode != language.language) return@addOnSuccessListener
                                    val identifiedLanguage = LanguageManager.getInstance()
                                        .findLanguage(code)
                                    if (LanguageManager.getInstance()
                                            .isPlaceholderCode(identifiedLanguage.language)
                                    ) {
                                        viewEvents.value = ShowToastEvent(
                                            ApplicationUtils.getString(R.string.ts_language_check_error)
                                        )
                                    } else {
                                        sourceLanguageCode = identifiedLanguage.language
                                        sourceLanguageName = identifiedLanguage.name
                                        viewEvents.value = ShowLanguageEvent(
                                            targetLanguageName, sourceLanguageName
                                        )
                                        TextLanguageManager.getInstance().setSourceLanguageByCode(
                                            sourceLanguageCode, sourceLanguageName
                                        )
                                        TextLanguageManager.getInstance().addSourceRecentByCode(
                                            sourceLanguageCode, sourceLanguageName
                                        )
                                    }
                                }.addOnFailureListener(TextViewModelFailureListener(this@HomeTextTranslationVM, 1))
                                .addOnCompleteListener { languageIdentifier.close() }
                        }
                    } else {
                        TextLanguageManager.getInstance().addSourceRecentByCode(
                            sourceLanguageCode, sourceLanguageName
                        )
                    }
                }
                // Runs right after the pick, before any identification above has finished, so it
                // checks the models for the code just chosen.
                refreshOfflineMode()
            }

            is TargetLanguageAfterSelectAction -> {
                val language = viewAction.language
                if (TextUtils.isEmpty(language.language)) return
                if (TextUtils.isEmpty(language.name)) return
                lastTargetText = ""
                targetLanguageCode = language.language
                targetLanguageName = language.name
                viewEvents.value = ShowLanguageEvent(targetLanguageName, sourceLanguageName)

                // 同步更新到偏好设置
                TextLanguageManager.getInstance().targetLanguage =
                    LanguageManager.getInstance().createLanguage(targetLanguageCode, targetLanguageName)

                // Unlike the source side, the target is stored as a Language object built by
                // LanguageManager, and there is no placeholder handling.
                if (!viewAction.isRecentList) {
                    // 从全部列表搜索选择
                    TextLanguageManager.getInstance().addTargetRecentByCode(
                        targetLanguageCode, targetLanguageName
                    )
                } else {
                    // 从最近列表选择
                    TextLanguageManager.getInstance().moveTargetRecentToTopByCode(
                        targetLanguageCode, targetLanguageName
                    )
                }
                // Leaves offline mode if the new target's model is missing or not supported.
                refreshOfflineMode()
            }

            is InputAreaTtsPlayAction -> {
                val content = viewAction.content
                // Reading aloud uses the source code as it stands, which may still be "-1".
                if (content == null || TextUtils.isEmpty(content)) return
                viewEvents.value = InputAreaTtsPlay(sourceLanguageCode, content)
            }

            is ResultAreaTtsPlayAction -> {
                val content = viewAction.content
                if (content == null || TextUtils.isEmpty(content)) return
                viewEvents.value = ResultAreaTtsPlay(targetLanguageCode, content)
            }

            is StartResultFullScreenAction -> {
                viewEvents.value = StartResultFullScreenEvent(targetLanguageCode)
            }

            is CancelTranslatorAction -> {
                // Cancels the online or offline translation coroutine if one is running.
                translationJob?.cancel()
            }

            is InputCloseClickAction -> {
                // Closing the input: if the text is unchanged since the last translation and a
                // result exists, that result is shown again; otherwise the input UI resets and the
                // cache is emptied so the next press translates anew.
                resetInputPurgeState()
                if (TextUtils.equals(lastSourceText, viewAction.currentContent)) {
                    if (!TextUtils.isEmpty(lastTargetText)) {
                        viewEvents.value = ShowLastSuccessTranslatorUiEvent(
                            sourceLanguageName, targetLanguageName, lastTargetText
                        )
                    } else {
                        viewEvents.value = ResetInputUiEvent()
                        lastTargetText = ""
                        lastSourceText = ""
                    }
                } else {
                    viewEvents.value = ResetInputUiEvent()
                    lastTargetText = ""
                    lastSourceText = ""
                }
                inputFocused = false
            }

            is OnBackPressedAction -> {
                // Back while focused acts like closing the input; back while unfocused is passed
                // to the screen as an app-exit event.
                resetInputPurgeState()
                if (inputFocused) {
                    if (TextUtils.equals(lastSourceText, viewAction.currentContent)) {
                        if (!TextUtils.isEmpty(lastTargetText)) {
                            viewEvents.value = ShowLastSuccessTranslatorUiEvent(
                                sourceLanguageName, targetLanguageName, lastTargetText
                            )
                        } else {
                            viewEvents.value = ResetInputUiEvent()
                            lastTargetText = ""
                            lastSourceText = ""
                        }
                    } else {
                        viewEvents.value = ResetInputUiEvent()
                        lastTargetText = ""
                        lastSourceText = ""
                    }
                    inputFocused = false
                } else {
                    viewEvents.value = ExecuteBackAppEvent()
                }
            }

            is FragmentOnResumeAction -> {
                // 恢复语言状态
                val savedSource = TextLanguageManager.getInstance().sourceLanguage
                val savedTarget = TextLanguageManager.getInstance().targetLanguage
                // Saved languages override the in-memory pair on every resume, but only when both
                // are present.
                if (savedSource != null && savedTarget != null) {
                    sourceLanguageCode = savedSource.language
                    sourceLanguageName = savedSource.name
                    targetLanguageCode = savedTarget.language
                    targetLanguageName = savedTarget.name
                    viewEvents.value = UpdateLanguageEvent(sourceLanguageName, targetLanguageName)
                }

                // 已经是Vip用户隐藏
                if (AppUserManager.isUserVip()) {
                    // VIP users: stop any countdown and set both VIP entry flags to false.
                    countDownTimer?.cancel()
                    viewEvents.value = ShowVipEntryEvent(false, false)
                    UserManager.isLogin()
                } else if (!firstResume){
                    // The crown animation plays at most once for this ViewModel's lifetime.
                    if (!crownAnimShown) {
                        viewEvents.value = StartCrownAnimEvent
                        crownAnimShown = true
                    }
                    if (inputFocused) {
                        viewEvents.value =
                            ShowVipEntryEvent(false, !AppUserManager.isUserVip())
                    } else {
                        viewEvents.value =
                            ShowVipEntryEvent(
                                !AppUserManager.isUserVip(),
                                !AppUserManager.isUserVip()
                            )

                        if (!AppUserManager.isUserVip()) {
                            //未开限时
                            if (!ProductDownTimeManager.isHomeShowTimer()) {
                                // No time-limited offer: show the ended area instead of the
                                // countdown.
                                viewEvents.value = ShowVipTimingAreaEvent(false)
                                viewEvents.value = ShowVipTimeEndAreaEvent(true)
                            } else {
                                //开启限时开启计时器
                                val currentTime = ProductDownTimeManager.getHomeAllRemainderTime()
                                // FragmentOnPauseAction cancels and drops the timer, so a resume
                                // after a pause builds a new one from the offer's current
                                // remaining time.
                                if (countDownTimer == null) {
                                    countDownTimer = MyCountDownTimer(currentTime, 10)
                                }
                                viewEvents.value = ShowVipTimeEndAreaEvent(false)
                                viewEvents.value = ShowVipTimingAreaEvent(true)
                                //开始计时
                                countDownTimer?.start(object : MyCountDownTimer.DefaultTimerCallBack() {
                                    // Start and each tick push the remaining time, formatted by
                                    // CountDownTimeUtils, to the screen.
                                    override fun onStart(remainTimer: Long) {
                                        val resultTime =
                                            CountDownTimeUtils.formatCountDown(remainTimer)
                                        viewEvents.value = UpdateVipCountDownTimeEvent(resultTime)
                                    }

                                    override fun onTick(remainTimer: Long) {
                                        val resultTime =
                                            CountDownTimeUtils.formatCountDown(remainTimer)
                                        viewEvents.value = UpdateVipCountDownTimeEvent(resultTime)
                                    }

                                    // When the countdown ends the timer area is swapped for the
                                    // ended area, as when no offer runs.
                                    override fun onFinish() {
                                        viewEvents.value = ShowVipTimingAreaEvent(false)
                                        viewEvents.value = ShowVipTimeEndAreaEvent(true)

                                    }
                                })
                            }
                        }
                    }
                }

                // Cleared at the end of the first resume, so the non-VIP block above runs from the
                // second resume on.
                firstResume = false
            }

            is FragmentOnPauseAction -> {
                // Pausing stops the countdown and drops the timer so the next resume starts a new
                // one.
                countDownTimer?.cancel()
                countDownTimer = null
            }

            is InputOverflowAction -> {
                viewEvents.value = InputOverflowEvent
            }

            is InputDialogUpdateLanguageAction -> {
                // The input dialog hands back both languages; clearing lastSourceText stops the
                // cache from showing a result made for the previous pair.
                sourceLanguageName = viewAction.sourceLanguage
                targetLanguageName = viewAction.targetLanguage
                sourceLanguageCode = viewAction.sourCode
                targetLanguageCode = viewAction.targetCode
                viewEvents.value = UpdateLanguageEvent(sourceLanguageName, targetLanguageName)
                lastSourceText = ""
            }

            is EdInputClickAction -> {
                viewEvents.value = ShowTextInputDialog(
                    viewAction.content, sourceLanguageName, targetLanguageName,
                    sourceLanguageCode, targetLanguageCode
                )
            }

            // Toggle offline mode. Turning it off needs no check. Turning it on depends on
            // getMissingOfflineModels: null (pair unset or not supported by ML Kit) shows a toast,
            // an empty map switches it on at once, and a map of missing models offers a download
            // dialog to VIP users or opens the VIP screen for others.
            OfflineClickAction -> {
                //取反操作
                if (useOfflineMode) {
                    setOfflineMode(false)
                    viewEvents.value = SwitchUseOfflineModelEvent(useOfflineMode)
                } else {
                    val translateText = getMissingOfflineModels()
                    if (translateText == null) {
                        viewEvents.value =
                            ShowToastEvent(ApplicationUtils.getString(R.string.app_ts_no_offline_language))
                    } else if (translateText.isEmpty()) {
                        setOfflineMode(true)
                        viewEvents.value = SwitchUseOfflineModelEvent(useOfflineMode)
                    } else {
                        if (AppUserManager.isUserVip()) {
                            viewEvents.value =
                                ShowOfflineModelDownloadDialogEvent(translateText)
                        } else {
                            viewEvents.value = OpenVipEvent()
                        }
                    }
                }
            }

            is OfflineConfirmDownloadAction -> {
                // The download coroutine lives in viewModelScope; on success offline mode is
                // turned on without checking the models again.
                viewModelScope.launch {
                    if (!NetworkUtils.isNetworkConnected(ApplicationUtils.getApplication())) {
                        viewEvents.value =
                            ShowToastEvent(ApplicationUtils.getString(R.string.app_ts_offline_download_net_error))
                        return@launch
                    }
                    // Loading is shown with a second flag of true, and the hide at the end passes
                    // true as well, whatever the download outcome.
                    viewEvents.value = ShowLoadingEvent(true, true)
                    val downloadState =
                        MLKitTextTranslate.downloadLanguages(viewAction.languages)
                    if (downloadState) {
                        setOfflineMode(true)
                        viewEvents.value = SwitchUseOfflineModelEvent(useOfflineMode)
                    } else {
                        viewEvents.value =
                            ShowToastEvent(ApplicationUtils.getString(R.string.app_ts_offline_download_error))
                    }
                    viewEvents.value = ShowLoadingEvent(false, true)
                }
            }
        }
    }

    /**
     * Three answers: null when offline translation is impossible for the current pair (either code
     * still "-1" or not supported by ML Kit); an empty map when both models are downloaded;
     * otherwise code to name for each model still missing, source first. Example: en downloaded,
     * fr not, gives {fr=target name}. With the same code on both sides and its model missing, the
     * map holds one entry.
     */
    private fun getMissingOfflineModels(): LinkedHashMap<String, String>? {
        if (sourceLanguageCode == "-1") {
            return null
        }
        if (targetLanguageCode == "-1") {
            return null
        }
        // 检查 ML Kit 是否支持该语言
        val sourceModelState = MLKitTextTranslate.getModelState(sourceLanguageCode)
        if (sourceModelState == NOT_SUPPORT) {
            return null
        }
        val targetModelState = MLKitTextTranslate.getModelState(targetLanguageCode)
        if (targetModelState == NOT_SUPPORT) {
            return null
        }

        val map = LinkedHashMap<String, String>()
        if (sourceModelState != DOWNLOADED) {
            map[sourceLanguageCode] = sourceLanguageName
        }
        if (targetModelState != DOWNLOADED) {
            map[targetLanguageCode] = targetLanguageName
        }
        return map
    }

    // 离线模式
    private fun offlineTranslate(
        fromLanguage: String, toLanguage: String, content: String
    ) {
        translationJob?.cancel()
        // ML Kit translation runs on the IO dispatcher, and the result goes back to Main before
        // viewEvents and history are touched. fromLanguage is either the chosen source code or the
        // raw ML Kit code, and it is saved as the history's source code.
        translationJob = viewModelScope.launch(Dispatchers.IO) {
            val result = MLKitTextTranslate.translate(
                text = content, sourceModel = fromLanguage, targetModel = toLanguage
            )
            val translated = result.getOrNull()
            withContext(Dispatchers.Main) {
                // A success holding a null value is treated as a failure.
                if (result.isSuccess && translated != null) {
                    saveTranslationHistory(
                        this@HomeTextTranslationVM,
                        TextTranslatorBean(translated, content), fromLanguage, toLanguage
                    )
                } else {
                    showTranslateFailedToast(this@HomeTextTranslationVM)
                }
            }
        }
    }

    /**
     * Used when offline identification gives only the placeholder: ends loading and reports the
     * failed language check.
     */
    private fun showLanguageCheckError() {
        viewEvents.value = ShowLoadingEvent(false)
        viewEvents.value =
            ShowToastEvent(ApplicationUtils.getString(R.string.ts_language_check_error))
    }

    /**
     * 将输入框清除按钮恢复为清除状态
     */
    private fun resetInputPurgeState() {
        // Only acts in the undo state. Callers run it whenever the input changes or closes, so a
        // later press starts from clear and does not restore older stashed text.
        if (1 == inputPurgeState) {
            inputPurgeState = 0
            viewEvents.value =
                ShowInputPurgeContentEvent(ApplicationUtils.getString(R.string.ts_main_purge))
        }
    }

    /**
     * Stores the pair as the one-entry cache, then lays out the result view. historySave decides
     * whether the source text is passed to the input area; saveTranslationHistory passes false.
     */
    fun showTranslationResult(bean: TextTranslatorBean, historySave: Boolean) {
        inputFocused = false
        lastSourceText = bean.sourceContent
        lastTargetText = bean.targetContent

        viewEvents.value = ShowLoadingEvent(false)
        viewEvents.value = ShowTopTitleEvent(true)
        viewEvents.value = ShowButtonTranslatorEvent(false, false)
        viewEvents.value = ChangeInputFocusEvent()
        viewEvents.value = UpdateInputAreaStatusUIEvent(
            true, sourceLanguageName,
            if (historySave) bean.sourceContent else null
        )
        viewEvents.value = ShowTranslatorResultEvent(
            true, targetLanguageName, bean.targetContent
        )
        viewEvents.value = ShowVipEntryEvent(
            false, ProductDownTimeManager.isHomeShowTimer()
        )
        viewEvents.value = ShowHomeTranslateMenus(false)
    }

    private suspend fun translatorTextContent(content: String) {
        // An unset source ("-1") is sent as an empty code, and the same empty code is later saved
        // as the history's source code.
        val requestParams = TextTranslatorRequestParams(
            if (sourceLanguageCode == "-1") "" else sourceLanguageCode, targetLanguageCode, content
        )
        // Three callbacks: success saves and shows the result, failure shows the error toast, and
        // the third hides loading and opens the VIP screen.
        translatorAdapter.translate(requestParams, {
            saveTranslationHistory(this, it, requestParams.sourceCode, requestParams.targetCode)
        }, {
            showTranslateFailedToast(this)
        }, {
            viewEvents.value = ShowLoadingEvent(false)
            viewEvents.value = OpenVipEvent()
        })
    }

    /**
     * Public hook that reports a failed translation the same way as the other failure paths.
     */
    fun onTaskFailed() = showTranslateFailedToast(this)

    /**
     * Unregisters the model listener added in init and cancels both coroutines.
     */
    override fun onCleared() {
        super.onCleared()
        MLKitTextTranslate.modelChangeListeners.remove(offlineModelCallback)
        languageCheckJob?.cancel()
        translationJob?.cancel()
    }

    companion object {

        //翻译失败Toast提供
        private fun showTranslateFailedToast(vm: HomeTextTranslationVM) {
            // Hides loading before the failure toast so the screen does not stay in the loading
            // state.
            vm.viewEvents.value = ShowLoadingEvent(false)
            vm.viewEvents.value =
                ShowToastEvent(ApplicationUtils.getString(R.string.ts_translator_failed))
        }

        private fun saveTranslationHistory(
            vm: HomeTextTranslationVM,
            bean: TextTranslatorBean, fromLanguage: String, toLanguage: String
        ) {
            // For non-VIP users the free count goes up before the result is shown and before
            // remainingFreeCount is read, so the toast reports the count after this translation.
            if (!AppUserManager.isUserVip()) {
                TextLanguageManager.getInstance().incrementFreeUsedCount()
            }
            vm.showTranslationResult(bean, false)
            if (!AppUserManager.isUserVip()) {
                val remaining = TextLanguageManager.getInstance().remainingFreeCount
                vm.viewEvents.value =
                    ShowToastEvent(ApplicationUtils.getString(R.string.ts_free_remainder_count, remaining))
            }
            // 保存翻译记录
            val insertHistoryBean = TextTransBean(
                srcCode = fromLanguage,
                dstCode = toLanguage,
                srcContent = bean.sourceContent,
                dstContent = bean.targetContent
            )
            // A history row is stored for every successful translation, online or offline, VIP or
            // not.
            TranslateHistoryManager.textTransDao.insertWithLimit(insertHistoryBean, 100)
        }

        /**
         * Writes the chosen pair back only when the manager had no saved source or target, and
         * seeds each recent list only when it was empty at dispatch time. Both languages are
         * rewritten together even if only one was missing.
         */
        private fun syncLanguagesToManager(
            vm: HomeTextTranslationVM,
            source: Language?,
            target: Language?,
            targetHistory: MutableList<Language>,
            sourceHistory: MutableList<Language>
        ) {
            // 只有 source/target 为 null 时才写入
            if (source == null || target == null) {
                val prefs = TextLanguageManager.getInstance()
                val newSource = LanguageManager.getInstance().createLanguage(
                    vm.sourceLanguageCode, vm.sourceLanguageName
                )
                val newTarget = LanguageManager.getInstance().createLanguage(
                    vm.targetLanguageCode, vm.targetLanguageName
                )
                prefs.sourceLanguage = newSource
                prefs.targetLanguage = newTarget
            }
            // 只有 list 为空时才写入
            if (sourceHistory != null) {
                if (sourceHistory.isEmpty()) {
                    TextLanguageManager.getInstance().addSourceRecentByCode(
                        vm.sourceLanguageCode, vm.sourceLanguageName
                    )
                }
            }
            if (targetHistory != null) {
                if (targetHistory.isEmpty()) {
                    TextLanguageManager.getInstance().addTargetRecentByCode(
                        vm.targetLanguageCode, vm.targetLanguageName
                    )
                }
            }
        }

        /**
         * Picks the pair from the device locale and a language list. On a Chinese device saved
         * values win, else source en with the English label and target the device code as
         * reported, not lowercased, with the Chinese label. On other devices the target follows
         * the device language through the branches below, and the source is the saved one or "-1".
         */
        private fun applySystemLanguageDefaults(
            vm: HomeTextTranslationVM,
            defaultLocal: Locale,
            cachedLanguages: List<Language>,
            source: Language?,
            target: Language?
        ) {
            val languageCode = defaultLocal.language
            val lowerCode = languageCode.lowercase(Locale.ROOT)
            if (LanguageManager.getInstance().isChineseCode(lowerCode)) {
                // 中文处理
                vm.sourceLanguageCode = source?.language ?: "en"
                vm.sourceLanguageName =
                    source?.name ?: ApplicationUtils.getString(R.string.ts_main_english)
                vm.targetLanguageCode = target?.language ?: languageCode
                vm.targetLanguageName = target?.name
                    ?: ApplicationUtils.getString(R.string.ts_main_chinese)
                vm.viewEvents.value = ShowLanguageEvent(
                    vm.targetLanguageName, vm.sourceLanguageName
                )
            } else {
                // No saved target: en maps straight to English; another device code is looked up
                // in the list (the last match wins), and English is used if no name has been set.
                // Example: device fr with fr listed gives fr; device sw not listed, with no
                // earlier name, gives en.
                if (target == null) {
                    val targetCode = lowerCode
                    if ("en".lowercase(Locale.ROOT) == targetCode.lowercase(Locale.ROOT)) {
                        // 目标语言为英语
                        vm.targetLanguageCode = "en"
                        vm.targetLanguageName =
                            ApplicationUtils.getString(R.string.ts_main_english)
                    } else {
                        for (language in cachedLanguages) {
                            if (targetCode == language.language) {
                                vm.targetLanguageCode = language.language
                                vm.targetLanguageName = language.name
                            }
                        }
                        if (TextUtils.isEmpty(vm.targetLanguageName)) {
                            vm.targetLanguageCode = "en"
                            vm.targetLanguageName =
                                ApplicationUtils.getString(R.string.ts_main_english)
                        }
                    }
                } else {
                    // Saved target: kept only when it is the device language; otherwise a listed
                    // device language replaces it, and with no match the fields keep whatever they
                    // held before.
                    if (lowerCode == target.language) {
                        vm.targetLanguageCode = target.language
                        vm.targetLanguageName = target.name
                    } else {
                        for (language in cachedLanguages) {
                            if (lowerCode == language.language) {
                                vm.targetLanguageCode = language.language
                                vm.targetLanguageName = language.name
                            }
                        }
                    }
                }
                // Still no name: the target falls back to an empty code with the check-language
                // label.
                if (TextUtils.isEmpty(vm.targetLanguageName)) {
                    vm.targetLanguageCode = ""
                    vm.targetLanguageName =
                        ApplicationUtils.getString(R.string.ts_main_text_check_language)
                }
                // The source is the saved one, or the detect placeholder when none is saved.
                vm.sourceLanguageCode = source?.language ?: "-1"
                vm.sourceLanguageName = source?.name
                    ?: ApplicationUtils.getString(R.string.ts_main_text_check_language)

                vm.viewEvents.value = ShowLanguageEvent(
                    vm.targetLanguageName, vm.sourceLanguageName
                )
            }
        }
    }
}
