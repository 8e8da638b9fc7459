/*
 * Runs a document translation screen: the user picks a PDF, .doc or .docx file, starts a
 * translation, waits while a progress animation plays, then opens the result, with a list of past
 * records below. The view model holds the chosen file, both languages and the history as LiveData,
 * and observers set up in initViews copy them into fields and views. The click handler on c
 * dispatches on that view's current text, which setUiState writes, so state 0 loads a file, state
 * 1 starts a translation and state 2 cancels it. Polling in queryTransResult and the animation
 * update listener meet through isResultReady: the animation holds at 99 percent until the poll
 * marks the result ready.
 */
package com.raltevo.simple.module.doc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import app.ui.callbacks.DocTransClickListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityDocTransBinding
import com.raltevo.simple.adapter.TransDocRecordAdapter
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.DocTransQueryBean
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.LoveSAFFileInfo
import com.raltevo.simple.module.doc.other.DocTransFromOtherAppIntroduceActivity
import com.raltevo.simple.module.doc.record.DocTransRecordActivity
import com.raltevo.simple.module.doc.result.DocTransManager
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.dialog.LoadDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.domain.model.event.MsgAnyEvent
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.popup.SingleDocDelPopup
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.DocTransLanSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocTransActivity : BaseBindingActivity<ActivityDocTransBinding>(R.layout.activity_doc_trans) {

    /**
     * Multiplier for the poll delay in queryTransResult; it is reset to 1 at each query start and
     * clamped at 2.
     */
    private var translateState: Int = 1
    private val viewModelLazy by ViewModelLazy(DocTransVM::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), CreationExtrasProvider(this))
    /**
     * Latest finished query result; it is cleared when a new file is selected and the click on d
     * requires it.
     */
    private var docQueryResult: DocTransQueryBean? = null
    /**
     * Kept so the cancel branch of the c click can stop the upload and polling coroutine;
     * cancellation takes effect at the delay and withContext suspension points.
     */
    private var translateJob: Job? = null
    /**
     * Set by queryTransResult once the translated file is ready, and consumed once by
     * handleAnimationUpdate at 99 percent.
     */
    var isResultReady: Boolean = false
    private var docFileInfo: LoveSAFFileInfo? = null
    var uploadFileInfo: DocUploadFileInfo? = null
    /**
     * Tracks the open delete popup so that a new one replaces it and onDestroy can dismiss it.
     */
    private var delPopup: SingleDocDelPopup? = null

    /**
     * Defaults that the language observers in initViews overwrite once LiveData delivers the
     * stored values.
     */
    var sourceLanguage = Language(
        "en", ApplicationUtils.getString(R.string.str_yd_doc_en)
    )
    var targetLanguage = Language(
        "zh-CHS", ApplicationUtils.getString(R.string.str_yd_doc_zh)
    )
    /**
     * Null if building the dialog throws, so every use goes through a safe call and a null dialog
     * is simply never shown.
     */
    val loadDialog: LoadDialog? by lazy {
        try {
            LoadDialog(this, true)
        } catch (ignore: Exception) {
            null
        }
    }

    private val mAdapter by lazy {
        TransDocRecordAdapter()
            .apply {
                onItemAction = onItem@{ bean: DocTransHistoryBean, action: Int, view: Any ->
                    // a tap (0) opens the record; a long press offers its deletion
                    if (action == 0) {
                        // Opened with false as the last argument, where the download path through
                        // savedRecord passes true.
                        DocTransManager.openDocTransResult(
                            this@DocTransActivity, bean.srcContent ?: "", bean.dstContent ?: "",
                            bean.dstDownloadUrl ?: "", bean.dst_filename ?: "", false
                        )
                        return@onItem
                    }
                    // Dismissing first keeps at most one delete popup open; indexOf gives -1 if
                    // the bean is no longer in the items.
                    delPopup?.dismiss()
                    delPopup = SingleDocDelPopup(this@DocTransActivity, bean).apply {
                        onDelClickListener = SingleDocDelPopup.OnDelClickListener(
                            ShowRecordPopupAction(this@DocTransActivity, items.indexOf(bean), bean)
                        )
                        // view must be a View here, or the cast throws.
                        showAsDropDown(view as View)
                    }
                }
            }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Observers are attached before the stored values are set, so the first values reach both
        // the fields and the views.
        getViewModel().sourceLanguage.observe(this) { language ->
            sourceLanguage = language
            val languageTitle = language.name
            // A source language with an empty name is shown with the fixed literal label instead.
            binding?.s?.text = if (TextUtils.isEmpty(languageTitle)) {
                "自动检测"
            } else {
                languageTitle
            }
        }
        getViewModel().targetLanguage.observe(this) { language ->
            targetLanguage = language
            binding?.t?.text = language.name
        }
        // With nothing saved, the source defaults to zh-CHS and the target falls back to the
        // serialized en language, so the pair is zh-CHS to en, the reverse of the field defaults.
        val sourceJson = DocTransLanSp.instance.getString("doc_source_language", "")
        getViewModel().sourceLanguage.value = if (sourceJson.isEmpty()) {
            Language("zh-CHS", ApplicationUtils.getString(R.string.str_yd_doc_zh))
        } else {
            GsonUtil.fromJsonToClass(Language::class.java, sourceJson)
        }
        getViewModel().targetLanguage.value = GsonUtil.fromJsonToClass(
            Language::class.java, DocTransLanSp.instance.getString(
                "doc_target_language", GsonUtil.toJsonNotNull(
                    Language(
                        "en", ApplicationUtils.getString(R.string.str_yd_doc_en)
                    )
                )
            )
        )
        binding?.m?.layoutManager = LinearLayoutManager(this)
        binding?.m?.adapter = getAdapter()
        getViewModel().queryHistory()
        // A selected file moves the screen to state 1 with empty progress; a null selection
        // returns it to state 0 and rewinds the animation, so clearing selectedFile also resets
        // the screen.
        getViewModel().selectedFile.observe(this) { selected ->
            docFileInfo = selected
            if (selected != null) {
                // a new file has no result yet
                docQueryResult = null
                binding?.r?.progress = 0
                setUiState(1)
                binding?.w?.text = selected.name
            } else {
                setUiState(0)
                resetAnimation()
            }
        }
        getViewModel().historyList.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding?.k?.visibility = View.GONE
            } else {
                binding?.k?.visibility = View.VISIBLE
                getAdapter().items.clear()
                getAdapter().items.addAll(list)
                getAdapter().notifyDataSetChanged()
                binding?.m?.scrollToPosition(0)
            }
        }
        setUiState(0)
        // Each frame drives r's progress and the hold at 99 percent; the animation's start, not
        // the click, switches the screen to state 2.
        binding?.l?.addAnimatorUpdateListener { animation: ValueAnimator? ->
            handleAnimationUpdate(animation)
        }
        binding?.l?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                setUiState(2)
            }
        })
        // Dispatches on the text that setUiState last wrote, so the branches follow the UI state;
        // text matching none of the three strings does nothing.
        binding?.c?.setDebouncingClick(500) {
            when (binding?.c?.text?.toString()) {
                ApplicationUtils.getString(R.string.str_love_load_local_file) -> {
                    openFilePicker()
                }

                ApplicationUtils.getString(R.string.str_start_translate) -> {
                    // Non-VIP users are sent to the VIP launcher and nothing is uploaded; with no
                    // selected file the click does nothing.
                    if (!AppUserManager.isUserVip()) {
                        VipLauncherManager.launch(this@DocTransActivity)
                    } else {
                        val bean = docFileInfo
                        if (bean != null) {
                            if (loadDialog?.isShowing() != true) {
                                loadDialog?.show()
                            }
                            translateJob = lifecycleScope.launch {
                                // Upload (which closes the dialog), then translate and poll.
                                uploadFileInfo = null
                                uploadSrcFileToServer()
                                uploadFileInfo?.let { uploadFileToYD(it) }
                            }
                        }
                    }
                }

                ApplicationUtils.getString(R.string.str_cancel_translate) -> {
                    // Cancelling stops polling at its next suspension; the screen returns to state
                    // 1 with the same file still selected.
                    translateJob?.cancel()
                    resetAnimation()
                    setUiState(1)
                    ToastUtils.showToastRes(R.string.str_cancel_trans_success)
                }
            }
        }
        binding?.g?.setDebouncingClick(500) {
            openFilePicker()
        }
        binding?.b?.setDebouncingClick(500) {
            // Forwards to c, so b shares its text-based dispatch.
            binding?.c?.performClick()
        }
        binding?.j?.setDebouncingClick(500) {
            openFilePicker()
        }
        binding?.a?.setOnClickListener {
            finish()
        }
        binding?.s?.setDebouncingClick(500) {
            // The source code is lowercased before it heads the picker; the target code is passed
            // unchanged.
            val languageCode = getViewModel().sourceLanguage.value?.language?.lowercase()
            showLangChoiceDialog(true, languageCode)
        }
        binding?.t?.setDebouncingClick(500) {
            val langCode = getViewModel().targetLanguage.value?.language
            showLangChoiceDialog(false, langCode)
        }
        binding?.i?.setOnClickListener {
            // Setting null also triggers the selectedFile observer, which performs the same reset.
            getViewModel().selectedFile.value = null
            setUiState(0)
            resetAnimation()
        }
        // The finished file card saves the result as a record and opens it.
        binding?.d?.setDebouncingClick(500) {
            // Both the query result and the selected file are needed to download; the download's
            // outcome arrives through the savedRecord observer, which closes the dialog.
            val queryResult = docQueryResult
            if (queryResult == null) {
                ToastUtils.showToastRes(R.string.str_download_failed)
                return@setDebouncingClick
            }
            val fileInfo = docFileInfo
            if (fileInfo == null) {
                ToastUtils.showToastRes(R.string.str_download_failed)
                return@setDebouncingClick
            }
            if (loadDialog?.isShowing() != true) {
                loadDialog?.show()
            }
            getViewModel().downloadFile(queryResult, fileInfo)
        }
        binding?.q?.setDebouncingClick(500) {
            // History is cleared in the view model and in the adapter directly, without waiting
            // for historyList to emit.
            getViewModel().clearHistory()
            getAdapter().items.clear()
            getAdapter().notifyDataSetChanged()
            binding?.k?.visibility = View.GONE
        }
        getViewModel().savedRecord.observe(this) { record ->
            if (record != null) {
                lifecycleScope.displayResult(this, record)
                /**
                 * Posting dismissTask runs the dismissal after the current main-thread work, and
                 * onDestroy removes it if it is still pending.
                 */
                mainHandler.post(dismissTask)
                DocTransManager.openDocTransResult(
                    this, record.srcContent ?: "", record.dstContent ?: "",
                    record.dstDownloadUrl ?: "", record.dst_filename ?: "", true
                )
            }
        }
        binding?.u?.setOnClickListener(DocTransClickListener(this, 1))
        binding?.h?.setDebouncingClick(500) {
            startActivity(Intent(this, DocTransFromOtherAppIntroduceActivity::class.java))
        }
        binding?.v?.setDebouncingClick(500) {
            startActivity(Intent(this, DocTransRecordActivity::class.java))
        }
        binding?.n?.setDebouncingClick(500) {
            // The preview URL is read before the screen is reset; failing to open it, for example
            // when no app handles the URL, is only logged.
            val previewUrl = docQueryResult?.translatedPreUrl
            resetAnimation()
            getViewModel().selectedFile.value = null
            setUiState(0)
            if (!previewUrl.isNullOrBlank()) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(previewUrl)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun handleAnimationUpdate(animation: ValueAnimator?) {
        // Progress is the animated fraction as a truncated whole percentage: a fraction of 0.995
        // gives 99, and 1.0 gives 100.
        val value = ((animation?.animatedFraction ?: 0f) * 100).toInt()
        binding?.r?.progress = value
        // the animation waits just before its end until the translated file is ready
        if (value == 99) {
            // If the poll has already marked the result ready, the flag is consumed and the screen
            // returns to state 1; otherwise the animation pauses here until queryTransResult
            // resumes it.
            if (isResultReady) {
                isResultReady = false
                setUiState(1)
            } else {
                binding?.l?.pauseAnimation()
            }
        }
    }

    /**
     * isResultPage is true for the source picker and selects which language's name goes with the
     * code; DocTransLangCallback receives the choice.
     */
    private fun showLangChoiceDialog(isResultPage: Boolean, choiceLanguage: String?) {
        SimLangChoiceDialog.newInstance("from_page_document", isResultPage)
            .apply {
                selectedCallback = DocTransLangCallback(this@DocTransActivity, isResultPage)
            }
            // the current language heads the picker's list, which marks it
            .showDialog(
                supportFragmentManager, null,
                listOf(Language(choiceLanguage.orEmpty(), (if (isResultPage) sourceLanguage else targetLanguage).name))
            )
    }

    /**
     * Polls the task for fileSn on the IO dispatcher until it fails or both translatedFile and
     * translatedPreUrl are non-blank; the loop has no attempt limit.
     */
    suspend fun queryTransResult(fileSn: String) {
        translateState = 1
        var transResult = withContext(Dispatchers.IO) {
            getViewModel().queryDocTransTask(fileSn)
        }
        while (true) {
            // A null response, an unsuccessful one or a negative status all end in
            // onTranslateFailed.
            if (transResult == null) {
                onTranslateFailed()
                return
            }
            if (!transResult.isSuccessful) {
                onTranslateFailed()
                return
            }
            val currentResult = transResult.result
            if (currentResult.status < 0) {
                onTranslateFailed()
                return
            }
            if (!currentResult.translatedFile.isNullOrBlank() && !currentResult.translatedPreUrl.isNullOrBlank()) {
                // The result is stored before the flag is set so the hold at 99 percent finds
                // docQueryResult filled; a stopped animation is resumed so it can reach that
                // point.
                docQueryResult = currentResult
                isResultReady = true
                binding?.l?.let {
                    if (!it.isAnimating) {
                        it.resumeAnimation()
                    }
                }
                return
            }
            //添加一个进度加载策略
            delay(translateState * 1500L)
            translateState++
            translateState =
                if (translateState >= 2) {
                    2
                } else {
                    translateState
                }
            transResult = withContext(Dispatchers.IO) {
                getViewModel().queryDocTransTask(fileSn)
            }
        }
    }

    /**
     * Rewinds the animation and returns to state 1, keeping the file selected and putting the
     * start text back on c.
     */
    fun onTranslateFailed() {
        resetAnimation()
        setUiState(1)
        ToastUtils.showToastRes(R.string.ts_trans_fail_str)
    }

    /**
     * State 0 has no file, state 1 has a file ready to translate, and state 2 is translating. The
     * text set on c is what its click handler matches, so each state must keep these exact
     * strings; only states 0 and 1 reset r's progress, while state 2 leaves it to the animation.
     */
    fun setUiState(state: Int) {
        when (state) {
            0 -> {
                binding?.r?.progress =0
                binding?.d?.visibility = View.GONE
                binding?.j?.visibility = View.VISIBLE
                binding?.c?.setText(R.string.str_love_load_local_file)
                binding?.c?.isSelected = false
                binding?.b?.visibility = View.GONE
            }

            1 -> {
                binding?.r?.progress = 0
                binding?.d?.visibility = View.VISIBLE
                binding?.j?.visibility = View.GONE
                binding?.c?.setText(R.string.str_start_translate)
                binding?.c?.isSelected = false
                binding?.b?.visibility = View.VISIBLE
            }

            2 -> {
                binding?.d?.visibility = View.VISIBLE
                binding?.j?.visibility = View.GONE
                binding?.c?.setText(R.string.str_cancel_translate)
                binding?.c?.isSelected = true
                binding?.b?.visibility = View.GONE
            }
        }
    }

    fun getAdapter(): TransDocRecordAdapter = mAdapter


    /**
     * Returns the view model, which the lazy delegate creates on first access.
     */
    fun getViewModel() = viewModelLazy
    private fun openFilePicker() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
            )
            type = "application/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }.also { filePickerLauncher.launch(it) }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; a cancelled pick has no data and is ignored.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val uri = it.data?.data
        if (uri != null) {
            getViewModel().parseChoiceFile(uri)
        }
    }

    /**
     * Pausing only a running animation and then setting progress to 0 leaves it stopped at its
     * start.
     */
    private fun resetAnimation() {
        binding?.l?.let {
            if (it.isAnimating) {
                it.pauseAnimation()
            }
        }
        binding?.l?.progress = 0f
    }

    /**
     * Delivered on the main thread. Code 3 removes one record (a bean) or all records (a String),
     * code 4 clears the selected file, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabAndVp2(msgEvent: MsgAnyEvent) {
        when (msgEvent.code) {
            3 -> {
                val any = msgEvent.any
                if (any is DocTransHistoryBean) {
                    val index = getAdapter().items.indexOf(any)
                    if (index != -1) {
                        val adapter = getAdapter()
                        val docs = adapter.items
                        docs.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        // Positions after the removed item shift down by one, so they are rebound.
                        adapter.notifyItemRangeChanged(index, docs.size - index)
                        if (getAdapter().items.size == 0) {
                            binding?.k?.visibility = View.GONE
                        }
                    }
                } else if (any is String) {
                    getAdapter().items.clear()
                    getAdapter().notifyDataSetChanged()
                    binding?.k?.visibility = View.GONE
                }
            }

            4 -> {
                getViewModel().selectedFile.value = null
                setUiState(0)
                resetAnimation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A file opened from another app arrives as ACTION_VIEW with its URI, and any other intent
        // leaves the screen empty; non-VIP users go to the VIP launcher and the file is not
        // parsed.
        val extras = intent
        val file =
            if (extras.action == Intent.ACTION_VIEW) {
                extras.data
            } else {
                null
            }
        if (file != null) {
            if (!AppUserManager.isUserVip()) {
                VipLauncherManager.launch(this)
                return
            } else {
                getViewModel().parseChoiceFile(file)
            }
        }
    }

    override fun onDestroy() {
        // Drops the popup, any pending dialog dismissal and the EventBus registration before the
        // activity goes away.
        delPopup?.dismiss()
        mainHandler.removeCallbacks(dismissTask)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Posting to the main looper runs dismissTask on the UI thread, where the dialog must be
     * dismissed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dismissTask: Runnable = Runnable { loadDialog?.dismiss() }
}
