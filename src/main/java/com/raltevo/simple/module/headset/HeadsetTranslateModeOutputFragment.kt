package com.raltevo.simple.module.headset

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.subscribe.UserManager
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.dialog.HeadsetGuideAnimDialog
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.headset.adapter.HeadsetTransAdapter
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.report.HeadsetReportProvider
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.speech.handler.MicrosoftSpeechHandler
import com.raltevo.simple.speech.handler.RecCallback
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.rxLaunch
import com.raltevo.simple.utils.setDebouncingClick
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeOutputLayoutBinding
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.abs

/**
 * Posted to currentIndex when the "headset disconnected" warning of this page closes; the page
 * then goes back to the connection page.
 */
internal const val HEADSET_FRAGMENT_FINISH = 4

/**
 * 耳机翻译-对外模式: the user speaks on the headset side (left, source language), the other person on
 * the phone side (right, target language). Each side lists the conversation; a translation of the
 * user is played on the phone's speaker, one of the other person in the headset.
 */
class HeadsetTranslateModeOutputFragment : BaseBindingFragment<FragmentHeadsetTranslateModeOutputLayoutBinding>() {

    val TAG = "HeadsetTranslateModeOutputFragment"

    internal val viewModel by createViewModelLazy(
        HeadsetTranslateViewModel::class,
        ActivityViewModelStoreGetter(this),
        factoryProducer = ActivityViewModelProviderFactoryGetter(this)
    )

    internal var warnDialog: WarnDialog? = null

    private var permissionDialog: PermissionDialog? = null

    /** Recently chosen languages, most recent first, at most [maxHistorySize]. */
    internal val sourceHistoryList = ArrayList<Language>()
    internal val targetHistoryList = ArrayList<Language>()
    private val maxHistorySize = 5

    internal var sourceLanguage: Language? = null
    internal var targetLanguage: Language =
        YDSupportLang.findLanguage("en", ApplicationUtils.getString(R.string.ts_main_english))

    /** What is being recognized on each side: the committed part and the whole text so far. */
    internal var sourceText = ""
    internal var sourceBaseText = ""
    internal var targetText = ""
    internal var targetBaseText = ""

    private val idleState = 1
    internal val recordingState = 2
    internal var recordState = idleState

    /** The side being recorded: true for the headset (source) side. */
    private var recordingLeft = true
    private var startTime = 0L

    /** The area tapped last; recording for it starts once the permissions are held. */
    private var pendingArea: View? = null

    internal var currentPlayBean = CurrentPlayBean(-1, null, true)

    /** The headset side shows what the user said, the phone side its translation. */
    val headsetAdapter by lazy { HeadsetTransAdapter(requireContext(), true) }
    val phoneAdapter by lazy { HeadsetTransAdapter(requireContext(), false) }

    val speechHandler by lazy { MicrosoftSpeechHandler(recCallback) }

    private var downX = 0f
    private var downY = 0f

    override fun getLayoutId(): Int = R.layout.fragment_headset_translate_mode_output_layout

    override fun initView(view: View) {
        binding?.viewStatus?.let { bar ->
            ViewCompat.setOnApplyWindowInsetsListener(bar) { _, insets ->
                bar.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
                insets
            }
        }
        binding?.back?.setDebouncingClick(500L, BackPressListener(this))
        binding?.settings?.setDebouncingClick(500L, SettingsNavigationListener(this))
        binding?.tvSourceLanguage?.setDebouncingClick(500L, SourceRecordClickListener(this))
        binding?.tvTargetLanguage?.setDebouncingClick(500L, TargetRecordClickListener(this))
        binding?.ivSwap?.setDebouncingClick(500L) {
            // Swapped only while not recording, through the same observers as a choice.
            val source = sourceLanguage
            if (source != null && recordState != recordingState) {
                setLanguage(targetLanguage, true)
                setLanguage(source, false)
            }
        }

        headsetAdapter.playClickListener = LoginGatedPlayClickListener(this)
        phoneAdapter.playClickListener = TtsPlayClickListener(this)
        binding?.headsetRecyclerView?.apply {
            adapter = headsetAdapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            setOnTouchListener(SpeakAreaTouchListener(this@HeadsetTranslateModeOutputFragment))
        }
        binding?.phoneRecyclerView?.apply {
            adapter = phoneAdapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            setOnTouchListener(SpeakAreaRecordTouchListener(this@HeadsetTranslateModeOutputFragment))
        }

        viewModel.langPair.observe(viewLifecycleOwner, LifecycleObserverAdapter(BluetoothStateObserver(this)))
        viewModel.currentIndex.observe(viewLifecycleOwner) {
            if (it == HEADSET_FRAGMENT_FINISH) {
                viewModel.currentIndex.value = -1
                activity?.onBackPressed()
            }
        }
        viewModel.autoEndPickUpVoice.observe(viewLifecycleOwner, LifecycleObserverAdapter(AutoPlayObserver(this)))
        viewModel.rotateTopScreen.observe(viewLifecycleOwner, LifecycleObserverAdapter(RotateObserver(this)))
        viewModel.fontSize.observe(viewLifecycleOwner, LifecycleObserverAdapter(SizeObserver(this)))
        viewModel.sourceIndex.observe(viewLifecycleOwner, LifecycleObserverAdapter(SpeakerStateObserver(this)))
        viewModel.mPendingStateA.observe(viewLifecycleOwner, LifecycleObserverAdapter(SourceLanguageListener(this)))
        viewModel.mPendingStateB.observe(viewLifecycleOwner, LifecycleObserverAdapter(TargetLanguageListener(this)))
        viewLifecycleOwner.lifecycleScope.launch { observeHistoryLifecycle() }
        viewLifecycleOwner.lifecycleScope.launch { observeTransDataLifecycle() }
        viewModel.findHistoryModeOutput()

        // The last languages, or the system language and English the first time.
        val prefs = HeadsetTranslateLanguageSp.getInstance()
        val sourceJson = prefs.getString(KEY_SOURCE_LANGUAGE, "")
        viewModel.mPendingStateA.value = if (sourceJson.isEmpty()) {
            YDSupportLang.findLanguage(
                HeadsetTranslateViewModel.getLowerCaseSystemLanguage(),
                ApplicationUtils.getString(R.string.yd_zh_chs)
            )
        } else {
            GsonUtil.fromJson(Language::class.java, sourceJson)
        }
        val targetJson = prefs.getString(KEY_TARGET_LANGUAGE, "")
        viewModel.mPendingStateB.value =
            if (targetJson.isEmpty()) targetLanguage else GsonUtil.fromJson(Language::class.java, targetJson)
        loadHistoryLists(lifecycleScope)

        // Coming back from the settings shows no guide.
        if (viewModel.hasPendingState) {
            viewModel.hasPendingState = false
        } else if (prefs.getBoolean("aissfyg_key_is_first_enter_output_mode", true)) {
            HeadsetGuideAnimDialog(requireContext()).apply {
                mode = HeadsetGuideAnimDialog.DEFAULT_MODE
                dismissCallback = MarkGuideSeenAction()
            }.show()
        }
        startListeningIfPermitted()
    }

    /**
     * Shows the chosen language through the page's language observers and keeps it for the next
     * visit.
     */
    fun setLanguage(language: Language, isSource: Boolean) {
        if (isSource) {
            viewModel.mPendingStateA.value = language
            HeadsetTranslateLanguageSp.getInstance().putString(KEY_SOURCE_LANGUAGE, GsonUtil.toJson(language))
        } else {
            viewModel.mPendingStateB.value = language
            HeadsetTranslateLanguageSp.getInstance().putString(KEY_TARGET_LANGUAGE, GsonUtil.toJson(language))
        }
        activity?.let { speechHandler.start(it) }
    }

    /**
     * Most recent first, at most [maxHistorySize]; a language already listed moves to the front.
     */
    fun addToHistory(language: Language, historyList: ArrayList<Language>) {
        historyList.remove(language)
        historyList.add(0, language)
        if (historyList.size > maxHistorySize) {
            historyList.removeAt(historyList.size - 1)
        }
    }

    fun showChoiceLangDialog(tag: String, isSource: Boolean) {
        val dialog = SimLangChoiceDialog.newInstance("from_page_headset_page", isSource)
        if (sourceHistoryList.isEmpty()) sourceLanguage?.let { sourceHistoryList.add(it) }
        if (targetHistoryList.isEmpty()) targetHistoryList.add(targetLanguage)
        dialog.selectedCallback = LanguageChoiceCallback(this, isSource)
        dialog.showDialog(childFragmentManager, tag, if (isSource) sourceHistoryList else targetHistoryList)
    }

    /**
     * Keeps where a touch went down; the touch itself is left to the list, so it still scrolls.
     */
    fun handleItemTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        }
        return false
    }

    fun isSmallMove(event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        return abs(event.x - downX) < slop && abs(event.y - downY) < slop
    }

    /**
     * A tap on a side: without the record and storage permissions the permission chain starts;
     * otherwise, past the free quota and login, recording for that side starts, or a running
     * recording ends and is translated.
     */
    fun checkRecordPermission(area: View?) {
        val context = context ?: return
        pendingArea = area
        if (!PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO) ||
            !PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            rxLaunch(lifecycleScope, CheckRecordPermBuilder(this))
            return
        }
        if (recordState == recordingState) {
            stopRecording(true)
            return
        }
        if (!AppUserManager.isVip() && !TextLanguageManager.getInstance().isFreeQuotaAvailable) {
            EndRecordAction(this).invoke()
            return
        }
        if (!UserManager.isLogin()) {
            AppUserManager.doLogin(requireActivity())
            return
        }
        stopTtsPlayback()
        val left = area == null || area == binding?.firstSpeakerView
        // The headset side is recorded by the headset's microphone.
        if (left) BluetoothScoManager.startSco()
        if (speechHandler.isSupported()) {
            recordingLeft = left
            recordState = recordingState
            startTime = System.currentTimeMillis()
            HeadsetReportProvider.reportHeadsetEvent("headset_mode_output", null)
            sourceText = ""
            sourceBaseText = ""
            targetText = ""
            targetBaseText = ""
            viewModel.sourceIndex.value = if (recordingLeft) 0 else 1
        }
    }

    /**
     * Prepares recognition once recording, storage and Bluetooth are allowed; does nothing
     * otherwise.
     */
    fun startListeningIfPermitted() {
        val activity = activity ?: return
        val bluetooth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            Manifest.permission.BLUETOOTH
        }
        if (PermissionX.isGranted(activity, Manifest.permission.RECORD_AUDIO) &&
            PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            PermissionX.isGranted(activity, bluetooth)
        ) {
            speechHandler.start(activity)
        }
    }

    /**
     * Ends a running recording; with translate, what was said on that side is translated towards
     * the other side.
     */
    private fun stopRecording(translate: Boolean) {
        if (recordState != recordingState) return
        speechHandler.isRecognizing()
        recordState = idleState
        viewModel.sourceIndex.value = 2
        if (startTime != 0L) {
            val bundle = Bundle().apply { putString("stop", (System.currentTimeMillis() - startTime).toString()) }
            HeadsetReportProvider.reportHeadsetEvent("headset_mode_output", bundle)
            startTime = 0
        }
        val text = if (recordingLeft) sourceText else targetText
        val source = sourceLanguage
        if (translate && text.isNotEmpty() && source != null) {
            viewModel.translate(text, source, targetLanguage, recordingLeft, null)
        }
    }

    private val recCallback = object : RecCallback {
        override fun onAsrStart() {
            LogHelper.logInfo(TAG)
        }

        // Final results are added to the committed text; a partial one only replaces what follows it.
        override fun onAsrResult(result: String?, raw: String?, language: String?, isFinal: Boolean) {
            if (recordState != recordingState) return
            if (recordingLeft) {
                sourceText = sourceBaseText + (result ?: "")
                if (isFinal) sourceBaseText = sourceText
            } else {
                targetText = targetBaseText + (result ?: "")
                if (isFinal) targetBaseText = targetText
            }
        }

        // Reached after the pause that ends speech when auto end is on.
        override fun onAsrEnd() {
            stopRecording(true)
        }

        override fun onAsrStop() {
            LogHelper.logInfo(TAG)
        }
    }

    fun hideStatusViews() {
        binding?.emptyView?.visibility = View.GONE
        binding?.emptyHintView?.visibility = View.GONE
    }

    /**
     * Plays the translation chosen by the result collector: on the phone's speaker for the phone
     * list, in the headset for the headset list.
     */
    fun playCurrentBean() {
        val bean = currentPlayBean.data ?: return
        if (currentPlayBean.isFromLeft) {
            BluetoothScoManager.resetAudioMode()
            playTts(bean, autoPlay = true, fromLeftSection = true)
        } else {
            BluetoothScoManager.enableSpeakerphone { playTts(bean, autoPlay = true, fromLeftSection = false) }
        }
    }

    /**
     * Loads the speech of bean's translation; loadListener plays it when it is still the current
     * item.
     */
    fun playTts(bean: HeadsetTransModeOutputHistoryBean, autoPlay: Boolean, fromLeftSection: Boolean) {
        LogHelper.logInfo(TAG, "autoPlay=$autoPlay")
        bean.isDowning = true
        bean.isPendPlay = true
        notifyCurrent(fromLeftSection)
        context?.let { TtsUpLoadManger.load(it, bean.dstCode ?: "", bean.dstContent, loadListener) }
    }

    private fun notifyCurrent(fromLeft: Boolean = currentPlayBean.isFromLeft) {
        if (currentPlayBean.pos == -1) return
        if (fromLeft) {
            headsetAdapter.notifyItemChanged(currentPlayBean.pos)
        } else {
            phoneAdapter.notifyItemChanged(currentPlayBean.pos)
        }
    }

    fun stopTtsPlayback() {
        try {
            TtsPlayerManager.getInstance().stop()
        } catch (e: Exception) {
        }
    }

    private fun resetPlayState() {
        currentPlayBean.data?.apply {
            isPlaying = false
            isDowning = false
            isPendPlay = false
        }
        notifyCurrent()
    }

    private val loadListener = object : TtsUpLoadManger.LoadEventListener() {
        override fun onSuccess(origin: String, filePath: String) {
            val data = currentPlayBean.data ?: return
            if (origin != data.dstContent || !data.isPendPlay) return
            data.isPlaying = true
            data.isDowning = false
            data.isPendPlay = false
            stopTtsPlayback()
            context?.let { TtsPlayerManager.getInstance().play(it, filePath, playListener) }
            notifyCurrent()
        }

        override fun onFailed(origin: String?) {
            origin?.let { TtsFileUtils.deleteTtsFile(context, File(it)) }
            resetPlayState()
        }
    }

    private val playListener = object : MyPlayer.PlayEventListener() {
        // A broken cached file is deleted so the next play loads it again.
        override fun onError2() {
            val file = TtsUpLoadManger.getTtsFile(context, currentPlayBean.data?.dstCode, currentPlayBean.data?.dstContent)
            TtsFileUtils.deleteTtsFile(context, file)
            resetPlayState()
        }

        override fun onComplete() {
            resetPlayState()
        }
    }

    /**
     * Any open permission dialog is closed first; other types than "RECORD_AUDIO" get the storage
     * texts.
     */
    fun showRecordPermissionDialog(fragment: Fragment, permissionType: String) {
        permissionDialog?.takeIf { it.isShowing }?.dismiss()
        val context = context ?: return
        permissionDialog = PermissionDialog(context).apply {
            listener = RecordPermissionClickListener(fragment, this@HeadsetTranslateModeOutputFragment)
            show()
            val record = permissionType == "RECORD_AUDIO"
            setSubtitle(getString(if (record) R.string.ts_record_perm_title else R.string.ts_store_perm_title))
            setTitle(getString(if (record) R.string.ts_record_perm_info else R.string.ts_store_perm_info))
        }
    }

    override fun onPause() {
        super.onPause()
        stopRecording(false)
    }

    override fun onDestroyView() {
        TtsUpLoadManger.cancelLoad()
        stopTtsPlayback()
        resetPlayState()
        currentPlayBean.pos = -1
        try {
            TtsPlayerManager.getInstance().player.listener = null
        } catch (e: Exception) {
        }
        val prefs = HeadsetTranslateLanguageSp.getInstance()
        prefs.putString("aissfyg_key_headset_source_recent_history", GsonUtil.toJson(sourceHistoryList))
        prefs.putString("aissfyg_key_headset_target_recent_history", GsonUtil.toJson(targetHistoryList))
        speechHandler.onDestroy()
        permissionDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Permission dialog listener of this page: both buttons dismiss the dialog and finish the host
     * activity; cancel first opens the app's settings screen.
     */
    class RecordPermissionClickListener(
        private val dialog: Fragment,
        private val fragment: HeadsetTranslateModeOutputFragment
    ) : PermissionDialog.OnPermClickListener {
        override fun onConfirm() {
            if (dialog is LikePermissionDecDialog) dialog.dismiss()
            fragment.activity?.finish()
        }

        override fun onCancel() {
            if (dialog is LikePermissionDecDialog) dialog.dismiss()
            fragment.context?.let { ApplicationUtils.openAppSettings(it) }
            fragment.activity?.finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private const val KEY_SOURCE_LANGUAGE = "aissfyg_key_headset_source_current_language"
        private const val KEY_TARGET_LANGUAGE = "aissfyg_key_headset_target_current_language"

        /**
         * Storage step of the permission chain, asked from dialog (the explanation on screen);
         * the result goes to OutputFragmentPermissionCallback in its storage mode.
         */
        fun requestStoragePermission(dialog: Fragment, outputFragment: HeadsetTranslateModeOutputFragment) {
            PermissionX.init(dialog).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(OutputFragmentPermissionCallback(outputFragment, dialog, 1))
        }
    }
}
