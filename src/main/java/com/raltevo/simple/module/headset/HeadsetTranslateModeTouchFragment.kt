/*
 * Runs the touch mode of headset translation. The user picks a source and a target language, then
 * taps an area or presses the headset button to dictate, and the recognised text goes to the
 * shared view model for translation. Results appear in a list whose entries can be spoken back.
 * The language observers update the labels, reconfigure the speech handler, and persist choices
 * and short histories to HeadsetTranslateLanguageSp. Recognition results build currentText,
 * recordState gates when listening may start, and TTS download and playback are tracked in
 * currentPlayBean and undone by clearPlayingState. The headset play-control listener added in
 * initView is removed again in onDestroyView.
 */
package com.raltevo.simple.module.headset

import android.Manifest
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.StaticLayout
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeTouchLayoutBinding
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.dialog.HeadsetGuideAnimDialog
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.dialog.VoiceListeningDialog
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.headset.adapter.HeadsetTransModeTouchAdapter
import com.raltevo.simple.module.headset.bluetooth.BluetoothHeadsetManager
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.report.HeadsetReportProvider
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.speech.handler.MicrosoftSpeechHandler
import com.raltevo.simple.speech.handler.RecCallback
import com.raltevo.simple.speech.handler.SpeechHandler
import com.raltevo.simple.speech.handler.param.ParamsBuilder
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.rxLaunch
import com.raltevo.simple.utils.setDebouncingClick
import java.io.File
import kotlinx.coroutines.launch

/**
 * 耳机翻译-触屏模式
 * */
class HeadsetTranslateModeTouchFragment : BaseBindingFragment<FragmentHeadsetTranslateModeTouchLayoutBinding>() {

    /**
     * 源语言历史列表，用于记录用户选择的源语言
     */
    internal val sourceHistory = ArrayList<Language>()

    /**
     * 目标语言历史列表，用于记录用户选择的目标语言
     */
    internal val targetHistory = ArrayList<Language>()

    /**
     * 当前口译的文本，实时更新
     * */
    internal var currentText: String? = ""

    /**
     * 已经确定的文本
     * */
    internal var committedText: String? = ""

    /**
     * 当前识别状态：空闲
     * */
    private val STATE_IDLE = 1

    /**
     * 当前识别状态：监听中
     * */
    internal val STATE_LISTENING = 2

    /**
     * 当前识别状态
     * */
    internal var recordState = STATE_IDLE

    /**
     * 历史列表最大存储容量
     */
    private val maxHistorySize = 5

    /**
     * 识别到的语言
     * */
    private var recognizedLanguage: String? = null

    private val TAG = "HeadsetTranslateModeTouchFragment"

    /**
     * Built lazily on first access, from the store and factory these two providers give. The
     * settings navigation and hasPendingState below rely on reading the same instance again when
     * this fragment returns.
     */
    internal val sharedViewModel by createViewModelLazy(
        HeadsetTranslateViewModel::class,
        TouchFragmentActivityStoreProvider(this),
        factoryProducer = TouchFragmentActivityFactoryProvider(this)
    )

    /**
     * 权限申请弹框
     */
    internal var permissionDialog: PermissionDialog? = null

    /**
     * 录音开始时间，用于上报录音时长
     * */
    private var startTime: Long = 0

    /**
     * 警告弹框
     */
    internal var warnDialog: WarnDialog? = null

    /**
     * 源语言
     * */
    internal var sourceLanguage: Language? = null

    /**
     * 目标语言
     * */
    internal var targetLanguage =
        YDSupportLang.findLanguage("en", ApplicationUtils.getString(R.string.ts_main_english))

    /**
     * 当前播放的条目
     * */
    internal var currentPlayBean = CurrentHeadsetPlayBean(-1, null)

    override fun getLayoutId(): Int = R.layout.fragment_headset_translate_mode_touch_layout

    /**
     * Observers are registered before the saved languages are posted into mPendingStateC and
     * mPendingStateD, so the restored values take the same path as later picks: label, speech
     * handler, prefs and history.
     */
    override fun initView(view: View) {
        // A change of the headset state stops any download or playback in progress; a disconnect
        // also shows the warning.
        val pendingStateE = sharedViewModel.langPair
        pendingStateE.observe(viewLifecycleOwner) {
            clearPlayingState()
            HeadsetWarnObserver(this)(it)
        }
        // Both collectors run in the view lifecycle scope, so they stop with the view and start
        // again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            observeTransData(this@HeadsetTranslateModeTouchFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeTransList(this@HeadsetTranslateModeTouchFragment)
        }

        sharedViewModel.findHistory()

        // Both observers are wrapped in TouchFragmentObserverAdapter and are tied to the view
        // lifecycle.
        sharedViewModel.autoEndPickUpVoice.observe(viewLifecycleOwner, TouchFragmentObserverAdapter(TouchFragmentAutoObserver(this)))
        sharedViewModel.fontSize.observe(viewLifecycleOwner, TouchFragmentObserverAdapter(TouchFragmentSizeObserver(this)))

        // Target changes update only targetLanguage here; updateLanguage does the label, handler,
        // persistence and history work.
        sharedViewModel.mPendingStateD.observe(viewLifecycleOwner) { language ->
            targetLanguage = language
            updateLanguage(language, false)
        }
        // Same as above for the source side; the swap button and the language dialog both reach
        // this by setting the value.
        sharedViewModel.mPendingStateC.observe(viewLifecycleOwner) { language ->
            sourceLanguage = language
            updateLanguage(language, true)
        }

        // 读取上次选择的源语言和目标语言
        val systemLanguage = HeadsetTranslateViewModel.getLowerCaseSystemLanguage()
        LogHelper.logInfo(sharedViewModel.tag)
        val sourceJson = HeadsetTranslateLanguageSp.getPrefs()
            .getString("aissfyg_key_headset_source_current_language_mode_touch", "")
        // With no saved source, the system language is looked up and the Chinese name string is
        // passed to findLanguage along with it. Otherwise the stored JSON is read back as a
        // Language.
        sharedViewModel.mPendingStateC.value = if (sourceJson.isEmpty()) {
            YDSupportLang.findLanguage(systemLanguage, ApplicationUtils.getString(R.string.yd_zh_chs))
        } else {
            GsonUtil.fromJson(Language::class.java, sourceJson)
        }
        // The default for the target is the JSON of an English Language, so fromJson always gets a
        // value here even on first launch.
        val targetJson = HeadsetTranslateLanguageSp.getPrefs().getString(
            "aissfyg_key_headset_target_current_language_mode_touch",
            GsonUtil.toJson(Language("en", ApplicationUtils.getString(R.string.ts_main_english)))
        )
        sharedViewModel.mPendingStateD.value = GsonUtil.fromJson(Language::class.java, targetJson)

        // Saved histories replace the in-memory lists only when non-empty; an empty string leaves
        // whatever entries the lists already hold.
        lifecycleScope.launch {
            val prefs = HeadsetTranslateLanguageSp.getPrefs()
            val sourceHistoryJson = prefs.getString("aissfyg_key_headset_source_recent_history_mode_touch", "")
            if (sourceHistoryJson.isNotEmpty()) {
                sourceHistory.clear()
                sourceHistory.addAll(GsonUtil.fromJson(Array<Language>::class.java, sourceHistoryJson))
            }
            val targetHistoryJson = prefs.getString("aissfyg_key_headset_target_recent_history_mode_touch", "")
            if (targetHistoryJson.isNotEmpty()) {
                targetHistory.clear()
                targetHistory.addAll(GsonUtil.fromJson(Array<Language>::class.java, targetHistoryJson))
            }
        }
        // The top status-bar inset becomes top padding of h; the insets are returned unconsumed so
        // other listeners still see them.
        binding?.h?.let { bar ->
            ViewCompat.setOnApplyWindowInsetsListener(bar) { _, insets ->
                bar.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
                insets
            }
        }
        // A tap on the play control first resets any earlier item, then marks this one as pending
        // and downloading and redraws it. loadListener starts playback when the file for the same
        // dstContent arrives; a null dstCode is passed as an empty string.
        adapter.playClickListener = object : HeadsetTransModeTouchAdapter.OnPlayClickListener {
          override fun onPlayClick(position: Int, bean: HeadsetTransBean) {
            clearPlayingState()
            currentPlayBean = CurrentHeadsetPlayBean(position, bean)
            bean.isPendPlay = true
            bean.isDowning = true
            adapter.notifyItemChanged(position)
            TtsUpLoadManger.load(requireContext(), bean.dstCode ?: "", bean.dstContent, loadListener)
          }
        }
        binding?.d?.adapter = adapter
        binding?.d?.itemAnimator?.apply {
            if (this is SimpleItemAnimator) {
                supportsChangeAnimations = false
            }
        }
        // Clearing the animator makes rebinding after notifyItemChanged update rows in place,
        // which the play-state redraws rely on.
        binding?.d?.itemAnimator = null  // 禁用动画
        binding?.d?.layoutManager = LinearLayoutManager(context)
        // currentIndex is posted as 1 before navigating to the settings destination.
        binding?.e?.let {
            setDebouncingClick(500L, it) {
                sharedViewModel.currentIndex.postValue(1)
                findNavController().navigate(R.id.headset_translate_settings_fragment)
            }
        }

        // The swap runs only when a source is set. Writing both LiveData values lets the observers
        // relabel, persist and record history for each side.
        binding?.a?.let {
            setDebouncingClick(500L, it) {
                // 交换源语言和目标语言
                sourceLanguage?.let { source ->
                    sharedViewModel.mPendingStateC.value = targetLanguage
                    sharedViewModel.mPendingStateD.value = source
                }
            }
        }

        binding?.c?.setOnClickListener {
            activity?.finish()
        }

        // Language pickers are blocked while recordState is STATE_LISTENING, so the languages
        // cannot change mid-dictation.
        binding?.f?.let {
            setDebouncingClick(500L, it) {
                if (recordState != STATE_LISTENING) showChoiceLangDialog("source_language", true)
            }
        }

        binding?.g?.let {
            setDebouncingClick(500L, it) {
                if (recordState != STATE_LISTENING) showChoiceLangDialog("target_language", false)
            }
        }

        // A tap on either area runs the gates in order (permissions, network, free quota, login)
        // before listening starts for that side.
        binding?.i?.setDebouncingClick(500L, HeadsetTranslateClickListener(this))
        binding?.j?.setDebouncingClick(500L, HeadsetTranslateClickListener(this))

        //判断是首次进入还是跳转进入
        if (sharedViewModel.hasPendingState) {
            // A pending state means the fragment was re-entered through navigation; the flag is
            // consumed and no guide is shown.
            sharedViewModel.hasPendingState = false
        } else {
            // The guide dialog is shown in mode 1 only while the first-enter flag is still true,
            // which is its default.
            if (HeadsetTranslateLanguageSp.getPrefs().getBoolean("aissfyg_key_is_first_enter_touch_mode", true)) {
                HeadsetGuideAnimDialog(requireContext()).apply {
                    mode = 1
                    dismissCallback = TouchFragmentGuideDismiss
                }.show()
            }
        }
        // Does nothing when any of the record, storage or Bluetooth permissions is missing.
        startSpeechRecognition()
        val player = MediaPlayer()
        player.start()
        player.stop()
        player.release()

        //添加耳机说话按钮和耳机健逻辑
        BluetoothHeadsetManager.getInstance().playControlListeners.add(playControlListener)
    }

    /**
     * Because the handler is created lazily, recCallback, which is declared further down, is
     * already initialised when MicrosoftSpeechHandler receives it.
     */
    private val speechHandlerLazy = lazy { MicrosoftSpeechHandler(recCallback) }

    fun getSpeechHandler(): SpeechHandler = speechHandlerLazy.value

    /**
     * A null name leaves both labels as they are. k shows the source name and l shows the target
     * name.
     */
    fun showLanguageName(name: String?, isSource: Boolean) {
        if (name != null) {
            LogHelper.logInfo(TAG)
            when {
                isSource -> binding?.k?.text = name
                else -> binding?.l?.text = name
            }
        }
    }

    /**
     * Languages with no entry in langCodeToLocale still get the label, the saved preference and
     * the history update. Only the speech-handler calls are skipped for them.
     */
    fun updateLanguage(language: Language, isSource: Boolean) {
        if (isSource) {
            binding?.f?.text = language.name
            val speechCode = SpeechLangManager.langCodeToLocale[language.language]
            speechCode?.let {
                getSpeechHandler().setLanguage(speechCode)
                getSpeechHandler().start(requireActivity())
            }
            showLanguageName(language.name, true)

            // 持久化选择
            HeadsetTranslateLanguageSp.getPrefs().putString("aissfyg_key_headset_source_current_language_mode_touch", GsonUtil.toJson(language))
            addToHistory(language, sourceHistory)
        } else {
            binding?.g?.text = language.name
            val speechCode = SpeechLangManager.langCodeToLocale[language.language]
            speechCode?.let {
                getSpeechHandler().speak(speechCode)
                getSpeechHandler().start(requireActivity())
            }
            showLanguageName(language.name, false)
            // 持久化选择
            HeadsetTranslateLanguageSp.getPrefs().putString("aissfyg_key_headset_target_current_language_mode_touch", GsonUtil.toJson(language))
            addToHistory(language, targetHistory)
        }
    }

    /**
     * Texts and playback are reset and the recent histories are saved before the handler is
     * destroyed and the headset listener is removed. super.onDestroyView runs last, so binding and
     * adapter are still usable during these steps.
     */
    override fun onDestroyView() {
        currentText = ""
        committedText = ""
        clearPlayingState()
        try {
            // Detaching the listener keeps a late player event from reaching this fragment after
            // its view is gone; any exception from the manager is ignored.
            TtsPlayerManager.getInstance().player.listener = null
        } catch (e: Exception) {

        }

        // 保存最近使用的语言列表
        HeadsetTranslateLanguageSp.getPrefs().putString(
            "aissfyg_key_headset_source_recent_history_mode_touch", GsonUtil.toJson(sourceHistory)
        )
        HeadsetTranslateLanguageSp.getPrefs().putString(
            "aissfyg_key_headset_target_recent_history_mode_touch", GsonUtil.toJson(this.targetHistory)
        )
        getSpeechHandler().onDestroy()
        permissionDialog?.dismiss()

        // 移除 playControlListener 监听
        val listeners = BluetoothHeadsetManager.getInstance().playControlListeners
        if (listeners.contains(playControlListener)) {
            listeners.remove(playControlListener)
        }

        super.onDestroyView()
    }

    /**
     * Leaving the screen ends a recording in progress and reports its duration.
     */
    override fun onPause() {
        super.onPause()
        stopRecording()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Needs a context, so it may be first touched only once the fragment is attached; initView is
     * its first use.
     */
    internal val adapter by lazy { HeadsetTransModeTouchAdapter(requireContext()) }

    internal fun requestStoragePermission(fragment: Fragment) {
        val internalHandler = when (fragment) {
            is LikePermissionDecDialog -> true
            else -> false
        }
        LogHelper.logVerbose(TAG)
        // The permission is requested through the given fragment, which may be a dialog, and the
        // outcome goes to TouchFragmentPermissionCallback.
        PermissionX.init(fragment).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(TouchFragmentPermissionCallback(this, fragment, 1))
    }

    /**
     * Returns true only when it moves the state from idle to listening and the handler reports
     * support. It also stamps startTime for stopRecording's duration report and clears both texts
     * so the new utterance starts empty.
     */
    internal fun tryStartListening(): Boolean {
        if (recordState == STATE_IDLE) {
            val canStart = getSpeechHandler().isSupported()
            if (canStart) {
                startTime = System.currentTimeMillis()

                HeadsetReportProvider.reportHeadsetEvent("headset_mode_touch", null)
                recordState = STATE_LISTENING
                committedText = ""
                currentText = ""
                return true
            }
        }
        return false
    }

    /**
     * Acts only while the handler is still recognising, so a call while idle changes nothing. The
     * duration is in milliseconds: with startTime 10000 and now 13500 it reports "3500". Resetting
     * startTime to 0 stops a second call from reporting again.
     */
    internal fun stopRecording() {
        val stopped = getSpeechHandler().isRecognizing()

        if (stopped) {
            if (startTime != 0L) {
                val duration = System.currentTimeMillis() - startTime
                val bundle = Bundle().apply {
                    putString("stop", duration.toString())
                }
                // 上报事件并携带停留时间
                HeadsetReportProvider.reportHeadsetEvent("headset_mode_touch", bundle)
                // 重置计时器
                startTime = 0
            }
            // recordState returns to idle only in this branch. If the handler has already stopped
            // recognising, the state stays at listening.
            recordState = STATE_IDLE
        }
    }

    /**
     * Keeps most recent first, capped at maxHistorySize. Adding F to [A,B,C,D,E] gives
     * [F,A,B,C,D,E], then E is dropped. Adding C to [F,A,B,C,D] moves it to the front:
     * [C,F,A,B,D]. Membership uses Language equality.
     */
    internal fun addToHistory(language: Language, historyList: ArrayList<Language>) {
        if (historyList.contains(language)) {
            if (historyList.remove(language)) {
                historyList.add(0, language)  // 移动到队首
            }
            return
        }

        historyList.add(0, language)
        if (historyList.size > maxHistorySize) {
            historyList.removeLast()
        }
    }

    internal fun startSpeechRecognition() {
        val activity = activity ?: return
        // 检查录音权限
        val hasRecordPerm = PermissionX.isGranted(activity, Manifest.permission.RECORD_AUDIO)
        val hasStorePerm = PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // From API 31 (S) the runtime Bluetooth permission is BLUETOOTH_CONNECT; older releases
        // check BLUETOOTH.
        val hasBluetoothPerm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionX.isGranted(activity, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            PermissionX.isGranted(activity, Manifest.permission.BLUETOOTH)
        }

        if (!hasRecordPerm || !hasStorePerm || !hasBluetoothPerm) {
            return
        }

        // The auto-end setting defaults to on. When on, a default ParamsBuilder is passed; when
        // off, null is passed.
        val ifOpen = HeadsetTranslateLanguageSp.getPrefs().getBoolean("aissfyg_key_auto_end_pick_up_voice", true)
        if (ifOpen) {
            val param = ParamsBuilder()
            getSpeechHandler().setParams(param)
        } else {
            getSpeechHandler().setParams(null)
        }
        getSpeechHandler().start(activity)
    }

    private val recCallback = object : RecCallback {

        override fun onAsrStart() {
            //识别开始
            LogHelper.logInfo(TAG)
        }

        // Final results are appended to committedText, and partial results are shown on top of it
        // without being kept. With committedText "Hi." a partial "How" gives currentText "Hi.How",
        // and a later final "How are" makes both texts "Hi.How are". A null result counts as an
        // empty string.
        override fun onAsrResult(result: String?, raw: String?, language: String?, isFinal: Boolean) {
            LogHelper.logVerbose(TAG)
            val transcriptText = result ?: ""
            // Stored as reported by the recogniser, a locale, and mapped to an app code only when
            // the translate button is pressed in headset mode.
            recognizedLanguage = language
            if (isFinal) {
                currentText = committedText + transcriptText
                committedText = currentText
            } else {
                currentText = committedText + transcriptText
            }
            voiceListeningDialog?.let { dialog ->

                dialog.apply {
                    currentText?.let { text ->
                        tvLine1?.run {
                            this.text = text
                            // The first line's end is measured with tvLine1's own paint and inner
                            // width. With no paint the index is 0, so tvLine2 receives the whole
                            // text.
                            val line1StartIndex = paint?.let {
                                val availableWidth = measuredWidth - paddingLeft - paddingRight
                                val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, it, availableWidth).build()
                                staticLayout.getLineVisibleEnd(0)
                            } ?: 0

                            val line2StartIndex = line1StartIndex
                            val line2EndIndex = text.length
                            // tvLine2 is written only when the text runs past the first line;
                            // otherwise it keeps whatever it showed before.
                            if (line2EndIndex > line2StartIndex) {
                                tvLine2?.text = text.subSequence(line2StartIndex, line2EndIndex)
                            }
                        }
                    }
                }
            }

        }

        override fun onAsrEnd() {

        }

        override fun onAsrStop() {
            LogHelper.logInfo(TAG)
        }
    }

    internal var clickedView: View? = null
    internal var voiceListeningDialog: VoiceListeningDialog? = null
    private var translateOnResult = false

    /**
     * Handles a headset button press. Record and storage permissions, then VIP or free quota, then
     * login are checked in that order, and the first one that fails stops the press. Unlike
     * startSpeechRecognition, the Bluetooth permission is not checked here.
     */
    val playControlListener: BluetoothHeadsetManager.OnPlayControlListener = object : BluetoothHeadsetManager.OnPlayControlListener {
        override fun onPlayControl() {
            // 触发说话的逻辑
            LogHelper.logVerbose(TAG)

            val hasRecordPerm = PermissionX.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO)
            val hasStorePerm = PermissionX.isGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)

            if (!hasRecordPerm || !hasStorePerm) {
                checkRecordPermission()
                return
            }

            if (!AppUserManager.isVip() && !TextLanguageManager.getInstance().isFreeQuotaAvailable) {
                activity?.let { VipLauncherManager.launch(it) }
                return
            }

            if (!UserManager.isLogin()) {
                AppUserManager.doLogin(requireActivity())
                return
            }

            // 停止当前播放（如果有）
            if (currentPlayBean.data?.isPlaying == true) {
                // 直接调用播放器的停止方法
                stopTtsPlayback()
                // The flag is cleared and the row redrawn only when an item position is known.
                currentPlayBean.data?.isPlaying = false
                if (currentPlayBean.pos != -1) {
                    adapter.notifyItemChanged(currentPlayBean.pos)
                }
            }

            if (HeadsetTranslateLanguageSp.getPrefs().getBoolean("aissfyg_key_is_open_connect_tip", false)) {
                BluetoothScoManager.playTipSound()
            }

            // Set before listening, so the next translate-button press chooses its direction from
            // the recognised language instead of from the tapped area.
            translateOnResult = true
            // When already listening, SCO and the recogniser are left as they are and only the
            // dialog is shown again.
            if (recordState != STATE_LISTENING) {
                clearPlayingState()
                // The wearer speaks into the headset: its microphone is used.
                BluetoothScoManager.startSco()
                tryStartListening()
            }
            // 显示录音对话框
            if (voiceListeningDialog == null) {
                // The dialog is created once with empty arguments and reused on later presses.
                voiceListeningDialog = VoiceListeningDialog().apply { arguments = Bundle() }
            }
            voiceListeningDialog?.showDialog(childFragmentManager, voiceListenerCallback)
        }

    }

    /**
     * The chain is record permission, then storage permission, then startSpeechRecognition, each
     * asked under its explanation dialog. A denial at either step opens the permission dialog.
     */
    internal fun checkRecordPermission() {
        rxLaunch(lifecycleScope, CheckRecordPermissionBlock(this))
    }

    /**
     * Any dialog still showing is dismissed before a new one is built, so only one is open at a
     * time. Only the exact string "RECORD_AUDIO" selects the record texts; any other value selects
     * the storage texts.
     */
    internal fun showPermissionDialog(fragment: Fragment, permission: String) {
        permissionDialog?.takeIf { it.isShowing }?.dismiss()
        context?.let {
            permissionDialog = PermissionDialog(it)
            permissionDialog?.listener = TouchFragmentPermissionClickListener(fragment, this)
            permissionDialog?.show()

            permissionDialog?.setSubtitle(
                getString(
                    if (permission == "RECORD_AUDIO") R.string.ts_record_perm_title else R.string.ts_store_perm_title
                )
            )

            permissionDialog?.setTitle(
                getString(
                    if (permission == "RECORD_AUDIO") R.string.ts_record_perm_info else R.string.ts_store_perm_info
                )
            )
        }
    }

    /**
     * An empty history is seeded with the current language so the dialog always receives at least
     * one entry. This requires sourceLanguage to be set.
     */
    private fun showChoiceLangDialog(tag: String, isSource: Boolean) {
        val dialog = SimLangChoiceDialog.newInstance("from_page_headset_page", isSource)
        if (sourceHistory.isEmpty()) {
            sourceHistory.add(sourceLanguage!!)
        }
        if (targetHistory.isEmpty()) {
            targetHistory.add(targetLanguage)
        }
        dialog.selectedCallback = TouchFragmentLanguageCallback(this, isSource)
        val list = if (!isSource) targetHistory else sourceHistory
        dialog.showDialog(childFragmentManager, tag, list)
    }

    /**
     * What VoiceListeningDialog calls back: onClick when its translate button is tapped, and
     * fragment to stop the recording and clear the texts when it is dismissed.
     */
    open inner class VoiceCallback : VoiceListeningDialog.VoiceListenerDialogCallback {
        val fragment = this@HeadsetTranslateModeTouchFragment
        open fun onClick() {}
    }

    internal val voiceListenerCallback = object : VoiceCallback() {

        override fun onClick() {
            // True only when the remembered clicked view is the source area; it picks the
            // direction when the text is not from a headset press.
            val isLeftTrue = clickedView?.id == R.id.voiceSourceArea

            // Nothing is sent unless listening; an empty transcript only shows a toast.
            if (recordState == STATE_LISTENING) {
                LogHelper.logInfo(TAG)
                if (currentText.isNullOrEmpty()) {
                    ToastUtils.showToastRes(R.string.ts_no_listen_empty)
                } else {
                    sourceLanguage?.let { source ->

                        if (translateOnResult) {
                            // 根据识别到的语言决定翻译方向: the recogniser reports a locale
                            // (en-US), mapped to the app's code (en) as the free mode does.
                            val recognizedCode = SpeechLangManager.localeToLangCode[recognizedLanguage]
                            // Example: source zh, target en, recogniser reports en-US, which maps
                            // to en, so the target branch runs with false. A code matching neither
                            // language translates nothing, yet the flag is still cleared below.
                            when {
                                recognizedCode == source.language -> {
                                    sharedViewModel.translate(currentText!!, source, targetLanguage, true) {
                                        binding?.d?.let { list ->
                                            if (adapter.itemCount > 0) list.smoothScrollToPosition(adapter.itemCount - 1)
                                        }
                                    }
                                }

                                recognizedCode == targetLanguage.language -> {
                                    sharedViewModel.translate(currentText!!, source, targetLanguage, false) {
                                        binding?.d?.let { list ->
                                            if (adapter.itemCount > 0) list.smoothScrollToPosition(adapter.itemCount - 1)
                                        }
                                    }
                                }
                            }
                            translateOnResult = false
                        } else {
                            // A tap on an area sends true for the source area and false otherwise.
                            // Every translate callback scrolls to the last row when the list has
                            // any items.
                            sharedViewModel.translate(currentText!!, source, targetLanguage, isLeftTrue) {
                                binding?.d?.let { list ->
                                    if (adapter.itemCount > 0) list.smoothScrollToPosition(adapter.itemCount - 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Results count only for the current item: the first argument must equal its dstContent, so a
     * late download for another row is ignored. The row is redrawn even when the item is no longer
     * pending.
     */
    internal val loadListener = object : TtsUpLoadManger.LoadEventListener() {
        override fun onSuccess(path: String, url: String) {
            if (path == currentPlayBean.data?.dstContent) {
                if (currentPlayBean.data?.isPendPlay == true) {
                    currentPlayBean.data?.isPlaying = true
                    currentPlayBean.data?.isDowning = false
                    currentPlayBean.data?.isPendPlay = false

                    // Any running playback is stopped before the new URL plays; without a context,
                    // nothing is played.
                    url?.let {
                        stopTtsPlayback()
                        context?.let { con ->
                            TtsPlayerManager.getInstance().play(con, url, playListener)
                        }
                    }
                }

                if (currentPlayBean.pos != -1) {
                    if (currentPlayBean.data?.isLeft == true) {
                        adapter.notifyItemChanged(currentPlayBean.pos)
                    } else {
                        adapter.notifyItemChanged(currentPlayBean.pos)
                    }
                }
            }
        }

        // The partly downloaded file is removed so the next tap downloads it again, and the row
        // returns to its idle state.
        override fun onFailed(path: String?) {
            path?.let { TtsFileUtils.deleteTtsFile(context, File(it)) }
            resetPlayState()
        }
    }
    /**
     * Both outcomes reset the current item's flags; only an error also deletes the cached file.
     */
    private val playListener = object : MyPlayer.PlayEventListener() {

        // The cached file is named by the voice of dstCode and the MD5 of dstContent. Deleting it
        // forces a fresh download on the next play.
        override fun onError2() {
            val file = TtsUpLoadManger.getTtsFile(
                context, currentPlayBean.data?.dstCode, currentPlayBean.data?.dstContent
            )
            TtsFileUtils.deleteTtsFile(context, file)
            resetPlayState()
        }

        override fun onComplete() {
            resetPlayState()
        }
    }

    /**
     * Clears the flags of the current item and redraws its row, but keeps pos, so the same row can
     * still be referred to.
     */
    private fun resetPlayState() {
        currentPlayBean.data?.isPlaying = false
        currentPlayBean.data?.isDowning = false
        currentPlayBean.data?.isPendPlay = false
        if (currentPlayBean.pos != -1) {
            adapter.notifyItemChanged(currentPlayBean.pos)
        }
    }

    /**
     * Exceptions from the player manager are ignored, so callers can stop at any time, even when
     * nothing is playing.
     */
    internal fun stopTtsPlayback() {
        try {
            TtsPlayerManager.getInstance().stop()
        } catch (e: Exception) {
        }
    }

    /**
     * Stronger than resetPlayState: it also cancels a pending download, stops the player, resets
     * the Lottie views of every bound holder and forgets the position. Setting progress to 1.0 and
     * showing only the end view leaves each row in its finished look.
     */
    internal fun clearPlayingState() {
        TtsUpLoadManger.cancelLoad()
        stopTtsPlayback()
        currentPlayBean.data?.isPendPlay = false
        currentPlayBean.data?.isDowning = false
        currentPlayBean.data?.isPlaying = false
        // 还原所有已绑定条目的播放动画
        for (holder in adapter.boundHolders) {
            if (holder is HeadsetTransModeTouchAdapter.BaseVoiceHolder) {
                val lottieView: LottieAnimationView = holder.playVoiceAnimation
                lottieView.cancelAnimation()
                lottieView.progress = 1.0f
                holder.loadingAnimation.alpha = 0.0f
                holder.playVoiceAnimation.alpha = 0.0f
                holder.playEndAnimation.alpha = 1.0f
            }
        }
        currentPlayBean.pos = -1
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Static entry point that forwards to the instance method, for callers holding only a
         * fragment reference.
         */
        fun requestStoragePermission(fragment: Fragment, touchFragment: HeadsetTranslateModeTouchFragment) =
            touchFragment.requestStoragePermission(fragment)
    }
}
