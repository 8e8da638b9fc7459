package com.raltevo.simple.module.headset

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.base.subscribe.UserManager
import com.google.gson.reflect.TypeToken
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeTouchLayoutBinding
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.VoiceListeningDialog
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.launch

class HeadsetTranslateModeTouchFragment :
    BaseBindingFragment<FragmentHeadsetTranslateModeTouchLayoutBinding, HeadsetTranslateViewModel>() {

    override val viewModel: HeadsetTranslateViewModel? by activityViewModel()

    // 源语言使用的历史记录
    private val sourceHistory: MutableList<Language> = ArrayList()
    // 目标语言使用的历史记录
    private val targetHistory: MutableList<Language> = ArrayList()
    
    private var voiceListeningDialog: VoiceListeningDialog? = null

    // 源语言和目标语言
    private var sourceLanguage: Language? = null
    private var targetLanguage: Language = Language(name = "中文", language = "zh", country = null, iso = "zh-CHS", isSelect = false)

    companion object {
        
        /**
         * stop
         */
        private const val STATE_STOP = 0
        
        /**
         * 准备状态
         */
        private const val STATE_READY = 1

        /**
         * 录音状态
         */
        private const val STATE_RECORDING = 2

        /**
         * 等待结果状态
         */
        private const val STATE_WAITING = 4
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        
        initObserves()
        HeadsetTranslateLanguageSp.getInstance().getString(Constant.KEY_HEADSET_TARGET_LANGUAGE, "")?.let {
            targetLanguage = GsonUtil.fromJson(it, Language::class.java)
            binding?.tvTargetLanguage?.text = targetLanguage.name
        }
        // The target name is shown even when none was stored, so the default label appears.
        showLanguageName(targetLanguage.name, false)
        speechHandler.targetRecogniseLanguage = TranslateLanguageCodeUtil.getVoiceLangCode(targetLanguage.language)
        setupClickListeners()
        getHistoryLists()
        showCurSourceLanguageName()

        viewModel?.sourceLanguage?.observe(viewLifecycleOwner) { language ->
            if (sourceLanguage?.iso != language.iso) {
                // The headset service is stopped before the new language is applied, so no session
                // keeps running with the old recognition language.
                val intent = Intent(requireContext(), HeadsetTranslateService::class.java)
                intent.action = HeadsetTranslateService.ACTION_STOP
                requireContext().stopService(intent)
                sourceLanguage = language
                recordState = STATE_STOP // 重置状态
                tipsContainerLayout?.visibility = View.VISIBLE
                binding?.tvSourceLanguage?.text = language.name
                showLanguageName(language.name, true)
                LanguageVoicePlayManager.stopPlayVoice(true)
                val voiceCode = TranslateLanguageCodeUtil.getVoiceLangCode(language.language)
                speechHandler.sourceRecogniseLanguage = voiceCode
            }

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_headset_translate_mode_touch_layout
    }

    /**
     * lifecycleScope runs on the main thread, so these two loads never touch the lists at the same
     * time as the click handlers.
     */
    private fun getHistoryLists() {
        lifecycleScope.launch {
            launch {
                val json = HeadsetTranslateLanguageSp.getInstance()
                    .getString("aissfyg_key_headset_source_recent_history_mode_touch", "")
                // If nothing has been saved, the in-memory list is left as it is.
                if (json.isNotEmpty()) {
                    val historyList = GsonUtil.fromJsonToType<List<Language>>(json, object : TypeToken<List<Language>>() {})
                    sourceHistory.clear()
                    sourceHistory.addAll(historyList)
                }
            }
            launch {
                val json = HeadsetTranslateLanguageSp.getInstance()
                    .getString("aissfyg_key_headset_target_recent_history_mode_touch", "")
                if (json.isNotEmpty()) {
                    val historyList = GsonUtil.fromJsonToType<List<Language>>(json, object : TypeToken<List<Language>>() {})
                    targetHistory.clear()
                    targetHistory.addAll(historyList)
                }
            }
        }
    }

    private fun initObserves() {
        SpeechResultCallbackImpl.sourceWaveData.observe(viewLifecycleOwner) {
            binding?.waveView?.appendData(it)
        }
        SpeechResultCallbackImpl.targetWaveData.observe(viewLifecycleOwner) {
            binding?.targetWaveView?.appendData(it)
        }
    }

    private fun setupClickListeners() {
        val viewBinding = binding ?: return
        ClickUtils.setOnClicks(
            viewBinding.ivBack,
            viewBinding.ivSetting,
            viewBinding.tvSourceLanguage,
            viewBinding.tvTargetLanguage,
            viewBinding.clRecord,
        ) {
            when (it) {
                viewBinding.ivBack -> requireActivity().onBackPressed()
                viewBinding.ivSetting -> {
                    viewModel?.settingsMode?.postValue(1)
                    findNavController().navigate(R.id.headset_translate_settings_fragment)
                }
                viewBinding.tvSourceLanguage -> {
                    // Neither language picker opens while recording.
                    if (recordState != STATE_RECORDING) {
                        // sourceLanguage is null until one is observed or chosen. The !! then
                        // throws, and the exception is swallowed, so the tap does nothing.
                        try {
                            showChoiceLangDialog(sourceLanguage!!.language, true)
                        } catch (_: Exception) {}
                    }
                }
                viewBinding.tvTargetLanguage -> {
                    if (recordState != STATE_RECORDING) {
                        showChoiceLangDialog(targetLanguage.language, false)
                    }
                }
                viewBinding.clRecord -> {
                    // The gates run in order: permission, network, free quota, login. Any failure
                    // returns before recognition starts.
                    if (checkRecordPermission()) {
                        if (!NetworkUtils.isNetworkConnected(requireContext())) {
                            ToastUtils.showToastRes(R.string.ts_net_error)
                            return@setOnClicks
                        }
                        // VIP users skip the free-quota check.
                        if (!AppUserManager.isUserVip() && !TextLanguageManager.instance.isFreeQuotaAvailable()) {
                            activity?.let { VipLauncherManager.launchVip(it) }
                            return@setOnClicks
                        }
                        if (!UserManager.isLogin()) {
                            AppUserManager.doLogin(requireActivity())
                            return@setOnClicks
                        }
                        // 开始录音状态
                        startSpeechRecognition()
                        val recordLayout = binding?.clRecord
                        if (recordLayout != null && tryStartListening()) {
                            clearPlayingState()
                            clickedView = recordLayout // 记录点击的view
                        }
                        // One dialog is created on first use and reused on later taps.
                        val dialog = voiceListeningDialog ?: VoiceListeningDialog().apply {
                            arguments = Bundle()
                        }.also {
                            voiceListeningDialog = it
                        }
                        
                        dialog.showDialog(childFragmentManager, voiceListenerCallback)
                    }
                }
            }
        }
    }

    /**
     * 显示选择语言对话框
     * @param language 语言代码
     * @param isShowCurSLanguage 是否显示当前源语言
     */
    private fun showChoiceLangDialog(language: String, isShowCurSLanguage: Boolean) {
        // The target picker gets the current source language. The source picker gets null.
        val forceSLang: String? = if (isShowCurSLanguage) null else sourceLanguage?.language
        val langType = if (isShowCurSLanguage) LanguageType.HIS_SOURCE else LanguageType.HIS_TARGET
        val dialog = ChoiceLanguageDialog.newInstance(language, langType, forceSLang)
        
        dialog.onLanguageChoice = { selectedLanguage, isSourceLanguage ->
            if (isSourceLanguage) {
                updateSourceHistory(selectedLanguage)
            } else {
                updateTargetHistory(selectedLanguage)
            }
        }
        
        dialog.onSourceLanguageSelected = { language ->
            LogHelper.logInfo(logTag, language.toString())
            sourceLanguage = language
            binding?.tvSourceLanguage?.text = language.name
            showLanguageName(language.name, true)
            val sourceLang = SpeechLangManager.langCodeToLocale[language.language]
            if (sourceLang != null) {
                // When the code has no locale mapping, the label changes but the recognizer keeps
                // its previous source language.
                speechHandler.setSourceLang(sourceLang)
            }
        }
        
        dialog.onTargetLanguageSelected = { language ->
            LogHelper.logInfo(logTag, language.toString())
            targetLanguage = language
            binding?.tvTargetLanguage?.text = language.name
            showLanguageName(targetLanguage.name, false)
            val targetLang = SpeechLangManager.langCodeToLocale[targetLanguage.language]
            if (targetLang != null) {
                // As with the source side, an unmapped code leaves the recognizer's target
                // language unchanged.
                speechHandler.setTargetLang(targetLang)
            }
        }
        
        dialog.show(childFragmentManager, "ChoiceLanguageDialog")
    }

    private var voiceListenerCallback: VoiceListenerCallback = object : VoiceListenerCallback {
        // Recognition is always stopped. The UI is reset here only for the cancel button; other
        // endings rely on onListeningStateChanged.
        override fun onListeningEnd(isFromCancelBtnClick: Boolean) {
            stopSpeechRecognition()
            if (isFromCancelBtnClick) {
                // 用户点击取消按钮，清除播放状态
                clearPlayingState()
                updateViewAfterListeningEnd(true, false)
                updateLoadingAnimation(STATE_STOP)
            }
            clickedView = null // 清除记录的view
        }

        override fun onListeningStateChanged(isListening: Boolean, isWaiting: Boolean) {
            // Waiting takes precedence over listening. Only when both are false is the state STOP.
            updateLoadingAnimation(if (isWaiting) STATE_WAITING else if (isListening) STATE_READY else STATE_STOP)
            // Both false means recording has ended, so the playing state and tips are reset right
            // away.
            if (!isWaiting && !isListening) {
                // 录音结束时，立即清除播放状态
                clearPlayingState()
                updateViewAfterListeningEnd(true, false)
                isPlaying = false
            }
        }
    }

    /**
     * hasResult false shows the tips for that side again; true hides them.
     */
    private fun updateViewAfterListeningEnd(isSource: Boolean, hasResult: Boolean) {
        
        if (isSource) {
            tipsContainerLayout?.visibility = if (hasResult) View.GONE else View.VISIBLE
        } else {
            targetTipsContainerLayout?.visibility = if (hasResult) View.GONE else View.VISIBLE
        }
    }

    /**
     * 检查并请求录音权限
     * @return 是否已获得录音权限
     */
    private fun checkRecordPermission(): Boolean {
        // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are required. If either is missing, this
        // returns false at once and only asks for them, so the user has to tap record again after
        // granting.
        if (!PermissionX.isGranted(
                context,
                Manifest.permission.RECORD_AUDIO
            )
            || !PermissionX.isGranted(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // 缺少相关必须权限
            PermissionChecker.showPermissionDescriptionDialog(
                parentFragmentManager,
                null,
                arrayListOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),
                null,
                false
            ) { _, _, list, allLine ->
                if (allLine) return@showPermissionDescriptionDialog
                PermissionCheckUtil.requestPermissions(
                    this, ArrayList(list), null
                )
            }
            return false
        }
        return true
    }

    /**
     * Keeps a most-recent-first list of at most 3 entries, with no two sharing a language code,
     * and saves it under the key that getHistoryLists reads. Example: [en, ja, fr] plus ko gives
     * [ko, en, ja]; [en, ja, fr] plus ja gives [ja, en, fr].
     */
    private fun updateSourceHistory(language: Language) {
        sourceHistory.removeIf {
            it.language == language.language
        }
        // A copy with isSelect false is stored, so the saved history never carries a selection
        // flag.
        val sourceLanguage = Language(language.name, language.language, language.country, language.iso, false)
        sourceHistory.add(0, sourceLanguage)
        if (sourceHistory.size > 3) {
            sourceHistory.subList(3, sourceHistory.size).clear()
        }
        val sourceHistoryJson = GsonUtil.toJSON(sourceHistory)
        HeadsetTranslateLanguageSp.getInstance().putValue("aissfyg_key_headset_source_recent_history_mode_touch", sourceHistoryJson)
    }

    private fun updateTargetHistory(language: Language) {
        targetHistory.removeIf { isNew ->
            isNew.language == language.language
        }
        val targetLanguage = Language(language.name, language.language, language.country, language.iso, false)
        targetHistory.add(0, targetLanguage)
        if (targetHistory.size > 3) {
            targetHistory.subList(3, targetHistory.size).clear()
        }
        val targetHistoryJson = GsonUtil.toJSON(targetHistory)
        HeadsetTranslateLanguageSp.getInstance().putValue("aissfyg_key_headset_target_recent_history_mode_touch", targetHistoryJson)
    }
    
    private fun showCurSourceLanguageName() {
        viewModel?.let {
            it.sourceLanguage.value?.let { sourceLang ->
                binding?.tvSourceLanguage?.text = sourceLang.name
                showLanguageName(sourceLang.name, true)
                sourceLanguage = sourceLang
            }
        }
    }

    private fun tryStartListening(): Boolean = superTryStartListening()
    
    private fun clearPlayingState() {
        superClearPlayingState()
    }
    
    private fun updateLoadingAnimation(state: Int) {
        superUpdateLoadingAnimation(state)
    }
}
