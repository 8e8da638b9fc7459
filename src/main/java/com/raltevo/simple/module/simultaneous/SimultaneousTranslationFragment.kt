/*
 * Runs a live speech-translation screen: a Youdao speech handler streams heard text and its
 * translation into callbacks that build a running caption, and entries passed to addEntry are
 * stored through TranslateHistoryManager and appended to a RecyclerView. The mode field is read by
 * the callbacks and by updateViewState, which turns it into visible views and clears the caption
 * buffers when listening begins. Saved history reaches the list through the view model's
 * historyFlow, collected from initView; each emission replaces the list and can scroll to an entry
 * whose id came in the arguments. Language choices go from SimLangChoiceDialog through
 * LangChoiceCallback into the Selected classes, which set the fields read when entries are stored.
 */
package com.raltevo.simple.module.simultaneous

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.headset.recycler.RecyclerItemRunnable
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.speech.handler.RecCallback
import com.raltevo.simple.speech.handler.SpeechHandler
import com.raltevo.simple.speech.handler.YoudaoSpeechHandler
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDebouncingClick
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentSimultaneousTranslationLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.simultaneous.listener.SimultaneousLongClickListener

/**
 * 同声传译界面
 *
 * mode 1 is idle, 2 listening (the Youdao engine streams source and translation together) and 3
 * selecting entries for copy, share or delete.
 */
class SimultaneousTranslationFragment : BaseBindingFragment<FragmentSimultaneousTranslationLayoutBinding>() {

    /**
     * The producers below hand back this fragment's own ViewModelStore, so the view model is
     * scoped to this fragment, not to its activity.
     */
    val viewModel: SimTranslationVM by createViewModelLazy(
        SimTranslationVM::class, ViewModelStoreProducer(OwnerProducer(this))
    )

    /**
     * Defaults are looked up by code when the fragment is built; if sourceLanguage is null, join
     * puts spaces between sentences and stored entries get a null srcCode.
     */
    var sourceLanguage: Language? = YDSupportLang.findLanguage("zh-CHS", "")
    var targetLanguage: Language = YDSupportLang.findLanguage("en", "")

    /**
     * Read by the speech callbacks, which ignore everything outside mode 2, and by
     * updateViewState.
     */
    var mode = 1

    /** Entries ticked while selecting. */
    val entities = arrayListOf<SimulVoiceEntity>()

    /** What has been heard since the last start. */
    var currentEntity = SimulVoiceEntity(0L, "", "")

    /** Sentences the engine has finished; the running one is appended to them. */
    private var committedSource = ""
    private var committedTarget = ""

    /**
     * Built on first use and given this fragment, so it is tied to this instance.
     */
    val adapter by lazy { SimultaneousAdapter(this) }

    /**
     * Built on first access; every callback reaches views through binding?. because the view may
     * already be gone.
     */
    val speechHandler: SpeechHandler by lazy {
        YoudaoSpeechHandler(object : RecCallback {
            // YoudaoSpeechHandler reports the engine's errors this way: the session has ended, so
            // listening stops (what was heard is kept) and the user is told.
            override fun onAsrStart() {
                LogHelper.logInfo(logTag)
                // Only an active listening session is stopped; outside mode 2 the call is just
                // logged.
                if (mode != 2) return
                // Replays a tap on the mask through a listener with code 2, the same one the mask
                // itself has, so stopping goes the usual way.
                binding?.tvStMask?.let { SimultaneousClickListener(this@SimultaneousTranslationFragment, 2).onClick(it) }
                val error = (speechHandler as YoudaoSpeechHandler).error
                // A connect failure gets the network message; any other code gets the generic
                // failure text.
                ToastUtils.showToastRes(if (error == AsrResultCode.INTERNAL_CONNECT_FAILED) R.string.ts_net_error else R.string.app_str_report_failed_msg_unknown)
            }

            override fun onAsrEnd() {
                // Each call gives the wave animation a random level from 30 to 60 inclusive, not a
                // measured one.
                binding?.lottieWave?.setVolume((30..60).random())
            }

            override fun onAsrStop() {
                LogHelper.logInfo(logTag)
            }

            // result is the heard text and error carries its translation.
            override fun onAsrResult(result: String?, error: String?, originalResult: String?, isFinal: Boolean) {
                // lifecycleScope runs this on the main thread, so the committed fields and the
                // caption are only touched there.
                lifecycleScope.launch {
                    // what comes after a stop was stored with the entry already
                    if (mode != 2) return@launch
                    // Partial results are laid after the committed text each time: committed
                    // "Hello" plus partial "wor" shows "Hello wor", then a final "world" makes
                    // "Hello world" the new committed text, so partials never pile up.
                    val source = join(committedSource, result, sourceLanguage)
                    // Chinese or Japanese codes join with no space, so "zh-CHS" turns "A" and "B"
                    // into "AB" while "en" gives "A B"; an empty committed text or an empty or
                    // null sentence adds no space.
                    val target = join(committedTarget, error, targetLanguage)
                    if (isFinal) {
                        committedSource = source
                        committedTarget = target
                    }
                    // The running entity keeps id 0; only addEntry gives a row a stored id.
                    currentEntity = SimulVoiceEntity(0L, source, target)
                    // With no translation yet, only the heard text is shown.
                    binding?.tvStInfo?.text = if (target.isEmpty()) source else "$source\n$target"
                }
            }
        })
    }

    /** A sentence after the finished ones, as its language writes it: Chinese and Japanese with no space between. */
    private fun join(finished: String, sentence: String?, language: Language?): String =
        if (finished.isEmpty() || sentence.isNullOrEmpty() || language?.language?.substringBefore('-') in listOf("zh", "ja")) finished + sentence.orEmpty()
        else "$finished $sentence"

    /** Selected entries as text, source above translation, in list order. */
    val selectedText: String
        get() = adapter.items.filter { it.isSelect }
            .joinToString("\n\n") { "${it.srcContent ?: ""}\n${it.dstContent ?: ""}" }

    /**
     * At most one dialog is held here; showPermissionDialog replaces it and onDestroyView
     * dismisses it.
     */
    private var permissionDialog: PermissionDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_simultaneous_translation_layout

    /**
     * Sets up the list and language labels first, then wires clicks, starts history collection and
     * draws the current mode.
     */
    override fun initView(view: View) {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        sourceLanguage?.let { updateLanguageView(it, true) }
        updateLanguageView(targetLanguage, false)

        // Each view's action is chosen by the number passed to SimultaneousClickListener; code 2
        // is also replayed by onAsrStart.
        binding?.back?.setOnClickListener(SimultaneousClickListener(this, 0))
        binding?.constrainStVoiceRecording?.setOnClickListener(SimultaneousClickListener(this, 1))
        binding?.tvStMask?.setOnClickListener(SimultaneousClickListener(this, 2))
        binding?.ivSwap?.setOnClickListener(SimultaneousClickListener(this, 3))
        binding?.clear?.setOnClickListener(SimultaneousClickListener(this, 4))
        binding?.editBottom?.root?.apply {
            findViewById<View>(R.id.sim_edit_share)?.setOnClickListener(SimultaneousClickListener(this@SimultaneousTranslationFragment, 5))
            findViewById<View>(R.id.sim_edit_delete)?.setOnClickListener(SimultaneousClickListener(this@SimultaneousTranslationFragment, 6))
            findViewById<View>(R.id.sim_edit_copy)?.setOnClickListener(SimultaneousClickListener(this@SimultaneousTranslationFragment, 7))
        }
        // The language labels use debounced clicks, so quick repeated taps do not open the chooser
        // twice.
        binding?.sourceLanguageText?.setDebouncingClick(onClick = SourceLanguageClicked(this))
        binding?.targetLanguageText?.setDebouncingClick(onClick = TargetLanguageClicked(this))

        // Collection runs in the view's scope and so stops when the view is destroyed; findHistory
        // is then asked to load the data.
        viewLifecycleOwner.lifecycleScope.launch { observeHistory() }
        viewModel.findHistory()
        // Shows the views for the current mode, which is 1 when the fragment is first created.
        updateViewState()

        // With both permissions already granted the engine is prepared at once.
        activity?.let {
            if (PermissionX.isGranted(it, Manifest.permission.RECORD_AUDIO) &&
                PermissionX.isGranted(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                speechHandler.start(it)
            }
        }
    }

    fun checkRecordPermission(fragment: SimultaneousTranslationFragment) = RecordPermCheckBlock(fragment)

    fun checkStoragePermission(target: Fragment, fragment: SimultaneousTranslationFragment) =
        StoragePermCheckBlock(target, fragment)

    /**
     * Dismisses any dialog still showing so only one is kept; does nothing without a context.
     */
    fun showPermissionDialog(dialog: Fragment, permission: String) {
        if (permissionDialog?.isShowing == true) permissionDialog?.dismiss()
        context?.let {
            permissionDialog = PermissionDialog(it).apply {
                listener = RecordPermissionListener(dialog, this@SimultaneousTranslationFragment)
            }
            permissionDialog?.show()
            // The texts are set after show(); permission is compared with the exact string
            // "RECORD_AUDIO", and any other value picks the storage texts.
            permissionDialog?.setSubtitle(getString(if (permission == "RECORD_AUDIO") R.string.ts_record_perm_title else R.string.ts_store_perm_title))
            permissionDialog?.setTitle(getString(if (permission == "RECORD_AUDIO") R.string.ts_record_perm_info else R.string.ts_store_perm_info))
        }
    }

    /**
     * Shows the views of the current mode: the listening mask and wave in mode 2, the selection bar
     * and its cancel action in mode 3, the start button otherwise.
     */
    fun updateViewState() {
        // Without a view there is nothing to update.
        val b = binding ?: return
        b.group.visibility = if (mode == 2) View.VISIBLE else View.GONE
        b.statusGroup.visibility = if (mode == 3) View.GONE else View.VISIBLE
        b.editBottomContainer.visibility = if (mode == 3) View.VISIBLE else View.GONE
        b.clear.visibility = if (mode == 3) View.VISIBLE else View.GONE
        // Entering mode 2 empties the committed buffers and the caption, so a new session never
        // continues old text.
        if (mode == 2) {
            committedSource = ""
            committedTarget = ""
            b.tvStInfo.text = ""
            b.lottieWave.onResume()
        } else {
            b.lottieWave.refreshCanvas()
        }
        // Full refresh so every row is rebound after the mode change.
        adapter.notifyDataSetChanged()
    }

    /**
     * Also assigns the language field, because the Selected classes set it before updating the
     * labels.
     */
    fun updateLanguageView(language: Language, isSource: Boolean) {
        if (isSource) SourceLanguageSelected(this).invoke(language) else TargetLanguageSelected(this).invoke(language)
    }

    /**
     * Stores a heard sentence with its translation (at most 100 are kept) and shows it at the end of
     * the list. Nothing heard adds nothing.
     */
    fun addEntry(source: String?, target: String?) {
        // Cleared before the empty check, so even a call with nothing heard drops the running
        // entity.
        currentEntity = SimulVoiceEntity(0L, "", "")
        if (source.isNullOrEmpty()) return
        val bean = SimulTransBean(
            srcCode = sourceLanguage?.language, dstCode = targetLanguage.language,
            srcContent = source, dstContent = target
        )
        // The insert runs on the IO dispatcher; the list is then updated back on the main thread.
        lifecycleScope.launch {
            val id = withContext(Dispatchers.IO) {
                TranslateHistoryManager.simultaneousTransDaoLazy.value.insertWithLimit(bean, 100)
            }
            // The shown row carries the id returned by insertWithLimit.
            adapter.items.add(SimulVoiceEntity(id, source, target))
            // After the add, the new row is at size minus one: with 3 rows before, it lands at
            // index 3.
            adapter.notifyItemInserted(adapter.items.size - 1)
            binding?.viewEmpty?.visibility = View.GONE
            binding?.recyclerView?.scrollToPosition(adapter.items.size - 1)
        }
    }

    /**
     * The dialog and the speech engine are released before the view goes away.
     */
    override fun onDestroyView() {
        permissionDialog?.dismiss()
        speechHandler.onDestroy()
        super.onDestroyView()
    }

    /**
     * 加入一个状态协程，监听viewModel的状态
     */
    private suspend fun observeHistory() {

        // Null when the fragment has no arguments; -1 means there is no entry to jump to.
        val recvHistoryId = arguments?.getLong("key_history_id", -1L)
        // Bound to the fragment's lifecycle at CREATED, while the enclosing launch sits in the
        // view's scope, which ends it with the view.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Null emissions are skipped and leave the list as it is.
            viewModel.historyFlow.collect { likes ->
                if (likes != null) {
                    //将数据库数据传递给列表
                    val list = likes.map {
                        // Rows are rebuilt from the stored id and texts only.
                        return@map SimulVoiceEntity(
                                id = it.id,
                                srcContent = it.srcContent,
                                dstContent = it.dstContent
                        )
                    }
                    // Each emission replaces the whole list rather than merging with it.
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                    //判断是否应该定位到列表的某个为止
                    if (likes.isNotEmpty()) {
                        binding?.viewEmpty?.visibility = View.GONE
                        // The last entry is the default target: with 5 entries fromPos is 4, and
                        // if the given id is the third entry it becomes 2.
                        var fromPos = likes.size - 1
                        if (recvHistoryId != null && recvHistoryId != -1L) {
                            // 找到真正要跳转的item
                            val index = likes.indexOfFirst { it.id == recvHistoryId }
                            // An id that is not in the list falls back to the last entry.
                            if (index == -1) {
                                fromPos = likes.size - 1
                            } else {
                                fromPos = index
                            }
                        }
                        // Offset 0 puts the target row at the top of the list.
                        if (binding?.recyclerView?.layoutManager is LinearLayoutManager) {
                            (binding?.recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                fromPos,
                                0
                            )

                            // 从历史记录进入时，对目标条目做额外处理
                            if (recvHistoryId != null && recvHistoryId != -1L) {
                                binding?.recyclerView?.let {
                                    // Posted so it runs on a later turn of the main thread's
                                    // queue, after this scroll request, rather than inside the
                                    // collection.
                                    it.post(
                                        RecyclerItemRunnable(
                                            it,
                                            fromPos,
                                            1
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    companion object {
        @JvmStatic
        fun showLangChoiceDialog(fragment: SimultaneousTranslationFragment, isSource: Boolean, languageCode: String?) {
            // The chooser is shown in the child fragment manager with the current language code,
            // and its callback gets isSource to know which side to set.
            SimLangChoiceDialog.newInstance("from_page_sim_voice", isSource).apply {
                selectedCallback = LangChoiceCallback(isSource, fragment)
            }.showDialog(fragment.childFragmentManager, languageCode, null)
        }

        @JvmStatic
        fun requestStoragePermission(target: Fragment, fragment: SimultaneousTranslationFragment) {
            // Requests storage access through PermissionX, tied to the given target fragment, and
            // reports to PermissionResultCallback.
            PermissionX.init(target)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(PermissionResultCallback(fragment, target, 1))
        }
    }

    class SourceLanguageSelected(val thiz: SimultaneousTranslationFragment) :
        Function1<Language, Unit> {
        /**
         * Sets the source language and writes its name into three labels: the selector, its hint
         * and the voice language label.
         */
        override fun invoke(low: Language) {
            LogHelper.logInfo(thiz.logTag, "source language $low")
            thiz.sourceLanguage = low
            thiz.binding?.sourceLanguageText?.text = low.name
            thiz.binding?.sourceLanguageHint?.text = low.name
            thiz.binding?.tvStVoiceLanguage?.text = low.name
        }
    }

    class TargetLanguageSelected(val thiz: SimultaneousTranslationFragment) :
        Function1<Language, Unit> {
        /**
         * Sets the target language and writes its name into the selector and its hint.
         */
        override fun invoke(low: Language) {
            LogHelper.logInfo(thiz.logTag, "target language $low")
            thiz.targetLanguage = low
            thiz.binding?.targetLanguageText?.text = low.name
            thiz.binding?.targetLanguageHint?.text = low.name
        }
    }

    class SourceLanguageClicked(val thiz: SimultaneousTranslationFragment) :
        Function1<View, Unit> {
        override fun invoke(view: View) {
            // A null source language throws at !!, and the empty catch swallows it, so the tap
            // opens nothing.
            try {
                showLangChoiceDialog(
                    thiz, true, thiz.sourceLanguage!!.language
                )
            } catch (e: Exception) {
            }
        }
    }

    class TargetLanguageClicked(val thiz: SimultaneousTranslationFragment) :
        Function1<View, Unit> {
        override fun invoke(view: View) {
            // targetLanguage is never null, so no guard is needed here.
            showLangChoiceDialog(
                thiz, false, thiz.targetLanguage.language
            )
        }
    }

    private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            function.invoke(t)
        }
    }

    class LangChoiceCallback(val isTarget: Boolean, val thiz: SimultaneousTranslationFragment) :
        SimLangChoiceDialog.SelectedCallback {
        /**
         * isTarget true sets the source side; showLangChoiceDialog passes its isSource value into
         * this parameter.
         */
        override fun onLanguageSelected(bean: Language) {
            if (isTarget) {
                thiz.sourceLanguage = bean
                thiz.updateLanguageView(bean, true)
            } else {
                thiz.targetLanguage = bean
                thiz.updateLanguageView(bean, false)
            }
        }
    }

    class RecordPermissionListener(
        private val dialog: Fragment,
        private val fragment: SimultaneousTranslationFragment
    ) : PermissionDialog.OnPermClickListener {
        /**
         * Either button ends the activity; confirm also closes the given dialog if it is a
         * LikePermissionDecDialog.
         */
        override fun onConfirm() {
            if (dialog is LikePermissionDecDialog) {
                dialog.dismiss()
            }
            fragment.activity?.finish()
        }

        /**
         * Opens this app's system settings page so the permission can be granted there, then ends
         * the activity.
         */
        override fun onCancel() {
            fragment.context?.let { ApplicationUtils.openAppSettings(it) }
            fragment.activity?.finish()
        }
    }

    /**
     * Always returns the fragment it was given, so the view model's owner is this fragment.
     */
    class OwnerProducer(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * Asks the owner producer for the fragment each time and returns that fragment's store.
     */
    class ViewModelStoreProducer(private val ownerProducer: OwnerProducer) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }
}
