/*
 * Shows a bottom-sheet language picker. It lists the view model's languages below two header views
 * and filters them through a debounced search box. A caller builds it with newInstance, which
 * stores the mode, then calls showWithSelection, which stores the current code and list before
 * show. onCreate hands that list to the view model. onCreateDialog inflates and sizes the sheet,
 * wires the search box and the list, and starts two flow collectors. Typing queues runSearch 300
 * ms after the last edit. The search-state collector then swaps headers, items and the empty and
 * error layouts.
 */
package com.raltevo.simple.dialog.language

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.listener.LanguageDialogItemListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogLanguageLayoutBinding
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.adapter.expand.ExpandAdapter
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GlideUtils
import com.raltevo.simple.utils.KeyboardUtils
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.launch

class CommonLangChoiceDialog : BottomSheetDialogFragment() {

    /**
     * Bound in onCreateDialog; every view access goes through safe calls, so nothing happens
     * before binding.
     */
    private var binding: DialogLanguageLayoutBinding? = null
    private var textWatcher: TextWatcher? = null

    private var expandAdapter: ExpandAdapter? = null
    private var languageAdapter: ItemAdapter<Any>? = null
    private var recentHeaderView: FrameLayout? = null
    private var allLanguageHeaderView: View? = null
    var selectedCallback: SelectedCallback? = null
    /**
     * Held only until onCreate copies it into the view model, which then owns the list.
     */
    private var languages: List<Language>? = null
    private val viewModel by viewModels<CommonLangChoiceVM>()
    /**
     * 1900 means source language and 1901 target, as set by newInstance; onCreateDialog overwrites
     * it from the arguments.
     */
    var langMode = 1900
    /**
     * Compared case-insensitively with Language.language when the list arrives, so "EN" marks the
     * "en" item.
     */
    private var selectedCode = "-1"

    fun showWithSelection(
        manager: FragmentManager,
        selectedLanguageCode: String,
        list: List<Language>?
    ) {
        selectedCode = selectedLanguageCode
        // Clears stale selection flags so only the item matching selectedCode ends up with 1; a
        // null list leaves the view model's data untouched.
        list?.forEach { it.selected = 0 }
        languages = list
        // Must come after the field assignments, because onCreate reads languages once the
        // fragment is added.
        show(manager, "CommonLangChoiceDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanguageDialogStyle)
        // Skipped when no list was passed, so a re-created fragment keeps whatever the view model
        // already holds.
        if (languages != null) {
            viewModel.languages = languages!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, so arguments without "lang_mode" give
        // 0, which the title treats as target; no arguments at all gives 1900.
        langMode = arguments?.getInt("lang_mode") ?: 1900
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_language_layout, null)
        binding = DataBindingUtil.bind<DialogLanguageLayoutBinding>(view)
        dialog.setContentView(view)

        context?.let {
            // Leaves 40 dp above the sheet; on a 2400 px screen where 40 dp is 110 px, the root is
            // 2290 px tall.
            val doyHeight = UiUtils.getScreenHeight(it) - UiUtils.dpToPx(40f)
            binding?.rootLayout?.layoutParams?.height = doyHeight
        }

        // 处理 BottomSheetDialog 的特殊设置
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.peekHeight = UiUtils.getScreenHeight(dialog.context) - UiUtils.dpToPx(40f)
            // Opening expanded shows the whole sheet at once instead of stopping at the peek
            // height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }

        dialog.window?.setDimAmount(0.6f)

        binding?.let { langBinding ->
            langBinding.tvTitle?.setText(
                ApplicationUtils.getString(
                    if (langMode == 1900) {
                        R.string.ts_translator_source_language
                    } else {
                        R.string.ts_translator_target_language
                    }
                )
            )

            // Debounced for 500 ms, so repeated taps dismiss only once.
            langBinding.ivClose?.let { cl_close ->
                cl_close.setDebouncingClick(500L) {
                    dismiss()
                }
            }
        }

        // 设置搜索相关功能
        initSearch()
        binding?.let { initRecyclerView(it) }

        // 设置数据观察
        setupDataObservation()

        return dialog
    }

    private fun initSearch() {
        // The watcher is built once and reused, but it is added to etSearch on every call.
        if (textWatcher == null) {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Drops any search queued by an earlier keystroke as soon as the text starts
                    // changing.
                    UiRunner.removeCallbacks("search_delayed_token")
                }

                override fun afterTextChanged(s: Editable?) {
                    // tvCancel is only ever shown here; its own click handler hides it again.
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        binding?.ivClear?.visibility = View.GONE
                    } else {
                        binding?.ivClear?.visibility = View.VISIBLE
                        binding?.tvCancel?.visibility = View.VISIBLE
                    }
                    UiRunner.removeCallbacks("search_delayed_token")
                    val key: String? = s?.toString()
                    // An empty string still passes, so clearing the box queues an empty search
                    // that restores the full list. Typing "e" then "en" within 300 ms cancels the
                    // first post, so only "en" runs.
                    if (key != null) {
                        UiRunner.postDelayedWithToken("search_delayed_token", 300L) {
                            runSearch(viewModel, key)
                        }
                    }
                }
            }
        }

        binding?.etSearch?.addTextChangedListener(textWatcher)

        binding?.ivClear?.let { cl_clean ->
            cl_clean.setDebouncingClick(500L) {
                // Goes through the watcher, which queues the empty-key search.
                binding?.etSearch?.setText("")
            }
        }

        binding?.tvCancel?.let { iv_clean ->
            iv_clean.setDebouncingClick(500L) { self ->
                KeyboardUtils.hideKeyboard(self)
                binding?.etSearch?.setText("")
                binding?.etSearch?.clearFocus()
                self.visibility = View.GONE
            }
        }
    }

    private fun runSearch(
        viewModel: CommonLangChoiceVM,
        key: String
    ) {
        // Cancelling first stops a slower, older search from publishing results after a newer one.
        viewModel.searchJob?.cancel()
        if (key.isEmpty()) {
            // An empty key sets the clear state at once, without launching a coroutine.
            viewModel.searchState.value = SearchData(null, SearchState.SEARCH_RESULT_CLEAR)
        } else {
            viewModel.searchJob = viewModel.viewModelScope.launch { viewModel.searchData(key) }
        }
    }

    private fun initRecyclerView(langBinding: DialogLanguageLayoutBinding) {
        langBinding.rvLanguage?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            languageAdapter = ItemAdapter<Any>()
            languageAdapter!!.registerBinder(ItemLanguageBinder(false))

            languageAdapter?.listener = LanguageDialogItemListener(this, 2)
            // ExpandAdapter wraps the item adapter so that header views come before the language
            // rows.
            languageAdapter?.let { adapter ->
                expandAdapter = ExpandAdapter(adapter)

                // 添加头部视图
                recentHeaderView = LayoutInflater.from(recyclerView.context)
                    .inflate(R.layout.layout_header_view_recent_list_container, recyclerView, false) as FrameLayout
                // Headers are added in this order, so the recent-list container sits above the
                // all-languages header.
                recentHeaderView?.let { expandAdapter?.addHeader(it) }

                allLanguageHeaderView = LayoutInflater.from(recyclerView.context)
                    .inflate(R.layout.layout_header_view_all_language, recyclerView, false)
                allLanguageHeaderView?.let { expandAdapter?.addHeader(it) }

                recyclerView.adapter = expandAdapter
            }
        }
    }

    private fun setupDataObservation() {
        // 初始数据观察
        lifecycleScope.launch {
            // Collects for as long as the fragment is at least CREATED, which covers the whole
            // time the dialog exists.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.langFlow.collect { languages ->
                    if (languages == null) return@collect
                    //设置默认选中
                    languages.forEach {
                        // Mutates the emitted objects in place; items already flagged 1 keep their
                        // flag.
                        if (it.language.lowercase() == selectedCode.lowercase())
                            it.selected = 1
                    }

                    // 初始显示所有语言
                    languageAdapter?.setItems(languages)
                }
            }
        }

        // 搜索结果观察
        lifecycleScope.launch {
            // Runs alongside the list collector; both write to the same languageAdapter.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.searchState.collect { searchData ->
                    if (searchData == null) return@collect

                    when (searchData.state) {
                        SearchState.SEARCH_RESULT_CLEAR -> {
                            // The clear state hides both overlays, re-adds the headers removed by
                            // a result, and reloads the current langFlow value as the full list.
                            binding?.emptyLayout?.visibility = View.GONE
                            binding?.netErrorLayout?.visibility = View.GONE

                            // 恢复显示完整列表和头部
                            recentHeaderView?.let { expandAdapter?.addHeader(it) }
                            allLanguageHeaderView?.let { expandAdapter?.addHeader(it) }

                            // 恢复所有语言 - 这里需要从源数据恢复
                            languageAdapter?.setItems(viewModel.langFlow.value)
                        }

                        // The empty state hides the keyboard and shows the empty layout, but it
                        // leaves the headers and the current items as they are.
                        SearchState.SEARCH_RESULT_EMPTY -> {
                            binding?.netErrorLayout?.visibility = View.GONE
                            binding?.emptyLayout?.let { lay ->
                                // 隐藏键盘
                                KeyboardUtils.hideKeyboard(lay)

                                lay.visibility = View.VISIBLE
                                //img
                                binding?.ivEmpty?.let { img ->
                                    GlideUtils.loadImage(img, R.drawable.ic_search_empty)
                                }
                            }
                        }

                        // Matches are shown without headers; a later clear state puts the headers
                        // back.
                        SearchState.SEARCH_RESULT_RESULT -> {
                            // 显示搜索结果，隐藏头部
                            binding?.emptyLayout?.visibility = View.GONE
                            binding?.netErrorLayout?.visibility = View.GONE

                            // 移除头部
                            expandAdapter?.clearHeaders()

                            // 设置搜索结果
                            languageAdapter?.setItems(searchData.list)
                        }
                    }
                }
            }
        }
    }

    /**
     * A fun interface, so a caller can assign a lambda to selectedCallback.
     */
    fun interface SelectedCallback {
        fun onLanguageSelected(
            lang: Language,
            selected: Boolean
        )
    }

    companion object {

        /**
         * Stores 1900 for a source picker and 1901 for a target picker under "lang_mode", which
         * onCreateDialog reads back for the title.
         */
        fun newInstance(isSourceLanguage: Boolean): CommonLangChoiceDialog {
            val dialog = CommonLangChoiceDialog()
            val args = Bundle()
            args.putInt(
                "lang_mode",
                if (isSourceLanguage) 1900 else 1901
            )
            dialog.arguments = args
            return dialog
        }
    }
}
