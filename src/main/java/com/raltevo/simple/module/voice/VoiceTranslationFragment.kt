/*
 * Runs a two-sided voice translation screen. Holding one of two buttons records speech, and
 * releasing it sends the recognized text to the view model for translation in the matching
 * direction; list rows can also be played back as speech. The source and target languages flow
 * through errorLiveData and resultLiveData of VoiceTranslationVM, whose observers apply each value
 * to the labels, the speech handler and preferences, and the same preferences restore them at the
 * next start. The state field gates recording: startRecording acts only from STATE_IDLE and
 * stopRecording only from STATE_RECORDING, while recognition results build text in committedText
 * and recognizedText. Playback state lives in currentPlay and moves from downloading to playing
 * through mLoadListener and mPlayListener, while stopPlayback and resetPlayState clear it.
 */
package com.raltevo.simple.module.voice

import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentVoiceTranslationLayoutBinding
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.module.voice.adapter.VoiceTransAdapter
import com.raltevo.simple.popup.VoiceTransPopup
import com.raltevo.simple.sp.AudioControlSp
import com.raltevo.simple.sp.VoiceTranslatorLanguageSp
import com.raltevo.simple.speech.handler.MicrosoftSpeechHandler
import com.raltevo.simple.speech.handler.RecCallback
import com.raltevo.simple.speech.handler.SpeechHandler
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LanguageUtils
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.database.bean.VoiceTransBean
import voice.VoiceFragmentClickListener
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

class VoiceTranslationFragment : BaseBindingFragment<FragmentVoiceTranslationLayoutBinding>() {
    val TAG: String = "VoiceTranslationFragment"

    /**
     * The owner lambda returns the fragment itself, so the view model is scoped to this fragment
     * rather than shared with the activity.
     */
    val viewModel: VoiceTranslationVM by viewModels({ this })
    /**
     * Source language. While it is null, the swap button does nothing and stopRecordAndTranslate
     * sends no translation and shows no toast.
     */
    var currentLanguage: Language? = null
    /**
     * English until the stored target language arrives through resultLiveData in initView.
     */
    var targetLanguage = Language("en", ApplicationUtils.getString(R.string.ts_main_english))

    /**
     * Recent choices per side, passed to the language dialog for that side; written back to
     * preferences as JSON in onDestroyView.
     */
    val sourceHistory = arrayListOf<Language>()
    val targetHistory = arrayListOf<Language>()

    /**
     * Finalized segments plus the current partial segment; this is the text that gets shown and
     * translated.
     */
    private var recognizedText: String = ""
    /**
     * Finalized segments only; both fields are reset in startRecording.
     */
    private var committedText: String = ""

    private val STATE_IDLE = 1
    val STATE_RECORDING = 2
    /**
     * Starts idle; only startRecording and stopRecording change it.
     */
    var state = STATE_IDLE

    /**
     * Receives recognizer events and mirrors them in the fragment's view and text fields.
     */
    private val mRecCallback = object : RecCallback {
        override fun onAsrStart() {
            LogHelper.logInfo(TAG)
        }

        override fun onAsrEnd() {
            // A low random level from 30 to 40 inclusive marks the end of recognition, in contrast
            // to the 60 to 90 range used for results.
            binding?.j?.setVolume((30..40).random())

        }

        // Partial results replace each other, and a last result is appended for good. Example:
        // committedText "Hi " with partial "wor" gives "Hi wor"; a last result "world" makes both
        // fields "Hi world".
        override fun onAsrResult(result: String?, nBestLex: String?, nBestLexAll: String?, isLast: Boolean) {
            binding?.j?.setVolume((60..90).random())
            // A null result counts as empty, so it only repeats the committed text.
            val text = result ?: ""
            if (isLast) {
                committedText = committedText + text
                recognizedText = committedText
            } else {
                recognizedText = committedText + text
            }
            binding?.o?.text = recognizedText
        }


        override fun onAsrStop() {
            LogHelper.logInfo(TAG)
        }
    }

    /**
     * Created on first use, which is either the permission check below or the first language
     * update.
     */
    private val mSpeechHandler: SpeechHandler by lazy { MicrosoftSpeechHandler(mRecCallback) }

    /**
     * Built on first access. If context is null at that moment, lazy keeps the null and every
     * getAdapter call returns null.
     */
    private val mAdapter by lazy {
        context?.let {
            VoiceTransAdapter(it).apply {
                // After each data update the list jumps to its newest row and the clear-records
                // visibility is recomputed.
                this.onDataUpdated = {
                    binding?.k?.scrollToPosition(itemCount - 1)
                    ClearRecordsVisibilityCallback(this@VoiceTranslationFragment, this).invoke()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_voice_translation_layout
    }

    override fun initView(view: View) {
        // resultLiveData carries the target language and errorLiveData the source. Both observers
        // are attached before the restored values are set below, so those values pass through the
        // same path as later changes.
        viewModel.resultLiveData.observe(viewLifecycleOwner, LambdaObserver {
            it?.let { language ->
                TargetLanguageChangedCallback(this).invoke(language)
                updateLanguage(language, false)
            }
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, LambdaObserver {
            it?.let { language ->
                SourceLanguageChangedCallback(this).invoke(language)
                updateLanguage(language, true)
            }
        })

        // Restore the saved languages; the source side falls back to the system language
        val systemLanguage = LanguageUtils.getSystemLanguage().lowercase(Locale.ROOT)
        LogHelper.logInfo(viewModel.tag)
        val sourceJson = VoiceTranslatorLanguageSp.instance.getString2("voice_source_language", "")
        // An empty stored string means nothing was saved, so the lowercase system language code is
        // paired with a fixed display name string.
        viewModel.errorLiveData.value = if (sourceJson.isEmpty()) {
            Language(systemLanguage, ApplicationUtils.getString(R.string.yd_zh_chs))
        } else {
            GsonUtil.fromJson2(Language::class.java, sourceJson)
        }
        // The default is English serialized to JSON, so a first run decodes to English.
        val targetJson = VoiceTranslatorLanguageSp.instance.getString2(
            "voice_target_language",
            GsonUtil.toJson2(Language("en", ApplicationUtils.getString(R.string.ts_main_english)))
        )
        viewModel.resultLiveData.value = GsonUtil.fromJson2(Language::class.java, targetJson)


        // The lists are cleared before loading, so a repeated initView does not duplicate entries.
        lifecycleScope.launch {
            val sp = VoiceTranslatorLanguageSp.instance
            sourceHistory.clear()
            targetHistory.clear()
            val sourceHistoryJson = sp.getString2("voice_source_recent_history", "")
            if (sourceHistoryJson.isNotEmpty()) {
                // If parsing yields null, the list stays empty.
                GsonUtil.fromJson2(Array<Language>::class.java, sourceHistoryJson)?.let { sourceHistory.addAll(it) }
            }
            val targetHistoryJson = sp.getString2("voice_target_recent_history", "")
            if (targetHistoryJson.isNotEmpty()) {
                GsonUtil.fromJson2(Array<Language>::class.java, targetHistoryJson)?.let { targetHistory.addAll(it) }
            }
        }


        // The recognizer starts here only when both the microphone and storage permissions are
        // already granted.
        activity?.let {
            if (hasPermissions(it)) {
                mSpeechHandler.start(it)
            }
        }


        // Sizes the spacer to the status bar inset and returns the insets unconsumed, so other
        // views still receive them.
        binding?.s?.let { statusBar ->
            ViewCompat.setOnApplyWindowInsetsListener(statusBar) { _, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                statusBar.layoutParams = statusBar.layoutParams.apply { height = top }
                insets
            }
        }

        // After any layout change the list jumps to its last item. The count check avoids
        // scrolling to -1 on an empty list; a list that already shows its last item is left alone,
        // since each scroll lays the list out again and would call this listener without end.
        binding?.c?.viewTreeObserver?.addOnGlobalLayoutListener(ListBottomPaddingLayoutListener(this))
        binding?.c?.viewTreeObserver?.addOnGlobalLayoutListener {
            val count = getAdapter()?.itemCount ?: 0
            if (count > 0 && (binding?.k?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() != count - 1) {
                binding?.k?.scrollToPosition(count - 1)
            }
        }

        // Tapping the active row toggles it off. Any other row stops whatever is active, is marked
        // downloading and pending, and becomes currentPlay; the file request then ends in
        // mLoadListener. dstCode must be non-null or the call throws.
        getAdapter()?.playClickListener = ItemPlayClickListener(this) { bean, position ->
            val wasActive = bean.isPlaying || bean.isDowning
            // Runs before the new row is marked, so only one row is ever active.
            stopPlayback()
            if (!wasActive) {
                bean.isDowning = true
                bean.isPendPlay = true
                currentPlay = CurrentPlayBean(position, bean)
                getAdapter()?.notifyItemChanged(position)
                TtsUpLoadManger.load(requireContext(), bean.dstCode!!, bean.dstContent, mLoadListener)
            }
        }

        binding?.k?.adapter = getAdapter()
        (binding?.k?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Without an animator, the notifyItemChanged calls made by playback redraw rows in place.
        binding?.k?.itemAnimator = null
        binding?.k?.layoutManager = LinearLayoutManager(context)

        // Bundle.getLong returns 0 when the key is absent; the whole argument is null only when
        // the fragment has no arguments.
        viewLifecycleOwner.lifecycleScope.launch {
            CollectTransListTask(this@VoiceTranslationFragment, arguments?.getLong("key_history_id")).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            InitDataTask(this@VoiceTranslationFragment).run()
        }

        viewModel.findHistory()
        lifecycleScope.launch { loadHistoryRecord() }

        binding?.a?.setOnClickListener(VoiceFragmentClickListener(this, 0))

        binding?.b?.setOnClickListener(VoiceFragmentClickListener(this, 1))

        binding?.m?.setOnClickListener(SourceLanguageChoiceClickListener(this))

        binding?.l?.setOnClickListener(TargetLanguageChoiceClickListener(this))


        // The touch helper gets the first chance at each event. On press, the touched view is
        // remembered and storage permission is requested; a grant starts recording for the side
        // found from touchedView. Release or cancel translates source to target.
        binding?.e?.setOnTouchListener { v, event ->
            if (SourceRecordTouchListener(this).onTouch(v, event)) return@setOnTouchListener true
            // actionMasked strips the pointer index, so multi-touch events still match these
            // cases.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogHelper.logInfo(TAG)
                    touchedView = v
                    requestStoragePermission(this@VoiceTranslationFragment, this@VoiceTranslationFragment)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    LogHelper.logInfo(TAG)
                    stopRecordAndTranslate(this@VoiceTranslationFragment, true)
                }
            }
            // Every event is consumed, so the view keeps receiving the rest of the gesture.
            return@setOnTouchListener true
        }

        // Same flow as the left button, but release translates with isSource false, that is, from
        // the target language to the source language.
        binding?.d?.setOnTouchListener { v, event ->
            if (TargetRecordTouchListener(this).onTouch(v, event)) return@setOnTouchListener true
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogHelper.logInfo(TAG)
                    touchedView = v
                    requestStoragePermission(this@VoiceTranslationFragment, this@VoiceTranslationFragment)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopRecordAndTranslate(this@VoiceTranslationFragment, false)
                }
            }
            return@setOnTouchListener true
        }

        binding?.e?.setDebouncingClick {
            stopRecordAndTranslate(this@VoiceTranslationFragment, true)
        }

        binding?.d?.setDebouncingClick {
            stopRecordAndTranslate(this@VoiceTranslationFragment, false)
        }

        // Example: source zh and target en become source en and target zh. Each side is then
        // redrawn and persisted through updateLanguage.
        binding?.g?.setOnClickListener {
            val sourceLang = currentLanguage ?: return@setOnClickListener
            val targetLang = targetLanguage
            currentLanguage = targetLang
            targetLanguage = sourceLang
            updateLanguage(targetLang, true)
            updateLanguage(sourceLang, false)
        }

        // The auto-play switch is the bar's image slot (place_holder): m is the source-language
        // layer in this layout. It shows the stored choice.
        val autoPlaySwitch = binding?.root?.findViewById<View>(R.id.place_holder)
        autoPlaySwitch?.isSelected = autoPlay
        autoPlaySwitch?.setDebouncingClick {
            // The new state is stored at once; the autoPlay getter reads it back.
            autoPlaySwitch.isSelected = !autoPlaySwitch.isSelected
            AudioControlSp.instance.putBoolean2("key_is_auto_play", autoPlaySwitch.isSelected)
        }
    }

    /**
     * Long press on a row: copy or delete that record.
     */
    fun showItemPopupWindow(anchor: View, bean: VoiceTransBean, position: Int) {
        // Only one popup is open at a time; onDestroyView also closes it.
        popup?.dismiss()
        popup = VoiceTransPopup(requireContext()).apply {
            onPopupClickListener = ItemPopupWindowListener(bean, this@VoiceTranslationFragment, position)
            showAsDropDown(anchor)
        }
    }

    /**
     * isLeft selects the source side, and therefore which history list the dialog shows.
     */
    fun showChoiceLangDialog(tag: String, isLeft: Boolean) {
        SimLangChoiceDialog.newInstance("from_page_voice", isLeft).apply {
            this.selectedCallback = VoiceLanguageSelectedCallback(this@VoiceTranslationFragment, isLeft)
        }.showDialog(childFragmentManager, tag, if (isLeft) sourceHistory else targetHistory)
    }

    /**
     * Playback is stopped and the player listener detached before the histories are saved and the
     * recognizer is destroyed. Exceptions from the player manager are ignored so that teardown
     * continues.
     */
    override fun onDestroyView() {
        popup?.dismiss()
        stopPlayback()
        try {
            TtsPlayerManager.getInstance().player.listener = null
        } catch (_: Exception) {

        }
        VoiceTranslatorLanguageSp.instance.putString2("voice_source_recent_history", GsonUtil.toJson2(sourceHistory))
        VoiceTranslatorLanguageSp.instance.putString2("voice_target_recent_history", GsonUtil.toJson2(targetHistory))
        mSpeechHandler.onDestroy()
        permissionDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the side that was last pressed. touchedView is not cleared, but stopRecording does
        // nothing once the state is idle.
        if (touchedView == binding?.e) {
            stopRecording(true)
        } else if (touchedView == binding?.d) {
            stopRecording(false)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Updates the label, the speech handler language, the status text and the stored JSON for one
     * side. If the language code has no locale in SpeechLangManager, the handler is left unchanged
     * while the label and preference still update.
     */
    fun updateLanguage(language: Language, isSource: Boolean) {
        if (isSource) {
            binding?.p?.text = language.name
            SpeechLangManager.langCodeToLocale[language.language]?.let {
                mSpeechHandler.setLanguage(it)
                mSpeechHandler.stop(requireActivity())
            }

            setStatusText(language.name, true)
            VoiceTranslatorLanguageSp.instance.putString2("voice_source_language", GsonUtil.toJson2(language))
        } else {
            binding?.r?.text = language.name
            SpeechLangManager.langCodeToLocale[language.language]?.let {
                mSpeechHandler.speak(it)
                mSpeechHandler.stop(requireActivity())
            }

            setStatusText(language.name, false)
            VoiceTranslatorLanguageSp.instance.putString2("voice_target_language", GsonUtil.toJson2(language))
        }
    }

    /**
     * These accessors let the companion functions and helper classes reach the lazily built
     * handler and adapter.
     */
    fun getSpeechHandler() = mSpeechHandler
    fun getAdapter() = mAdapter

    /**
     * A null name is ignored, so the current status text stays as it is.
     */
    fun setStatusText(text: String?, isSource: Boolean) {
        text?.let {
            LogHelper.logInfo(TAG)
            if (isSource) binding?.q?.text = it else binding?.n?.text = it
        }
    }

    /**
     * If the handler reports it is not recognizing, this returns with state still STATE_RECORDING
     * and the views unchanged.
     */
    fun stopRecording(isSource: Boolean) {
        if (state == STATE_RECORDING) {
            val canStop = getSpeechHandler().isRecognizing()
            if (!canStop) return
            state = STATE_IDLE
            binding?.f?.visibility = View.INVISIBLE
            binding?.j?.refreshCanvas()
            LogHelper.logInfo(TAG)
            if (isSource) {
                currentLanguage?.let { setStatusText(it.name, true) }
                binding?.i?.cancelAnimation()
                binding?.i?.progress = 0f
            } else {
                setStatusText(targetLanguage.name, false)
                binding?.h?.cancelAnimation()
                binding?.h?.progress = 0f
            }
            // Only recognizedText is cleared here; committedText is reset by the next
            // startRecording.
            recognizedText = ""
        }
    }

    companion object {
        const val maxHistory = 5

        @JvmStatic
        fun requestStoragePermission(fragment: Fragment, target: VoiceTranslationFragment) {
            val likeDialog = fragment is LikePermissionDecDialog
            LogHelper.logVerbose(target.TAG)
            PermissionX.init(fragment)
                .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        // the explanation that stood for the request closes with its answer
                        if (likeDialog) (fragment as LikePermissionDecDialog).dismissExt()
                        // A press on e records the source side; any other remembered view records
                        // the target side.
                        startRecording(target, target.touchedView == target.binding?.e)
                    } else {
                        // The name is not "RECORD_AUDIO", so the dialog picks the storage strings.
                        target.showRecordPermissionDialog(fragment, "WRITE_EXTERNAL_STORAGE")
                    }
                }
        }

        @JvmStatic
        fun resetPlayState(fragment: VoiceTranslationFragment) {
            fragment.currentPlay.data?.isPlaying = false
            fragment.currentPlay.data?.isDowning = false
            fragment.currentPlay.data?.isPendPlay = false
            if (fragment.currentPlay.pos != -1) fragment.getAdapter()?.notifyItemChanged(fragment.currentPlay.pos)
        }

        @JvmStatic
        fun startRecording(fragment: VoiceTranslationFragment, isSource: Boolean) {
            if (fragment.state == fragment.STATE_IDLE) {
                val canStart = fragment.getSpeechHandler().isSupported()
                if (!canStart) return
                fragment.state = fragment.STATE_RECORDING
                fragment.committedText = ""
                fragment.recognizedText = ""
                fragment.binding?.f?.visibility = View.VISIBLE
                fragment.binding?.o?.setText(R.string.ts_on_the_listen)
                fragment.binding?.j?.onResume()
                val tipTextView = if (isSource) fragment.binding?.q else fragment.binding?.n
                val tipLottieAnim = if (isSource) fragment.binding?.i else fragment.binding?.h
                tipTextView?.setText(R.string.ts_click_to_translator)
                tipLottieAnim?.playAnimation()
            }
        }

        @JvmStatic
        fun stopRecordAndTranslate(fragment: VoiceTranslationFragment, isSource: Boolean) {
            if (fragment.state == fragment.STATE_RECORDING) {
                LogHelper.logInfo(fragment.TAG)
                if (fragment.recognizedText.isEmpty()) {
                    ToastUtils.showToastRes(R.string.ts_no_listen_empty)
                } else {
                    fragment.currentLanguage?.let {
                        // The right button hears the target language, so it translates back.
                        val (from, to) = if (isSource) it to fragment.targetLanguage else fragment.targetLanguage to it
                        fragment.viewModel.translate(from.language, to.language, fragment.recognizedText, isSource)
                    }
                }
            }
            fragment.stopRecording(isSource)
        }

        @JvmStatic
        fun hasPermissions(activity: FragmentActivity): Boolean {
            return (PermissionX.isGranted(activity, android.Manifest.permission.RECORD_AUDIO)
                    &&
                    PermissionX.isGranted(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    private var permissionDialog: PermissionDialog? = null
    /**
     * The record button of the current gesture; it decides which side a permission grant starts
     * and which side onPause stops.
     */
    var touchedView: View? = null
    private var popup: VoiceTransPopup? = null

    /**
     * Any dialog already showing is closed first. Subtitle and title are set after show, choosing
     * the record strings for "RECORD_AUDIO" and the storage strings otherwise.
     */
    fun showRecordPermissionDialog(fragment: Fragment, permission: String) {
        if (permissionDialog?.isShowing == true) permissionDialog?.dismiss()
        context?.let {
            permissionDialog = PermissionDialog(it).apply {
                listener = RecordPermissionClickListener(fragment, this@VoiceTranslationFragment)
            }
            permissionDialog?.show()
            permissionDialog?.setSubtitle(getString(if (permission == "RECORD_AUDIO") R.string.ts_record_perm_title else R.string.ts_store_perm_title))
            permissionDialog?.setTitle(getString(if (permission == "RECORD_AUDIO") R.string.ts_record_perm_info else R.string.ts_store_perm_info))
        }
    }

    /**
     * Puts every bound voice holder into the finished look: the animation is stopped at its end
     * frame, the loading and play views are hidden by alpha, and the end view is shown.
     */
    private fun resetAllHolder() {
        (getAdapter()?.boundHolders)?.forEach { holder ->
            if (holder is VoiceTransAdapter.BaseVoiceHolder) holder.apply {
                playVoiceView.cancelAnimation()
                playVoiceView.progress = 1f
                loadingView.setAlpha(0f)
                playVoiceView.setAlpha(0f)
                playVoiceEndView.setAlpha(1f)
            }
        }
    }

    /**
     * Results are matched by text, so a file for a row that is no longer current is ignored unless
     * that row's text equals the current one.
     */
    val mLoadListener = object : TtsUpLoadManger.LoadEventListener() {
        override fun onSuccess(sourceText: String, filePath: String) {
            if (sourceText == currentPlay.data?.dstContent) {
                // A pending flag that was cleared by stopPlayback means the request was cancelled,
                // so the row is only redrawn.
                if (currentPlay.data?.isPendPlay == true) {
                    currentPlay.data?.isPlaying = true
                    currentPlay.data?.isDowning = false
                    currentPlay.data?.isPendPlay = false
                    if (filePath != null) {
                        try {
                            // Stops any earlier playback so that two files never play at once;
                            // failures are ignored.
                            TtsPlayerManager.getInstance().stop()
                        } catch (_: Exception) {
                        }
                        context?.let {
                            TtsPlayerManager.getInstance().play(it, filePath, mPlayListener)
                        }
                    }
                }

                if (currentPlay.pos != -1)
                    getAdapter()?.notifyItemChanged(currentPlay.pos)
            }
        }

        // A path that arrives with a failure is deleted, so a broken file is not reused on the
        // next request.
        override fun onFailed(filePath: String?) {
            filePath?.let {
                val ttsFile = File(it)
                TtsFileUtils.deleteTtsFile(context, ttsFile)
            }
            resetPlayState(this@VoiceTranslationFragment)
        }
    }

    private val mPlayListener = object : MyPlayer.PlayEventListener() {
        override fun onComplete() {
            // Clears the flags of the finished row so that it shows as idle again.
            resetPlayState(this@VoiceTranslationFragment)
        }

        override fun onError2() {
            // The file is located by the voice and the MD5 of the item's text and deleted after a
            // playback error.
            val ttsFile = TtsUpLoadManger.getTtsFile(context, currentPlay.data?.dstCode, currentPlay.data?.dstContent)
            ttsFile?.let { TtsFileUtils.deleteTtsFile(context, it) }
            resetPlayState(this@VoiceTranslationFragment)
        }
    }

    /**
     * pos -1 means no row is active, and the notify calls skip it.
     */
    var currentPlay = CurrentPlayBean(-1, null)

    /**
     * Cancels the pending download, stops the player while ignoring failures, clears all three
     * flags and redraws every bound row. currentPlay.data stays referenced, but with isPendPlay
     * false a late load result cannot start playback.
     */
    fun stopPlayback() {
        TtsUpLoadManger.cancelLoad()
        try {

            TtsPlayerManager.getInstance().stop()
        } catch (_: Exception) {

        }

        currentPlay.data?.isPendPlay = false
        currentPlay.data?.isDowning = false
        currentPlay.data?.isPlaying = false
        resetAllHolder()

        currentPlay.pos = -1
    }

    /**
     * Read at each result, so a toggle on this screen or in the settings applies to the next one.
     */
    val autoPlay get() = AudioControlSp.instance.getBoolean2("key_is_auto_play", false)
}
