/*
 * Keeps the camera translator's source and target languages in the shared CameraTranslatorManager
 * singleton and tells the view what to show through a single StateFlow. The view sends
 * CameraTranslatorViewAction values to handleAction. Each branch reads or writes the manager's
 * code and name fields, may persist them through the manager, and may assign a
 * CameraTranslatorViewEvent to eventState. CheckLanguageAction is meant to run first: it reloads
 * both recent-history lists from CameraTranslatorSp and fills any empty language code from stored
 * JSON or from the system language. The other actions swap languages, open pickers or apply a
 * pick, using whatever the manager holds at that moment.
 */
package com.raltevo.simple.module.camera.preview

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import com.google.gson.reflect.TypeToken
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.module.camera.CameraTranslatorSp
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LanguageUtils
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException

class CameraTranslatorVM(app: Application): AndroidViewModel(app) {
    /**
     * Starts as a ShowLanguageEvent with two empty names, so a collector shows blank labels until
     * CheckLanguageAction assigns real ones.
     */
    val eventState: MutableStateFlow<CameraTranslatorViewEvent> = MutableStateFlow(CameraTranslatorViewEvent.ShowLanguageEvent("",""))
    /**
     * Runs synchronously on the caller's thread. No branch keeps language state in this class;
     * every read and write goes through the instance returned by
     * CameraTranslatorManager.getInstance().
     */
    fun handleAction(viewAction: CameraTranslatorViewAction) {
        when (viewAction) {
            is CameraTranslatorViewAction.CheckLanguageAction -> {
                //加载翻译目标语言和语言检测语言历史数据
                try {
                    // The target history is reloaded from storage on every check. A missing or
                    // empty string skips the load and leaves the in-memory list as it is.
                    val targetHistoryListJson = CameraTranslatorSp.instance.getString("camera_target_recent_history_list","")
                    if (!targetHistoryListJson.isNullOrEmpty()) {
                        // The anonymous TypeToken subclass keeps the List<Language> element type,
                        // which erasure would otherwise lose, so Gson can build Language objects.
                        val targetTypeToken = object : TypeToken<List<Language>>() {}
                        val languages = GsonUtil.fromJsonToType<List<Language>>(
                            targetHistoryListJson,
                            targetTypeToken
                        )
                        if (languages != null) {
                            // Clearing first makes the stored list replace the in-memory one
                            // instead of being appended, so repeated checks don't duplicate
                            // entries.
                            CameraTranslatorManager.getInstance().targetHistoryList.clear()
                            CameraTranslatorManager.getInstance().targetHistoryList.addAll(languages)
                        }
                    }
                }catch (e:JSONException)
                {
                    e.message
                }
                try {
                    // Same load for the source history, in its own try block so that a
                    // JSONException in the target load does not skip this one.
                    val sourceHistoryListJson = CameraTranslatorSp.instance.getString("camera_source_recent_history_list","")
                    if (!sourceHistoryListJson.isNullOrEmpty()) {
                        val sourceTypeToken = object : TypeToken<List<Language>>() {}
                        val languages = GsonUtil.fromJsonToType<List<Language>>(
                            sourceHistoryListJson,
                            sourceTypeToken
                        )
                        if (languages != null) {
                            CameraTranslatorManager.getInstance().sourceHistoryList.clear()
                            CameraTranslatorManager.getInstance().sourceHistoryList.addAll(languages)
                        }
                    }
                }catch (e:JSONException)
                {
                    e.message
                }
                //获取本地存储的目标语言，查不到就按系统语言选择
                if (TextUtils.isEmpty(CameraTranslatorManager.getInstance().targetLanguageCode))
                {
                    // Storage is read only while the manager has no target code, so a code already
                    // set in this process takes precedence over the stored one.
                    val lastTargetLanguage = CameraTranslatorSp.instance.getString("camera_target_language","")
                    var targetLanguage:Language? = null
                    if (!TextUtils.isEmpty(lastTargetLanguage))
                    {
                        targetLanguage = GsonUtil.fromJsonToClass(Language::class.java,lastTargetLanguage)
                    }
                    val systemLanguageCode = LanguageUtils.getSystemLanguage()
                    // With nothing stored, the default is chosen in this order: a Chinese system
                    // language gives zh-CHS; otherwise a camera language whose code equals the
                    // system language; otherwise en. If the camera language list is null or empty,
                    // only the Chinese check decides.
                    if (targetLanguage == null)
                    {
                        val supportLanguages = YDSupportLang.cameraLanguages.value
                        val isSystemLanguageChinese =
                            LanguageManager.getInstance().isChineseCode(systemLanguageCode)
                        if (supportLanguages.isNullOrEmpty()) {
                            if (isSystemLanguageChinese) {
                                CameraTranslatorManager.getInstance().targetLanguageCode = "zh-CHS"
                                CameraTranslatorManager.getInstance().targetLanguageName =
                                    ApplicationUtils.getString(R.string.ts_yd_zh_chs)
                            } else {
                                CameraTranslatorManager.getInstance().targetLanguageCode = "en"
                                CameraTranslatorManager.getInstance().targetLanguageName =
                                    ApplicationUtils.getString(R.string.ts_main_english)
                            }
                        } else if (isSystemLanguageChinese) {
                            // 如果当前系统语言是中文，就选择 中文
                            CameraTranslatorManager.getInstance().targetLanguageCode = "zh-CHS"
                            CameraTranslatorManager.getInstance().targetLanguageName =
                                ApplicationUtils.getString(R.string.ts_yd_zh_chs)
                        } else {
                            //遍历目标语言是否有系统语言
                            var isSystemLanguageSupported = false
                            // The loop never breaks, so if several entries carried the system
                            // code, the last one's name would remain. For example, system language
                            // "fr" matching an entry sets code "fr" and that entry's name.
                            for (language in supportLanguages) {
                                if (TextUtils.equals(
                                        LanguageUtils.getSystemLanguage(),
                                        language.language
                                    )
                                ) {
                                    CameraTranslatorManager.getInstance().targetLanguageCode =
                                        language.language
                                    CameraTranslatorManager.getInstance().targetLanguageName =
                                        language.name
                                    isSystemLanguageSupported = true
                                }
                            }
                            // 没有系统语言时选择 英文
                            if (!isSystemLanguageSupported) {
                                // Reached when no entry matched the system language.
                                CameraTranslatorManager.getInstance().targetLanguageCode = "en"
                                CameraTranslatorManager.getInstance().targetLanguageName =
                                    ApplicationUtils.getString(R.string.ts_main_english)
                            }
                        }
                        // Only a default chosen here is written back and added to history; a
                        // language read from storage is only copied into the manager in the else
                        // branch.
                        CameraTranslatorManager.getInstance().setCameraTargetLanguage(CameraTranslatorManager.getInstance().targetLanguageCode,CameraTranslatorManager.getInstance().targetLanguageName)
                        CameraTranslatorManager.getInstance().addTargetHistoryByCode(CameraTranslatorManager.getInstance().targetLanguageCode,CameraTranslatorManager.getInstance().targetLanguageName)
                    }else{
                        // targetLanguage is smart-cast to non-null because the null case took the
                        // branch above.
                        CameraTranslatorManager.getInstance().targetLanguageCode = targetLanguage.language
                        CameraTranslatorManager.getInstance().targetLanguageName = targetLanguage.name
                    }
                }
                val targetLanguageCode = CameraTranslatorManager.getInstance().targetLanguageCode
                //获取本地存储的源语言，查不到就 ，中->英，英->检测语言
                if (TextUtils.isEmpty(CameraTranslatorManager.getInstance().sourceLanguageCode))
                {
                    // The source follows the same pattern: stored JSON first, then a default based
                    // on the system language.
                    val lastSourceLanguage = CameraTranslatorSp.instance.getString("camera_source_language","")
                    var sourceLanguage:Language? = null
                    if (!TextUtils.isEmpty(lastSourceLanguage))
                    {
                        sourceLanguage = GsonUtil.fromJsonToClass(Language::class.java,lastSourceLanguage)
                    }
                    if (sourceLanguage == null)
                    {
                        val systemLanguageCode = LanguageUtils.getSystemLanguage()
                        val isSystemLanguageChinese =
                            LanguageManager.getInstance().isChineseCode(systemLanguageCode)
                        //如果当前系统语言是 中文 那么 源语言 英文
                        if (isSystemLanguageChinese) {
                            CameraTranslatorManager.getInstance().sourceLanguageCode = "en"
                            CameraTranslatorManager.getInstance().sourceLanguageName =
                                ApplicationUtils.getString(R.string.ts_main_english)
                        } else {
                            // A non-Chinese system gets the code "-1" paired with the
                            // ts_main_text_check_language string rather than a language from a
                            // list.
                            CameraTranslatorManager.getInstance().sourceLanguageCode = "-1"
                            CameraTranslatorManager.getInstance().sourceLanguageName =
                                ApplicationUtils.getString(R.string.ts_main_text_check_language)
                        }
                        // As with the target, only this default path persists and records history.
                        CameraTranslatorManager.getInstance().setCameraSourceLanguage(CameraTranslatorManager.getInstance().sourceLanguageCode,CameraTranslatorManager.getInstance().sourceLanguageName)
                        CameraTranslatorManager.getInstance().addSourceHistoryByCode(CameraTranslatorManager.getInstance().sourceLanguageCode,CameraTranslatorManager.getInstance().sourceLanguageName)
                    }else{
                        CameraTranslatorManager.getInstance().sourceLanguageCode = sourceLanguage.language
                        CameraTranslatorManager.getInstance().sourceLanguageName = sourceLanguage.name
                    }
                }
                val sourceLanguageCode = CameraTranslatorManager.getInstance().sourceLanguageCode
                // The view receives names, not codes, in the order target then source, matching
                // the ShowLanguageEvent constructor.
                eventState.value = CameraTranslatorViewEvent.ShowLanguageEvent(CameraTranslatorManager.getInstance().targetLanguageName,CameraTranslatorManager.getInstance().sourceLanguageName)
            }
            is CameraTranslatorViewAction.ExchangeLanguageAction -> {
                // The swap happens only when both codes pass isValidLanguageCode; otherwise
                // nothing changes and no event is sent.
                if (LanguageManager.getInstance().isValidLanguageCode(CameraTranslatorManager.getInstance().sourceLanguageCode)&&LanguageManager.getInstance().isValidLanguageCode(CameraTranslatorManager.getInstance().targetLanguageCode))
                {
                    // Codes and names each swap through a temporary, so pairs stay matched: source
                    // en/English with target zh-CHS/Chinese becomes source zh-CHS/Chinese with
                    // target en/English.
                    val tempLanguageCode = CameraTranslatorManager.getInstance().targetLanguageCode
                    CameraTranslatorManager.getInstance().targetLanguageCode = CameraTranslatorManager.getInstance().sourceLanguageCode
                    CameraTranslatorManager.getInstance().sourceLanguageCode = tempLanguageCode
                    val tempLanguageName = CameraTranslatorManager.getInstance().targetLanguageName
                    CameraTranslatorManager.getInstance().targetLanguageName = CameraTranslatorManager.getInstance().sourceLanguageName
                    CameraTranslatorManager.getInstance().sourceLanguageName = tempLanguageName
                    // The view is updated before updateLanguagePair hands the swapped pair to the
                    // manager.
                    eventState.value = CameraTranslatorViewEvent.ShowLanguageEvent(CameraTranslatorManager.getInstance().targetLanguageName,CameraTranslatorManager.getInstance().sourceLanguageName)
                    CameraTranslatorManager.getInstance().updateLanguagePair(CameraTranslatorManager.getInstance().sourceLanguageCode,CameraTranslatorManager.getInstance().sourceLanguageName,CameraTranslatorManager.getInstance().targetLanguageCode,CameraTranslatorManager.getInstance().targetLanguageName)
                }
            }
            is CameraTranslatorViewAction.ShowSourceLanguageDialogAction -> {
                val sourceLanguageCode = CameraTranslatorManager.getInstance().sourceLanguageCode
                // Opens the source picker with the current code preselected.
                eventState.value = CameraTranslatorViewEvent.ShowSourceLanguageSelectDialogEvent(sourceLanguageCode)
            }
            is CameraTranslatorViewAction.ShowTargetLanguageDialogAction -> {
                val targetLanguageCode = CameraTranslatorManager.getInstance().targetLanguageCode
                eventState.value = CameraTranslatorViewEvent.ShowTargetLanguageSelectDialogEvent(targetLanguageCode)
            }

            is CameraTranslatorViewAction.SourceLanguageAfterSelectAction -> {
                // The picked Language is applied, shown and persisted, in that order, before
                // history is updated.
                CameraTranslatorManager.getInstance().sourceLanguageCode = viewAction.language.language
                CameraTranslatorManager.getInstance().sourceLanguageName = viewAction.language.name
                eventState.value = CameraTranslatorViewEvent.ShowLanguageEvent(CameraTranslatorManager.getInstance().targetLanguageName,CameraTranslatorManager.getInstance().sourceLanguageName)
                CameraTranslatorManager.getInstance().setCameraSourceLanguage(CameraTranslatorManager.getInstance().sourceLanguageCode,CameraTranslatorManager.getInstance().sourceLanguageName)
                // 如果是当前的最近列表，置顶一下
                if (viewAction.isRecentList) {
                    // A pick from the recent list moves the existing entry up instead of adding it
                    // again.
                    CameraTranslatorManager.getInstance().promoteSourceHistoryByCode(CameraTranslatorManager.getInstance().sourceLanguageCode,CameraTranslatorManager.getInstance().sourceLanguageName)
                } else {
                    // 如果不是placeholder，则加到历史作为最近
                    if (!LanguageManager.getInstance().isPlaceholderCode(viewAction.language.language)) {
                        // Unlike the target branch, a source pick from the full list skips history
                        // when its code is a placeholder.
                        CameraTranslatorManager.getInstance().addSourceHistoryByCode(CameraTranslatorManager.getInstance().sourceLanguageCode,CameraTranslatorManager.getInstance().sourceLanguageName)
                    }
                }
            }

            is CameraTranslatorViewAction.TargetLanguageAfterSelectAction -> {
                CameraTranslatorManager.getInstance().targetLanguageCode = viewAction.language.language
                CameraTranslatorManager.getInstance().targetLanguageName = viewAction.language.name
                eventState.value = CameraTranslatorViewEvent.ShowLanguageEvent(CameraTranslatorManager.getInstance().targetLanguageName,CameraTranslatorManager.getInstance().sourceLanguageName)
                CameraTranslatorManager.getInstance().setCameraTargetLanguage(CameraTranslatorManager.getInstance().targetLanguageCode,CameraTranslatorManager.getInstance().targetLanguageName)
                // 如果不是最近列表，则加到历史作为最近
                if (!viewAction.isRecentList) {
                    // Every target pick from the full list goes into history, with no placeholder
                    // check.
                    CameraTranslatorManager.getInstance().addTargetHistoryByCode(CameraTranslatorManager.getInstance().targetLanguageCode,CameraTranslatorManager.getInstance().targetLanguageName)
                } else {
                    // 如果是当前的最近列表，置顶一下
                    CameraTranslatorManager.getInstance().promoteTargetHistoryByCode(CameraTranslatorManager.getInstance().targetLanguageCode,CameraTranslatorManager.getInstance().targetLanguageName)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
