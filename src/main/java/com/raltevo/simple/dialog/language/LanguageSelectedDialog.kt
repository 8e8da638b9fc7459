/*
 * Shows a bottom-sheet list of languages from which the user picks a source or target language,
 * with a debounced search box and a recent-languages section above the full list. The caller sets
 * the mode, current code and seed list through showDialog, and onStart turns them into an
 * InitDataAction for LanguageDialogVM. The view model answers through viewEventFlow, which fills
 * the adapters and toggles the empty, network-error and header views. A second flow,
 * languageUpdates, patches offline-model state into rows already shown. A pick, or any dismissal,
 * is reported through selectedCallback.
 */
package com.raltevo.simple.dialog.language

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogLanguageLayoutBinding
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.OfflineLanguageDialog
import com.raltevo.simple.lib.adapter.expand.ExpandAdapter
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter
import com.raltevo.simple.lib.adapter.itembinder2.ItemViewHolder
import com.raltevo.simple.lib.adapter.itembinder2.OnItemListener
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.text.MLKitTextTranslate
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GlideUtils
import com.raltevo.simple.utils.KeyboardUtils
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * LanguageSelectedDialog状态控制
 * 1. mode:int -> 表示页面模式，选择源语言(1900)还是目标语言(1901)
 * 2. selectedCode : string -> 表示已经选择的
 * 3. supportList -> 展示支持的语言列表
 * 4. recentList -> 展示recent结果
 */
class LanguageSelectedDialog : BottomSheetDialogFragment() {

    /**
     * isRecent is true when the pick comes from the recent list and false when it comes from the
     * support list; onDismiss fires from this fragment's onDismiss on every dismissal, including
     * after a pick.
     */
    interface SelectedCallback {
        fun onLanguageSelected(language: Language, isRecent: Boolean)
        fun onDismiss()
    }

    /**
     * Set in onCreateDialog, so it stays null until the dialog is built, and every use is
     * null-safe.
     */
    private var binding: DialogLanguageLayoutBinding? = null
    private var viewModel: LanguageDialogVM? = null

    /**
     * Holds the non-null entries passed to showDialog; it is resent to the view model on every
     * onStart and on retry.
     */
    private val initialList = ArrayList<Language>()

    private var supportAdapter: ItemAdapter<Language>? = null
    private var expandAdapter: ExpandAdapter? = null
    private var recentAdapter: ItemAdapter<Language>? = null

    private var textWatcher: TextWatcher? = null

    private var allLanguageHeaderView: View? = null
    private var recentHeaderView: View? = null
    private var recentContainer: FrameLayout? = null

    /**
     * Per the class doc, 1900 selects the source language and 1901 the target; initView gives any
     * value other than 1900 the target title.
     */
    private var mode = 1900
    /**
     * Set by the caller before showing; it is passed unchanged into each InitDataAction.
     */
    var filterList: Set<String>? = null
    private var selectedLanguageCode: String = "-1"
    /**
     * Only showDialogWithCode sets this to false, and nothing here sets it back, so it stays false
     * for the life of this instance.
     */
    private var isNeedCheckLanguage: Boolean = true
    /**
     * Covers the gap between show() and onCreate, when dialog is still null, so two quick calls
     * cannot add the fragment twice.
     */
    private var showPending = false

    var selectedCallback: SelectedCallback? = null

    /**
     * The arguments are stored before the early returns, so a call that does not show still
     * replaces mode, code and list for the next onStart.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        mode: Int,
        selectedLanguageCode: String,
        languageEntities: List<Language?>?,
    ) {
        this.mode = mode
        this.selectedLanguageCode = selectedLanguageCode
        initialList.clear()
        if (!languageEntities.isNullOrEmpty()) {
            initialList.addAll(languageEntities.filterNotNull())
        }
        // show() commits a fragment transaction, and committing after state is saved throws
        // IllegalStateException, so the call is skipped instead.
        if (fragmentManager.isStateSaved) return
        val dialog = dialog
        if ((dialog != null && dialog.isShowing) || showPending) {
            return
        }
        showPending = true
        show(fragmentManager, "LanguageSelectedDialog")
    }

    /**
     * Always opens in target mode 1901 and turns off the language check before delegating to
     * showDialog.
     */
    fun showDialogWithCode(
        fragmentManager: FragmentManager,
        code: String,
        selectedLanguageCode: String,
        languageEntities: List<Language?>?,
    ) {
        isNeedCheckLanguage = false
        showDialog(fragmentManager, 1901, selectedLanguageCode, languageEntities)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears the pending flag set by showDialog now that the fragment really exists, so a
        // later showDialog can work again.
        showPending = false
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanguageDialogStyle)

        // Scoped to this fragment, so the view model and its flows outlive configuration changes
        // that rebuild the dialog.
        viewModel = ViewModelProvider(this)[LanguageDialogVM::class.java]

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // flowWithLifecycle defaults to STARTED, so events arrive only while started, and
                // distinctUntilChanged drops an event equal to the one just before it.
                viewModel?.viewEventFlow?.flowWithLifecycle(lifecycle)?.distinctUntilChanged()?.collect { viewEvent ->
                    when (viewEvent) {
                        is LanguageDialogViewEvent.ShowSupportListEvent -> {
                            supportAdapter?.setItems(viewEvent.list)
                        }

                        is LanguageDialogViewEvent.ShowEmptyLayoutEvent -> {
                            val isEmptyData = viewEvent.isShow
                            binding?.emptyLayout?.apply {
                                if (isEmptyData) {
                                    // Hides the keyboard so the empty-result image is not covered.
                                    KeyboardUtils.hideKeyboard(this)
                                    visibility = View.VISIBLE
                                    binding?.ivEmpty?.let {
                                        GlideUtils.loadImage(
                                            it,
                                            R.drawable.ic_search_empty
                                        )
                                    }
                                } else {
                                    visibility = View.GONE
                                }
                            }
                        }

                        is LanguageDialogViewEvent.ShowNetErrorEvent -> {
                            val isNetError = viewEvent.isShow
                            binding?.netErrorLayout?.visibility = if (isNetError) View.VISIBLE else View.GONE
                            if (isNetError) {
                                binding?.ivNetError?.let {
                                    GlideUtils.loadImage(it, R.drawable.ic_search_net_error)
                                }
                            }
                        }

                        is LanguageDialogViewEvent.ShowRecentListEvent -> {
                            // The recent list is built lazily inside the header container on the
                            // first event; the childCount check keeps it from being inflated
                            // twice.
                            recentContainer?.let { parent ->
                                if (parent.childCount == 0) {
                                    val view = LayoutInflater.from(parent.context).inflate(
                                        R.layout.dialog_recent_history,
                                        parent,
                                        false
                                    )
                                    val recentRv: RecyclerView =
                                        view.findViewById<RecyclerView>(R.id.dialog_recent_history_rv)!!
                                    recentRv.layoutManager = LinearLayoutManager(recentRv.context)
                                    recentAdapter = ItemAdapter<Language>().apply {
                                        registerBinder(ItemLanguageBinder(false))
                                        listener = object : OnItemListener<Language> {
                                            override fun onItemBind(holder: ItemViewHolder) {
                                                setOfflineDownloadClickListener(holder)
                                            }

                                            override fun onItemClick(
                                                view: View,
                                                holder: ItemViewHolder,
                                                o: Any?
                                            ) {
                                                val item = o as Language
                                                // Tapping the language that is already selected just
                                                // closes the dialog without reporting a pick.
                                                if (!item.isSelected) {
                                                    selectedCallback?.onLanguageSelected(item, true)
                                                }
                                                this@LanguageSelectedDialog.dismiss()
                                            }
                                        }
                                    }
                                    recentRv.adapter = recentAdapter
                                    parent.addView(view)
                                }
                            }
                            // After the first build, later events only replace the recent items.
                            recentAdapter?.setItems(viewEvent.list)
                        }

                        is LanguageDialogViewEvent.UpdateHeaderViewEvent -> {
                            val isHeaderList = viewEvent.isShow
                            if (isHeaderList) {
                                // The local copies let the null check cover both header views,
                                // which initRecyclerView creates; they are re-added in the same
                                // order as at creation, recent first and then all languages.
                                val allLanguageHeaderView =
                                    this@LanguageSelectedDialog.allLanguageHeaderView
                                val recentHeaderView =
                                    this@LanguageSelectedDialog.recentHeaderView
                                if (allLanguageHeaderView != null && recentHeaderView != null) {
                                    expandAdapter?.addHeader(recentHeaderView)
                                    expandAdapter?.addHeader(allLanguageHeaderView)
                                }
                            } else {
                                // Removes both headers, so only the support list rows remain.
                                expandAdapter?.clearHeaders()
                            }
                        }
                    }
                }
            }
        }

        // 观察语言状态更新事件
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Runs alongside the view-event collector and patches the offline state of rows
                // already shown in either list.
                viewModel?.languageUpdates?.collect { updatedLanguage ->
                    // 更新支持语言列表
                    supportAdapter?.let { updateLanguageInAdapter(it, updatedLanguage) }

                    // 更新最近使用语言列表
                    recentAdapter?.let { updateLanguageInAdapter(it, updatedLanguage) }
                }
            }
        }
    }

    /**
     * Finds the row whose language code matches, copies in the new offlineModelState, and redraws
     * only that row. For example, with currentList [en, fr] and an update for fr, index 1 is
     * changed and notifyItemChanged(1) is called. If no row matches, nothing happens.
     */
    private fun updateLanguageInAdapter(
        adapter: ItemAdapter<Language>,
        updatedLanguage: Language
    ) {
        val items = adapter.currentList

        // 查找对应语言
        val targetLanguage = items.firstOrNull {
            it.language == updatedLanguage.language
        } ?: return

        val index = items.indexOf(targetLanguage)
        if (index != -1) {
            // 更新语言状态
            targetLanguage.offlineModelState = updatedLanguage.offlineModelState
            // 通知适配器更新指定位置
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Called on every bind, so a recycled holder gets a fresh listener. Position and item are read
     * at click time, so the tap acts on the row shown now, not on the row that was bound first.
     */
    private fun setOfflineDownloadClickListener(holder: ItemViewHolder) {
        val ivDownload = holder.findCachedView<AppCompatImageView>(
            R.id.item_dialog_language_iv_download
        )
        ivDownload.setOnClickListener {
            val position = holder.bindingAdapterPosition
            val language = holder.item as? Language
            if (language == null || position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // 第一种离线模型状态弹出下载提示，其余状态按普通点击处理
            if (language.offlineModelState == MLKitTextTranslate.ModelState.values()[0]) {
                // VIP users get a confirm dialog, and its trailing lambda starts the model
                // download only when the network is connected, otherwise it shows a toast.
                if (AppUserManager.isUserVip()) {
                    OfflineLanguageDialog(
                        requireContext(),
                        getString(R.string.app_ts_offline_download_title),
                        language.name,
                        getString(R.string.ts_translator_cancel),
                        getString(R.string.app_ts_offline_download_language)
                    ) {
                        if (NetworkUtils.isNetworkConnected(requireContext())) {
                            viewModel?.downloadOfflineMode(language)
                        } else {
                            ToastUtils.showToastRes(R.string.app_ts_offline_download_net_error)
                        }
                    }.show()
                    return@setOnClickListener
                }
                // Non-VIP users are sent to the VIP launcher instead of downloading.
                VipLauncherManager.launch(requireContext())
                return@setOnClickListener
            }
            // Forwards the tap to the row itself, so in other states the icon behaves like tapping
            // the row.
            holder.itemView.performClick()
        }
    }

    /**
     * The content view is inflated and set here rather than in onCreateView. The root is sized to
     * the screen height minus dpToPx(40F); for example, a 2400 px screen with dpToPx returning 120
     * gives 2280 px.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_language_layout, null
        )
        binding = DataBindingUtil.bind(view)
        dialog.setContentView(view)
        context?.let {
            val screenHeight = UiUtils.getScreenHeight(it)
            val desiredHeight = screenHeight - UiUtils.dpToPx(40F)
            binding?.rootLayout?.layoutParams?.height = desiredHeight
        }

        // 设置BottomSheetDialog的高度
        if (dialog is BottomSheetDialog) {
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
            // peekHeight uses the same height as the root layout, so even the collapsed state
            // shows the whole sheet, and STATE_EXPANDED opens it fully.
            bottomSheetBehavior.peekHeight = UiUtils.getScreenHeight(dialog.context) - UiUtils.dpToPx(40F)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = true
        }

        dialog.window?.setDimAmount(0.6f)

        // This order matters: initView reads the mode stored by showDialog, and initRecyclerView
        // creates the adapters and headers before onStart sends InitDataAction. Event handlers use
        // null-safe calls, so events that arrive before the adapters exist change nothing.
        initView()
        setupEvent()
        initRecyclerView()
        return dialog
    }

    private fun initView() {
        binding?.tvTitle?.text = ApplicationUtils.getString(
            if (mode == 1900) {
                R.string.ts_translator_source_language
            } else {
                R.string.ts_translator_target_language
            }
        )
    }

    private fun setupEvent() {
        binding?.ivClose?.setDebouncingClick {
            dismiss()
        }
        // The guard reuses one watcher instance, so the one removed in onDestroy is the one that
        // was added.
        if (textWatcher == null) {
            textWatcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Emptying the text hides only the clear icon; the cancel button stays visible
                    // until it is tapped.
                    if (editable.isNullOrEmpty()) {
                        binding?.ivClear?.visibility = View.GONE
                    } else {
                        binding?.ivClear?.visibility = View.VISIBLE
                        binding?.tvCancel?.visibility = View.VISIBLE
                    }
                    // Any pending search is cancelled and a new one is posted after 300 ms. Typing
                    // "f" and then "r" within 300 ms runs only the search for "fr". An empty text
                    // still posts a search, with an empty string.
                    UiRunner.removeCallbacks("search_delayed_token")
                    editable?.let {
                        val text = it.toString()
                        UiRunner.postDelayedWithToken(
                            "search_delayed_token",
                            300,
                            Runnable {
                                viewModel?.handleAction(LanguageDialogViewAction.SearchAction(text))
                            }
                        )
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Cancelling here as well stops a search queued by the previous edit from running
                // partway through the next one.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 移除上次延迟的搜索消息
                    UiRunner.removeCallbacks("search_delayed_token")
                }
            }
        }
        binding?.etSearch?.addTextChangedListener(textWatcher)

        binding?.ivClear?.setDebouncingClick {
            // Setting empty text goes through the watcher, so the full list comes back through an
            // empty search 300 ms later.
            binding?.etSearch?.setText("")
        }

        binding?.tvCancel?.setDebouncingClick {
            KeyboardUtils.hideKeyboard(it)
            binding?.etSearch?.setText("")
            binding?.etSearch?.clearFocus()
            it.visibility = View.GONE
        }

        // Retry sends the same init action that onStart sends.
        binding?.tvRetry?.setDebouncingClick {
            viewModel?.handleAction(
                LanguageDialogViewAction.InitDataAction(
                    mode,
                    selectedLanguageCode,
                    isNeedCheckLanguage,
                    initialList,
                    filterList
                )
            )
        }
    }

    private fun initRecyclerView() {
        val recyclerView = binding?.rvLanguage ?: return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = ItemAdapter<Language>().apply {
            registerBinder(ItemLanguageBinder(false))
            listener = object : OnItemListener<Language> {
                override fun onItemBind(holder: ItemViewHolder) {
                    setOfflineDownloadClickListener(holder)
                }

                // The onItemClick cast assumes every bound item is a Language.
                override fun onItemClick(view: View, holder: ItemViewHolder, o: Any?) {
                    val item = o as Language
                    // A selected real language just closes the dialog. A selected placeholder code
                    // is still reported, so the caller can replace it.
                    if (item.isSelected && !LanguageManager.getInstance().isPlaceholderCode(item.language)) {
                        this@LanguageSelectedDialog.dismiss()
                        return
                    }
                    selectedCallback?.onLanguageSelected(item, false)
                    this@LanguageSelectedDialog.dismiss()
                }
            }
        }
        supportAdapter = adapter
        // ExpandAdapter wraps the support adapter and draws the header views above its rows.
        expandAdapter = ExpandAdapter(adapter)
        recentHeaderView = LayoutInflater.from(recyclerView.context).inflate(
            R.layout.layout_header_view_recent_list_container,
            recyclerView,
            false
        )
        // Container for the recent list, which the ShowRecentListEvent handler inflates lazily.
        recentContainer = recentHeaderView?.findViewById(R.id.header_view_recent_list_container)
        recentHeaderView?.let {
            expandAdapter?.addHeader(it)
        }
        allLanguageHeaderView = LayoutInflater.from(recyclerView.context).inflate(
            R.layout.layout_header_view_all_language,
            recyclerView,
            false
        )
        allLanguageHeaderView?.let {
            expandAdapter?.addHeader(it)
        }
        recyclerView.adapter = expandAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued search so it cannot reach the view model after the fragment is gone,
        // then detaches the watcher.
        UiRunner.removeCallbacks("search_delayed_token")
        binding?.etSearch?.removeTextChangedListener(textWatcher)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        selectedCallback?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so the lists reload each time the dialog becomes visible again, for
        // example after returning from the VIP screen.
        viewModel?.handleAction(
            LanguageDialogViewAction.InitDataAction(
                mode,
                selectedLanguageCode,
                isNeedCheckLanguage,
                initialList,
                filterList
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
