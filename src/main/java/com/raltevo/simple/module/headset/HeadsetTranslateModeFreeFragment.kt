/*
 * Runs a two-way headset translation screen in which speech results arrive through a recognition
 * callback. Each result either updates the last, still-partial list item or is appended as a new
 * item, and only final text is sent to the view model for translation. Saved languages are loaded
 * into the view model's two pending-state LiveData, whose observers and updateLanguageUi keep the
 * recognizer and recent-language lists in step. Text-to-speech playback is tracked through
 * currentPlayBean: mLoadListener starts the player when the pending item's file arrives, and
 * mPlayListener and resetPlayState clear the item's flags and redraw its row. Recognition starts
 * only once all required permissions are granted, and onDestroyView stops playback, saves the
 * language histories and releases the recognizer.
 */
package com.raltevo.simple.module.headset

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeFreeLayoutBinding
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean
import com.raltevo.simple.dialog.HeadsetGuideAnimDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.module.headset.adapter.HeadsetTransModeFreeAdapter
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.report.HeadsetReportProvider
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.speech.handler.MicrosoftSpeechHandler
import com.raltevo.simple.speech.handler.RecCallback
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.launch
import java.io.File

/**
 * Most behaviour is attached through small listener and observer classes that receive this
 * fragment, so several fields are internal rather than private.
 */
class HeadsetTranslateModeFreeFragment :
    BaseBindingFragment<FragmentHeadsetTranslateModeFreeLayoutBinding>() {

    /**
     * Kept so that showRecordPermissionDialog can dismiss a dialog that is still showing before it
     * builds a new one, and so that onDestroyView can dismiss it.
     */
    internal var permissionDialog: PermissionDialog? = null

    /**
     * Zero means no session is being timed. stopListening reports the elapsed time only when this
     * is nonzero and then zeroes it, so each session is reported at most once.
     */
    internal var startTimeMillis = 0L

    internal var warnDialog: WarnDialog? = null

    /**
     * Nullable, but the recognition callback and showChoiceLangDialog dereference it with !!, so
     * it must hold a value before the first result arrives or a dialog opens.
     */
    internal var sourceLanguage: Language? = null
    /**
     * Locale code of the latest recognition result. It is looked up in
     * SpeechLangManager.localeToLangCode to decide which side a bubble goes on.
     */
    private var detectedLangCode: String? = null

    /**
     * Cleared on every onResume.
     */
    internal var resumeBlocked = false

    override val logTag = "HeadsetTranslateModeFreeFragment"

    /**
     * Created on first access through createViewModelLazy, using the store and factory providers
     * built from this fragment.
     */
    internal val viewModel by createViewModelLazy(
        HeadsetTranslateViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this)
    )


    /**
     * Lists are kept most recent first by updateRecentLanguages and written to preferences as JSON
     * in onDestroyView. An empty list is seeded with the current language when the choice dialog
     * opens.
     */
    internal val sourceLanguageHistory: ArrayList<Language> = ArrayList()

    internal val targetLanguageHistory: ArrayList<Language> = ArrayList()

    /**
     * Stays English until a restored or selected target language replaces it.
     */
    internal var targetLanguage: Language = YDSupportLang.findLanguage(
        "en",
        ApplicationUtils.getString(com.zenletia.ycfy.R.string.ts_main_english)
    )

    /**
     * Lazy because requireContext() fails until the fragment is attached.
     */
    private val adapter = lazy { HeadsetTransModeFreeAdapter(requireContext()) }

    val mAdapter: HeadsetTransModeFreeAdapter
        get() = adapter.value

    /**
     * A pos of -1 means no row is the current playback row. stopCurrentPlayback, resetPlayState
     * and mLoadListener refresh a row only when pos is not -1.
     */
    internal var currentPlayBean = CurrentPlayBeanModeFree(-1, null, true)

    internal val stateIdle = 1

    internal val statePlaying = 2

    /**
     * stopListening sets this back to stateIdle when it ends a recognition session.
     */
    internal var playState = stateIdle

    /**
     * Lazy so that the recognizer and its callback are built only on first use, through
     * mSpeechHandler.
     */
    private val speechHandler = lazy {
        MicrosoftSpeechHandler(object : RecCallback {
            override fun onAsrStart() {
                LogHelper.logInfo(logTag)
            }

            override fun onAsrEnd() {
            }

            // A last item that is not yet final absorbs this result; otherwise the result becomes
            // a new item. For example, partial "hel", then partial "hello", then final "hello
            // there" all fill one bubble, and the next result opens a new one.
            override fun onAsrResult(
                text: String?, language: String?, code: String?, isFinal: Boolean,
            ) {
                LogHelper.logVerbose(logTag)
                detectedLangCode = code
                val srcText = text.toString()
                // Any incoming result stops TTS playback first, even one whose text turns out to
                // be empty.
                stopCurrentPlayback()
                // An empty text or a missing locale code leaves the list untouched after playback
                // has been stopped.
                if (srcText.isEmpty()) return
                if (detectedLangCode == null) return

                val lastItem = getLastHistory()

                if (lastItem != null && lastItem.isFinal.not()) {
                    // The flag is copied before branching, so once a final result is stored the
                    // next result takes the append branch.
                    lastItem.isFinal = isFinal

                    if (isFinal) {
                        lastItem.srcContent = srcText
                        // Translation starts only on the final result, so partial results never
                        // trigger a request; the list scrolls again once the translation callback
                        // runs.
                        // The last argument runs when a non-VIP user is refused (403): the VIP page.
                        viewModel.translate(
                            srcText,
                            sourceLanguage!!,
                            targetLanguage,
                            lastItem.isLeft,
                            ParseTransContentFirstAction(this@HeadsetTranslateModeFreeFragment)
                        )
                    } else {
                        // The side is recomputed on every partial result, so a bubble can change
                        // sides while the detected language changes.
                        val currentSourceCode = sourceLanguage!!.language
                        val targetCode = targetLanguage.language


                        lastItem.srcContent = srcText

                        // A locale absent from the map yields null, which does not equal a
                        // non-null source code, so the text is treated as the target-language
                        // speaker with the source and target codes swapped.
                        val recognizedCode =
                            SpeechLangManager.localeToLangCode[detectedLangCode]

                        val isSourceSpeaker = recognizedCode == currentSourceCode

                        lastItem.isLeft = isSourceSpeaker  // 设置气泡左右

                        if (isSourceSpeaker) {
                            lastItem.srcCode = currentSourceCode
                            lastItem.dstCode = targetCode
                        } else {
                            lastItem.srcCode = targetCode
                            lastItem.dstCode = currentSourceCode
                        }

                        mAdapter.apply {
                            // The payload lets the adapter rebind only the last row's source text
                            // instead of doing a full bind.
                            notifyItemChanged(items.size - 1, "srcContentChanged")
                        }
                    }
                } else {
                    binding?.b?.visibility = View.GONE

                    val currentSourceCode = sourceLanguage!!.language
                    val targetCode = targetLanguage.language

                    val localeMap = SpeechLangManager.localeToLangCode


                    LogHelper.logVerbose(logTag)

                    val recognizedCode = localeMap[detectedLangCode]

                    val isSourceSpeaker = recognizedCode == currentSourceCode

                    // The codes follow the same side rule as the partial branch: a source speaker
                    // gets source→target, and any other speaker gets target→source.
                    val item = HeadsetTransModeFreeHistoryBean(
                        0L,
                        if (isSourceSpeaker) currentSourceCode else targetCode,
                        if (isSourceSpeaker) targetCode else currentSourceCode,
                        srcText,
                        "",
                        isSourceSpeaker
                    )
                    item.isFinal = isFinal

                    mAdapter.apply {
                        // Exactly one item is inserted, so the range count evaluates to 1.
                        val positionStart = items.size
                        items.add(item)
                        notifyItemRangeInserted(positionStart, items.size - positionStart)
                        if (isFinal) {
                            // Translation is requested here only when the new item arrives already
                            // final. The fragment's source and target languages are passed
                            // unchanged, together with the side flag.
                            viewModel.translate(
                                srcText,
                                sourceLanguage!!,
                                targetLanguage,
                                isSourceSpeaker,
                                ParseTransContentSecondAction(this@HeadsetTranslateModeFreeFragment)
                            )
                        }
                    }
                    if (mAdapter.items.size != 0) {
                        scrollToBottom()
                    }
                }
            }

            override fun onAsrStop() {
                LogHelper.logInfo(logTag)
            }

        })

    }

    val mSpeechHandler: MicrosoftSpeechHandler
        get() = speechHandler.value

    override fun getLayoutId() = R.layout.fragment_headset_translate_mode_free_layout

    /**
     * Observers are registered before the restored languages are assigned to mPendingStateE and
     * mPendingStateF, and the handlers attached to those LiveData receive the values.
     */
    override fun initView(view: View) {


        viewModel.langPair.observe(viewLifecycleOwner, LifecycleObserverAdapter(BluetoothDisconnectObserver(this)))

        // Each collector runs in its own coroutine in the view lifecycle scope, so neither waits
        // on the other, and both are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectTransList()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectTransResults()
        }

        viewModel.findHistoryModeFree()

        viewModel.fontSize.observe(viewLifecycleOwner, LifecycleObserverAdapter(ItemCountObserver(this)))
        viewModel.mPendingStateF.observe(viewLifecycleOwner, LifecycleObserverAdapter(TargetLanguageChangeHandler(this)))
        viewModel.mPendingStateE.observe(viewLifecycleOwner, LifecycleObserverAdapter(SourceLanguageChangeHandler(this)))

        // Used only as a fallback when no source language has been saved.
        val supportLang = HeadsetTranslateViewModel.getLowerCaseSystemLanguage()
        LogHelper.logInfo(viewModel.tag)
        val sourceLanguageJson =
            HeadsetTranslateLanguageSp.getInstance().getString2("aissfyg_key_headset_source_current_language_mode_free","")
        // An empty saved string means nothing was saved, so the lowercase system language is
        // looked up in YDSupportLang. Otherwise the saved JSON is parsed back into a Language.
        viewModel.mPendingStateE.value =
            if (sourceLanguageJson.isEmpty()) YDSupportLang.findLanguage(
                supportLang,
                ApplicationUtils.getString(com.zenletia.ycfy.R.string.yd_zh_chs)
            ) else GsonUtil.fromJsonToClass(
                Language::class.java,
                sourceLanguageJson
            )
        // The default is the JSON of an English Language, so parsing always receives a string even
        // on first launch.
        val targetLanguageJson = HeadsetTranslateLanguageSp.getInstance()
            .getString2(
                "aissfyg_key_headset_target_current_language_mode_free", GsonUtil.toJson2(
                    Language(
                        "en",
                        ApplicationUtils.getString(com.zenletia.ycfy.R.string.ts_main_english)
                    )
                )
            )
        viewModel.mPendingStateF.value = GsonUtil.fromJsonToClass(
            Language::class.java,
            targetLanguageJson
        )
        loadHistoryLanguageLists(lifecycleScope)
        binding?.k?.let {
            // Only the bottom padding changes, to the navigation bar height, and the insets are
            // returned as they were rather than consumed.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, navBottom)
                insets
            }
        }
        // A pending state skips the guide once and clears the flag. Otherwise the guide shows
        // while the first-enter preference is true, which is its default when the key is missing.
        if (viewModel.hasPendingState) {
            viewModel.hasPendingState = false
        } else {
            val sp = HeadsetTranslateLanguageSp.getInstance()
            if (sp.getBoolean2("aissfyg_key_is_first_enter_free_mode",true)) {
                HeadsetGuideAnimDialog(requireContext()).apply {
                    mode = 2
                    dismissCallback = GuideShownReset
                    show()
                }
            }
        }
        // Runs on every view creation, so recognition restarts when the view is rebuilt with
        // permissions already granted.
        checkPermissionsAndStart()
        binding?.g?.setDebouncingClick(500L, OpenSettingsClickListener(this))
        binding?.a?.setDebouncingClick(500L, SwapLanguageClickListener(this))

        binding?.h?.setDebouncingClick(500L, StartRecordClickListener(this))
        binding?.d?.setDebouncingClick(500L, StopListeningClickListener(this))
        binding?.c?.setDebouncingClick(500L, BackClickListener(this))
        binding?.i?.setDebouncingClick(500L, SourceLanguageDialogClickListener(this))
        binding?.j?.setDebouncingClick(500L, TargetLanguageDialogClickListener(this))
        mAdapter.playClickListener = PlayClickListener(this)
        binding?.f?.adapter = mAdapter

        (binding?.f?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // With no item animator, the frequent notifyItemChanged calls from streaming results
        // redraw rows in place.
        binding?.f?.itemAnimator = null
        binding?.f?.layoutManager = LinearLayoutManager(context)

        // Restores the view to the newest entry when the adapter already holds items.
        val item = mAdapter.items.size
        if (item > 0) {
            val index = mAdapter.items.size - 1
            binding?.f?.scrollToPosition(index)
        }
    }


    /**
     * Returns null for an empty list or when the last item is not a
     * HeadsetTransModeFreeHistoryBean. The recognition callback then appends a new item.
     */
    internal fun getLastHistory(): HeadsetTransModeFreeHistoryBean? {

        return mAdapter.items.lastOrNull() as? HeadsetTransModeFreeHistoryBean

    }

    override fun onDestroyView() {

        // Pending TTS loads are cancelled and the player is stopped before the view goes away.
        // Exceptions from the player are ignored so that teardown always continues.
        TtsUpLoadManger.cancelLoad()

        try {
            TtsPlayerManager.getInstance().stop()
        } catch (e: Exception) {

        }
        currentPlayBean.data?.apply {
            isPendPlay = false
            isDowning = false
            isPlaying = false
        }

        // Every bound voice holder is put into its resting look: the playing animation is stopped
        // at full progress and hidden, the loading animation is hidden and the end animation is
        // shown.
        mAdapter.boundHolders.forEach { holder ->
            when (holder) {
                is HeadsetTransModeFreeAdapter.BaseVoiceHolder -> holder.apply {
                    playVoiceAnimation.cancelAnimation()
                    playVoiceAnimation.progress = 1f
                    loadingAnimation.alpha = 0f
                    playVoiceAnimation.alpha = 0f
                    playEndAnimation.alpha = 1f
                }
            }
        }
        // Resetting pos stops later resetPlayState or stopCurrentPlayback calls from notifying a
        // row of the destroyed view.
        currentPlayBean.pos = -1
        try {
            TtsPlayerManager.getInstance().player.listener = null
        } catch (e: Exception) {


        }

        // The histories are stored as JSON under the recent-history keys, and the recognizer is
        // released before the base class tears down the view.
        val sourceHistoryJson = GsonUtil.toJson2(sourceLanguageHistory)
        HeadsetTranslateLanguageSp.getInstance().putString2("aissfyg_key_headset_source_recent_history_mode_free",sourceHistoryJson)

        val targetHistoryJson = GsonUtil.toJson2(targetLanguageHistory)
        HeadsetTranslateLanguageSp.getInstance().putString2(
            "aissfyg_key_headset_target_recent_history_mode_free",targetHistoryJson)
        mSpeechHandler.onDestroy()
        permissionDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * onSuccess acts only when the loaded text equals the current item's dstContent, so a load for
     * an item the user has left is ignored.
     */
    internal val mLoadListener = object : TtsUpLoadManger.LoadEventListener() {

        override fun onSuccess(dstContent: String, filePath: String) {

            if (dstContent == currentPlayBean.data?.dstContent) {
                // Only an item still waiting to play is switched to playing; a non-pending match
                // just gets its row refreshed below.
                if (currentPlayBean.data?.isPendPlay == true) {
                    currentPlayBean.data!!.apply {

                        isPlaying = true
                        isDowning = false
                        isPendPlay = false
                    }

                    if (filePath != null) {
                        try {
                            TtsPlayerManager.getInstance().stop()
                        } catch (e: Exception) {

                        }
                        // Playback starts only while the fragment still has a context.
                        // mPlayListener then receives completion events.
                        context?.let { safeContext ->
                            TtsPlayerManager.getInstance().play(safeContext, filePath, mPlayListener)
                        }
                    }
                }

                if (currentPlayBean.pos != -1) {

                    mAdapter.notifyItemChanged(currentPlayBean.pos)
                }
            }
        }

        // A reported string is used as a File to delete, and the current item's flags are then
        // cleared while its pos is kept.
        override fun onFailed(dstContent: String?) {

            if (dstContent != null) {
                TtsFileUtils.deleteTtsFile(context, File(dstContent))
            }

            resetPlayState(this@HeadsetTranslateModeFreeFragment)
        }

    }


    /**
     * Both events reset the current item's flags. onFinish also removes the cached TTS file for
     * the item's dstCode and dstContent first.
     */
    private val mPlayListener = object : MyPlayer.PlayEventListener() {
        override fun onComplete() {

            resetPlayState(this@HeadsetTranslateModeFreeFragment)
        }

        override fun onFinish() {


            // The cached TTS file is named by the voice and the MD5 of the translated text.
            // Deleting it after playback means the next play of the same text loads it again.
            val file = TtsUpLoadManger.getTtsFile(context, currentPlayBean.data?.dstCode, currentPlayBean.data?.dstContent)
            TtsFileUtils.deleteTtsFile(context, file)

            //如果播放完毕，还处于播放状态，则设置为初始状态

            resetPlayState(this@HeadsetTranslateModeFreeFragment)
        }

    }
    /**
     * Cap applied by updateRecentLanguages when it adds a language that is not already in the
     * list.
     */
    private val maxLanguageHistorySize = 5


    /**
     * Does nothing unless the recognizer reports it is recognizing. Otherwise it reports the
     * session length, shows binding.h, hides binding.e and sets playState to idle.
     */
    internal fun stopListening() {

        if (mSpeechHandler.isRecognizing()) {
            if (startTimeMillis != 0L) {
                val endTimeMillis = System.currentTimeMillis()
                // For example, a start of 1000 ms and an end of 4500 ms give 3500, which is sent
                // as the string "3500" under "stop".
                val useTimeMillis = endTimeMillis - startTimeMillis
                val params = Bundle()
                params.putString("stop", "$useTimeMillis")
                HeadsetReportProvider.reportHeadsetEvent("headset_mode_free", params)
                startTimeMillis = 0L
            }
            binding?.h?.visibility = View.VISIBLE
            binding?.e?.visibility = View.GONE
            playState = stateIdle

        }
    }


    override fun onPause() {
        super.onPause()

        // Leaving the screen ends any timed session, so its duration is reported.
        stopListening()
    }

    override fun onResume() {
        super.onResume()
        resumeBlocked = false
    }

    /**
     * Requires RECORD_AUDIO and WRITE_EXTERNAL_STORAGE, plus BLUETOOTH_CONNECT on Android 12 (S)
     * and later or BLUETOOTH on earlier versions. Nothing is requested here: if any permission is
     * missing, recognition simply does not start.
     */
    internal fun checkPermissionsAndStart() {
        val activity = this.activity
        // A detached fragment has no activity to check permissions against, so it returns without
        // starting.
        if (activity == null) return
        val isAllGranted = PermissionX.isGranted(
            activity,
            Manifest.permission.RECORD_AUDIO
        ) && PermissionX.isGranted(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PermissionX.isGranted(
            activity,
            "android.permission.BLUETOOTH_CONNECT"
        ) else PermissionX.isGranted(
            activity,
            "android.permission.BLUETOOTH"
        )


        if (isAllGranted) {

            // 权限已授予，可以执行需要该权限的操作
            mSpeechHandler.start(activity)

        }
    }

    /**
     * Keeps the list most recent first, with matching done by Language.equals. For example, [en,
     * fr, de] plus fr gives [fr, en, de], while a new ja added to five entries goes to the head
     * and drops the oldest, so the size stays 5.
     */
    internal fun updateRecentLanguages(
        language: Language,

        history: ArrayList<Language>,
    ) {

        if (history.contains(language)) {
            // 如果列表中已存在该语言，将其移到列表的开头（模拟最近使用的顺序）
            val isRemoved = history.remove(language)
            if (isRemoved) {
                history.add(0, language)
            }
        } else {
            // 添加新的最近使用的语言
            history.add(0, language)

            // 如果列表超过5个，删除最旧的一个（最后一个元素）
            if (history.size > maxLanguageHistorySize) {
                history.removeLast()
            }
        }
    }

    /**
     * An empty list gives an index of -1, and nothing happens.
     */
    internal fun scrollToBottom() {
        val itemCount = mAdapter.itemCount
        val index = itemCount - 1
        if (index >= 0) {
            binding?.f?.apply {
                scrollToPosition(index)
                // After the first scroll, the posted block measures the list at its current width
                // with unbounded height, lays it out at that size from its current left and top,
                // then scrolls to the same index again.
                post({
                    // 强制重新测量和布局
                    measure(
                        View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    layout(
                        left, top,
                        left + measuredWidth,
                        top + measuredHeight
                    )


                    scrollToPosition(index)
                })
            }
        }
    }

    /**
     * Any dialog still showing is dismissed first, so two dialogs never stack. Without a context
     * it returns before a dialog is created.
     */
    fun showRecordPermissionDialog(fragment: Fragment, permissionType: String) {
        // 显示一个说明为什么需要权限的对话框

        if ((permissionDialog != null && (permissionDialog!!.isShowing))) {
            permissionDialog!!.dismiss()
        }
        val safeContext = context ?: return
        permissionDialog = PermissionDialog(safeContext)

        permissionDialog!!.listener = RecordPermissionClickListener(fragment, this)
        permissionDialog!!.show()
        // permissionType "RECORD_AUDIO" selects the record strings, and any other value selects
        // the storage strings. The text is set after show().
        permissionDialog!!.setSubtitle(
            (when (permissionType) {
                "RECORD_AUDIO" -> {
                    getString(com.zenletia.ycfy.R.string.ts_record_perm_title)
                }
                else -> {
                    getString(com.zenletia.ycfy.R.string.ts_store_perm_title)
                }
            })
        )

        permissionDialog!!.setTitle(
            (when (permissionType) {
                "RECORD_AUDIO" -> {
                    getString(com.zenletia.ycfy.R.string.ts_record_perm_info)
                }
                else -> {
                    getString(com.zenletia.ycfy.R.string.ts_store_perm_info)
                }
            })
        )

    }

    /**
     * Does nothing when no row is current. The flags are cleared and the row redrawn, but pos is
     * kept.
     */
    private fun stopCurrentPlayback() {
        // 检查当前是否有项目正在播放
        if (currentPlayBean.pos != -1) {
            // 停止当前播放
            try {

                TtsPlayerManager.getInstance().stop()
            } catch (e: Exception) {


            }


            // 更新当前播放状态为未播放状态
            currentPlayBean.data?.apply {
                isPendPlay = false
                isDowning = false
                isPlaying = false
            }

            // 通知适配器数据变化，刷新UI
            mAdapter.notifyItemChanged(currentPlayBean.pos)
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Sets the chosen label and looks up the recognizer locale for the language code. When a
         * locale exists, the recognizer language is set and recognition restarted, which needs an
         * attached activity. Either way the choice is saved and moved to the head of its history.
         */
        @JvmStatic
        fun updateLanguageUi(
            fragment: HeadsetTranslateModeFreeFragment,
            isSource: Boolean,
            selectedLanguage: Language
        ) {
            if (isSource) {
                // 从选择面板得到的语言，会插入到历史记录的头部，如果重复，则将改语言提前
                fragment.binding?.i?.text = selectedLanguage.name
                val sourceLocale =
                    SpeechLangManager.langCodeToLocale[selectedLanguage.language]
                sourceLocale?.let {
                    fragment.mSpeechHandler.sourceLang = it
                    fragment.mSpeechHandler.start(fragment.requireActivity())
                }
                HeadsetTranslateLanguageSp.getInstance().putString2("aissfyg_key_headset_source_current_language_mode_free",
                    GsonUtil.toJson2(selectedLanguage)
                )
                fragment.updateRecentLanguages(selectedLanguage, fragment.sourceLanguageHistory)
            } else {
                fragment.binding?.j?.text = selectedLanguage.name
                val targetLocale =
                    SpeechLangManager.langCodeToLocale[selectedLanguage.language]
                targetLocale?.let {
                    fragment.mSpeechHandler.targetLang = it
                    fragment.mSpeechHandler.start(fragment.requireActivity())

                }
                HeadsetTranslateLanguageSp.getInstance().putString2("aissfyg_key_headset_target_current_language_mode_free",
                    GsonUtil.toJson2(selectedLanguage)
                )
                fragment.updateRecentLanguages(selectedLanguage, fragment.targetLanguageHistory)
            }
        }

        /**
         * Clears only the current item's flags and redraws its row when pos is not -1. pos itself
         * is left unchanged.
         */
        @JvmStatic
        fun resetPlayState(fragment: HeadsetTranslateModeFreeFragment) {
            // 播放出错的时候不过于重置所有，只是重置当前的状态

            fragment.currentPlayBean.data?.apply {
                isPlaying = false
                isDowning = false
                isPendPlay = false
            }


            if (fragment.currentPlayBean.pos != -1) {
                fragment.mAdapter.notifyItemChanged(fragment.currentPlayBean.pos)
            }
        }

        /**
         * Seeds an empty history with the current language so the dialog always has at least one
         * entry. The !! on sourceLanguage throws if no source language has been set yet.
         */
        @JvmStatic
        fun showChoiceLangDialog(
            fragment: HeadsetTranslateModeFreeFragment, tag: String, isSource: Boolean
        ) {
            val dialog =
                SimLangChoiceDialog.newInstance("from_page_headset_page_mode_free", isSource)
            val sourceLanguageHistory = fragment.sourceLanguageHistory
            if (sourceLanguageHistory.isEmpty()) {
                // 如果是空的需要把之前的默认源语言设置为初始
                sourceLanguageHistory.add(fragment.sourceLanguage!!)

            }

            val targetLanguageHistory = fragment.targetLanguageHistory
            if (targetLanguageHistory.isEmpty()) {
                // 如果是空的需要把之前的默认目标语言设置为初始
                targetLanguageHistory.add(fragment.targetLanguage)

            }

            // The selection comes back through SelectedLanguageCallback with the same isSource
            // flag, and the dialog receives the history list that matches it.
            dialog.selectedCallback = SelectedLanguageCallback(fragment, isSource)
            dialog.showDialog(
                fragment.childFragmentManager, tag,
                if (isSource) sourceLanguageHistory else targetLanguageHistory
            )

        }

    }


}
