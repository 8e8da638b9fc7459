/*
 * Arguments from newInstance choose the page whose languages are loaded (from_page) and the title
 * (is_source). onCreate starts the load, and onCreateDialog builds the sheet, search box and
 * lists, then collects three view-model flows. The history fills a recent list held in the first
 * header of the main list. A search result removes the headers, and a cleared search adds them
 * back. Taps are handled by SimLanguageItemListener, with kind 0 for the recent list and 1 for the
 * full list.
 */
package com.raltevo.simple.dialog.language

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listener.SimLanguageItemListener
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

/**
 * Language picker of the speech pages (voice, headset, simultaneous, screen, document). The list
 * comes from SimLangChoiceVM for the page named by "from_page"; the history passed to showDialog
 * is shown on top, its first entry being the current language.
 */
class SimLangChoiceDialog : BottomSheetDialogFragment() {

    /**
     * Receives the picked language; as a fun interface it can be given as a Kotlin lambda.
     */
    fun interface SelectedCallback {
        fun onLanguageSelected(bean: Language)
    }

    var selectedCallback: SelectedCallback? = null

    /**
     * Set in onCreateDialog; every use is null-safe, so code that runs before then does nothing.
     */
    private var binding: DialogLanguageLayoutBinding? = null
    private val viewModel by viewModels<SimLangChoiceVM>()
    private var textWatcher: TextWatcher? = null
    /**
     * Held only in memory, not in the arguments: a dialog recreated by the system starts with
     * null, which gives an empty recent list and no marked language.
     */
    private var historyList: List<Language>? = null

    private var languageAdapter: ItemAdapter<Any>? = null
    private var recentAdapter: ItemAdapter<Any>? = null
    private var expandAdapter: ExpandAdapter? = null
    private var recentHeaderView: View? = null
    private var allLanguageHeaderView: View? = null

    fun showDialog(manager: FragmentManager, tag: String?, historyList: List<Language?>?) {
        // Null entries are removed before storing. The history is kept even when the state check
        // below stops the dialog from showing.
        this.historyList = historyList?.filterNotNull()
        // show() after the state is saved would throw.
        if (manager.isStateSaved) return
        show(manager, tag)
    }

    /**
     * "" when there are no arguments or no from_page key.
     */
    private val fromPage: String
        get() = arguments?.getString("from_page") ?: ""

    /**
     * Defaults to true, so the target-language title appears only when is_source is explicitly
     * false.
     */
    private val isSource: Boolean
        get() = arguments?.getBoolean("is_source", true) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanguageDialogStyle)
        // The load starts before the dialog view exists; its results reach the view through the
        // flows collected in observeData.
        viewModel.findPageLang(fromPage)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_language_layout, null)
        binding = DataBindingUtil.bind(view)
        dialog.setContentView(view)
        context?.let {
            // The sheet is the screen height minus 40 dp, set both on the root layout and as the
            // peek height, and it opens expanded, so it covers nearly the whole screen.
            binding?.rootLayout?.layoutParams?.height = UiUtils.getScreenHeight(it) - UiUtils.dpToPx(40f)
        }
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
            behavior.peekHeight = UiUtils.getScreenHeight(dialog.context) - UiUtils.dpToPx(40f)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }
        dialog.window?.setDimAmount(0.6f)

        binding?.tvTitle?.text = ApplicationUtils.getString(
            if (isSource) R.string.ts_translator_source_language else R.string.ts_translator_target_language
        )
        binding?.ivClose?.setDebouncingClick { dismiss() }
        // Retry repeats the same load that onCreate started.
        binding?.tvRetry?.setDebouncingClick { viewModel.findPageLang(fromPage) }
        initSearch()
        initRecyclerView()
        observeData()
        return dialog
    }

    private fun initSearch() {
        // The watcher is created once and reused; onDestroy detaches it.
        if (textWatcher == null) {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke cancels the search that is still waiting.
                    UiRunner.removeCallbacks("search_delayed_token")
                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text hides only the clear icon; the cancel button stays until its own
                    // tap hides it.
                    if (s.isNullOrEmpty()) {
                        binding?.ivClear?.visibility = View.GONE
                    } else {
                        binding?.ivClear?.visibility = View.VISIBLE
                        binding?.tvCancel?.visibility = View.VISIBLE
                    }
                    // Only text left unchanged for 300 ms is searched.
                    UiRunner.removeCallbacks("search_delayed_token")
                    // The text is captured when the search is posted. Typing "En" and then "Eng"
                    // within 300 ms searches only "eng", lowercased. Empty text posts a CLEAR
                    // result straight into searchResult instead of searching.
                    val key = s?.toString() ?: return
                    UiRunner.postDelayedWithToken("search_delayed_token", 300L) {
                        if (key.isEmpty()) {
                            viewModel.searchResult.value = SearchData(null, SearchState.SEARCH_RESULT_CLEAR)
                        } else {
                            viewModel.searchData(key.lowercase())
                        }
                    }
                }
            }
        }
        binding?.etSearch?.addTextChangedListener(textWatcher)
        // Emptying the input goes through the watcher, which posts the CLEAR result 300 ms later.
        binding?.ivClear?.setDebouncingClick { binding?.etSearch?.setText("") }
        binding?.tvCancel?.setDebouncingClick {
            // Cancel hides the keyboard, empties the input (which leads to CLEAR), drops focus and
            // hides itself.
            KeyboardUtils.hideKeyboard(it)
            binding?.etSearch?.setText("")
            binding?.etSearch?.clearFocus()
            it.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        val recyclerView = binding?.rvLanguage ?: return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // One ItemAdapter holds the full list; ExpandAdapter wraps it so header views can sit
        // above its items.
        val adapter = ItemAdapter<Any>().apply {
            registerBinder(ItemLanguageBinder(false))
            listener = SimLanguageItemListener(this@SimLangChoiceDialog, 1)
        }
        languageAdapter = adapter
        expandAdapter = ExpandAdapter(adapter)

        // The history sits in the recent header, above the header of all languages.
        recentHeaderView = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.layout_header_view_recent_list_container, recyclerView, false)
        val container: FrameLayout? = recentHeaderView?.findViewById(R.id.header_view_recent_list_container)
        container?.let { parent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_recent_history, parent, false)
            // The !! throws if dialog_recent_history has no view with this id.
            val recentRv = view.findViewById<RecyclerView>(R.id.dialog_recent_history_rv)!!
            recentRv.layoutManager = LinearLayoutManager(recentRv.context)
            recentAdapter = ItemAdapter<Any>().apply {
                registerBinder(ItemLanguageBinder(false))
                listener = SimLanguageItemListener(this@SimLangChoiceDialog, 0)
            }
            recentRv.adapter = recentAdapter
            parent.addView(view)
        }
        // The recent list is filled only here. markSelected sets the selected flag on the history
        // objects themselves.
        recentAdapter?.setItems(markSelected(historyList ?: emptyList()))
        // Headers show in the order they are added: the recent list first, then the all-languages
        // header.
        recentHeaderView?.let { expandAdapter?.addHeader(it) }
        allLanguageHeaderView = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.layout_header_view_all_language, recyclerView, false)
        allLanguageHeaderView?.let { expandAdapter?.addHeader(it) }
        recyclerView.adapter = expandAdapter
    }

    /**
     * The first history entry is the language in use, so it is the one shown as selected.
     */
    private fun markSelected(languages: List<Language>): List<Language> {
        val current = historyList?.firstOrNull()?.language
        // The same list is changed in place and returned: each item's selected becomes 1 if it
        // matches the current language, else 0.
        languages.forEach { it.selected = if (it.language == current) 1 else 0 }
        return languages
    }

    private fun observeData() {
        lifecycleScope.launch {
            // Each collector runs while the fragment is at least CREATED, and starts again if the
            // lifecycle drops below that and comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.supportLangs.collect { languages ->
                    if (languages == null) return@collect
                    // null means the list hasn't loaded yet. A list that arrives hides any error
                    // layout left over from a failed load.
                    binding?.netErrorLayout?.visibility = View.GONE
                    languageAdapter?.setItems(markSelected(languages))
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadState.collect { state ->
                    val isError = state == -1
                    // Only state -1 counts as a load error and shows the error layout with its
                    // image; any other value hides it.
                    binding?.netErrorLayout?.visibility = if (isError) View.VISIBLE else View.GONE
                    if (isError) {
                        binding?.ivNetError?.let { GlideUtils.loadImage(it, R.drawable.ic_search_net_error) }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.searchResult.collect { searchData ->
                    if (searchData == null) return@collect
                    when (searchData.state) {
                        SearchState.SEARCH_RESULT_CLEAR -> {
                            binding?.emptyLayout?.visibility = View.GONE
                            // Puts back the headers that SEARCH_RESULT_RESULT removed and shows
                            // the view model's current full list again.
                            recentHeaderView?.let { expandAdapter?.addHeader(it) }
                            allLanguageHeaderView?.let { expandAdapter?.addHeader(it) }
                            languageAdapter?.setItems(viewModel.supportLangs.value)
                        }

                        SearchState.SEARCH_RESULT_EMPTY -> {
                            // With no match, the current list and headers stay, the keyboard is
                            // hidden, and the empty layout is shown.
                            binding?.emptyLayout?.let { layout ->
                                KeyboardUtils.hideKeyboard(layout)
                                layout.visibility = View.VISIBLE
                                binding?.ivEmpty?.let { GlideUtils.loadImage(it, R.drawable.ic_search_empty) }
                            }
                        }

                        SearchState.SEARCH_RESULT_RESULT -> {
                            binding?.emptyLayout?.visibility = View.GONE
                            // Headers are removed so that only the matches show, with no recent
                            // list above them.
                            expandAdapter?.clearHeaders()
                            languageAdapter?.setItems(searchData.list)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a search still waiting, so it can't run after the dialog is gone.
        UiRunner.removeCallbacks("search_delayed_token")
        binding?.etSearch?.removeTextChangedListener(textWatcher)
    }

    companion object {
        fun newInstance(fromPage: String, isSource: Boolean): SimLangChoiceDialog {
            val dialog = SimLangChoiceDialog()
            // Values in the arguments survive recreation, unlike the history passed to showDialog.
            dialog.arguments = Bundle().apply {
                putString("from_page", fromPage)
                putBoolean("is_source", isSource)
            }
            return dialog
        }
    }
}
