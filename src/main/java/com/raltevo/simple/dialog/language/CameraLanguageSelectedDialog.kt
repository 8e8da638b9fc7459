/*
 * Shows a bottom sheet for picking a language, with a search box, a language list and an optional
 * recent list placed as headers above it. A caller stores the language type, current code and
 * preselected languages through showSelector, which then shows the fragment unless it is already
 * showing or pending, or its host has saved state. onCreate gets a fragment-scoped view model and
 * collects its UI events. onCreateDialog builds the views and adapters those events write into,
 * and onStart sends InitDataAction with the stored fields. Search edits and the retry button also
 * go to the view model as actions, so list data reaches the adapters only through its events.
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import app.dialog.listener.LanguageDialogItemListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CameraLanguageSelectedDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreate, so it is null only before the fragment is created; every use goes through a
     * null-safe call.
     */
    private var viewModel: CameraLanguageDialogVM? = null

    /**
     * Binding view object
     */
    private var binding: DialogLanguageLayoutBinding? = null

    /**
     * Search text textWatcher
     */
    private var textWatcher: TextWatcher? = null

    /**
     * The adapter of language display
     */
    private var languageAdapter: ItemAdapter<Any>? = null

    /**
     * Wraps languageAdapter so the recent and all-language header views sit above its rows; it is
     * built in onCreateDialog and set as the adapter of rvLanguage.
     */
    private var expandAdapter: ExpandAdapter? = null
    private var recentHeaderView: View? = null
    private var allLanguageHeaderView: View? = null
    /**
     * Holder inside recentHeaderView; its first child is the recent list, inflated on the first
     * ShowRecentListEvent.
     */
    private var recentListContainer: FrameLayout? = null
    private var recentAdapter: ItemAdapter<Any>? = null

    var selectedCallback: SelectedCallback? = null

    /**
     * 1900 picks the source-language title in onCreateDialog, and any other value picks the
     * target-language title; the value is also sent unchanged in each InitDataAction.
     */
    private var languageType: Int = 1900
    private var selectedLanguageCode: String = "-1"
    private val selectedLanguages = ArrayList<Language>()
    var multiSelect: Boolean = true
    /**
     * True from the show() call until onCreate runs, covering the gap before isAdded turns true,
     * so a second showSelector in that window is ignored.
     */
    private var showPending = false

    fun interface SelectedCallback {
        fun onLanguageSelected(language: Language, isTarget: Boolean)
    }

    fun showSelector(
        fragmentManager: FragmentManager,
        languageType: Int,
        selectedLanguageCode: String,
        selectedLanguages: ArrayList<Language>?
    ) {
        // The fields are updated before the early returns, so even a skipped show still changes
        // what the next InitDataAction sends.
        this.languageType = languageType
        this.selectedLanguageCode = selectedLanguageCode
        // A null or empty list leaves the held selections as they are. Otherwise the items
        // replace what is already held.
        if (!selectedLanguages.isNullOrEmpty()) {
            this.selectedLanguages.clear()
            this.selectedLanguages.addAll(selectedLanguages)
        }
        // DialogFragment.show commits a transaction, which fails once the host has saved its
        // state, so the call is dropped instead.
        if (fragmentManager.isStateSaved) return
        // This skips a second show() while the dialog is visible or its add is pending, so the
        // fragment is not added twice.
        if (showPending || isAdded || dialog?.isShowing == true) {
            return
        }
        showPending = true
        show(fragmentManager, "LanguageSelectedDialog")
    }

    companion object {
        /**
         * Passed to setStyle together with a custom theme, so the theme decides how the dialog
         * looks.
         */
        const val NO_STYLE = STYLE_NORMAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPending = false
        setStyle(NO_STYLE, R.style.LanguageDialogStyle)
        // Scoped to this fragment, so the view model survives configuration changes of this dialog
        // but not its removal.
        val vm = ViewModelProvider(this)[CameraLanguageDialogVM::class.java]
        viewModel = vm
        // flowWithLifecycle limits collection to the STARTED state by default, stopping it in
        // onStop and resuming in onStart. distinctUntilChanged drops an event equal to the one
        // just handled, so a repeated identical state causes no redraw.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel?.uiStateFlow?.flowWithLifecycle(lifecycle)?.distinctUntilChanged()?.collect {
                    when (it) {
                        is LanguageDialogViewEvent.ShowSupportListEvent -> {
                            languageAdapter?.setItems(it.list)
                        }

                        is LanguageDialogViewEvent.ShowNetErrorEvent -> {
                            // The error layout follows the flag both ways, but the image is loaded
                            // only when it is shown.
                            binding?.netErrorLayout?.visibility = if (it.isShow) View.VISIBLE else View.GONE
                            if (it.isShow) {
                                binding?.ivNetError?.let { image ->
                                    GlideUtils.loadImage(image, R.drawable.ic_search_net_error)
                                }
                            }
                        }

                        is LanguageDialogViewEvent.ShowEmptyLayoutEvent -> {
                            binding?.emptyLayout?.let { layout ->
                                if (it.isShow) {
                                    // The keyboard is hidden only when the empty layout appears;
                                    // hiding the layout leaves the keyboard as it is.
                                    KeyboardUtils.hideKeyboard(layout)
                                    layout.visibility = View.VISIBLE
                                    binding?.ivEmpty?.let { image ->
                                        GlideUtils.loadImage(image, R.drawable.ic_search_empty)
                                    }
                                } else {
                                    layout.visibility = View.GONE
                                }
                            }
                        }

                        is LanguageDialogViewEvent.ShowRecentListEvent -> {
                            recentListContainer?.let { container ->
                                if (container.childCount == 0) {
                                    val view = LayoutInflater.from(container.context).inflate(
                                        R.layout.dialog_recent_history,
                                        container,
                                        false
                                    )
                                    // The !! makes a layout without this RecyclerView throw at
                                    // once.
                                    val rv = view.findViewById<RecyclerView>(R.id.dialog_recent_history_rv)!!
                                    rv.layoutManager = LinearLayoutManager(rv.context)
                                    recentAdapter = ItemAdapter<Any>().apply {
                                        registerBinder(ItemLanguageBinder(false))
                                    }.apply {
                                        // The recent list's listener gets 0 and the main list's
                                        // listener gets 1, both with this dialog.
                                        listener = LanguageDialogItemListener(
                                            this@CameraLanguageSelectedDialog,
                                            0
                                        )
                                    }
                                    rv.adapter = recentAdapter
                                    container.addView(view)
                                }
                            }
                            // This runs even when recentListContainer is null; recentAdapter then
                            // stays null and the items are dropped.
                            recentAdapter?.setItems(it.list)
                        }

                        is LanguageDialogViewEvent.UpdateHeaderViewEvent -> {
                            // Headers are added only when both header views exist, recent first
                            // and then all-language; a hide event removes every header from
                            // expandAdapter.
                            if (it.isShow) {
                                if (allLanguageHeaderView != null) {
                                    recentHeaderView?.also {
                                        expandAdapter?.addHeader(it)
                                        expandAdapter?.addHeader(allLanguageHeaderView!!)
                                    }
                                }
                            } else {
                                expandAdapter?.clearHeaders()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // Generate Layout View
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_language_layout, null)
        binding = DataBindingUtil.bind(dialogView)
        dialog.setContentView(dialogView)

        // init content layout height
        context?.apply {
            // Example: on a screen 2000 px high where 40 dp is 120 px, the root layout gets 1880
            // px.
            val contentLayoutHeight = UiUtils.getScreenHeight(this) - UiUtils.dpToPx(40.0f)
            binding?.rootLayout?.layoutParams?.height = contentLayoutHeight
        }

        if (dialog is BottomSheetDialog) {
            dialog.behavior.apply {
                // The peek height matches the content height and the sheet opens expanded, so it
                // appears at full height at once.
                peekHeight = UiUtils.getScreenHeight(dialog.context) - UiUtils.dpToPx(40.0f)
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
            }
        }
        dialog.window?.setDimAmount(0.6f)

        val titleResId = if (languageType == 1900) {
            R.string.ts_translator_source_language
        } else {
            R.string.ts_translator_target_language
        }
        binding?.tvTitle?.text = ApplicationUtils.getString(titleResId)

        binding?.ivClose?.setDebouncingClick {
            dismiss()
        }

        // The watcher is kept in a field and made only once, so a dialog rebuilt for the same
        // fragment reuses it, and onDestroy removes that same instance.
        if (textWatcher == null) {
            // init search text watcher
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Cancels the search still pending from the previous edit.
                    UiRunner.removeCallbacks("search_delayed_token")
                }

                override fun afterTextChanged(s: Editable?) {
                    // Cancel is shown when text appears but is not hidden when text is cleared;
                    // only its own click hides it.
                    if (s.isNullOrEmpty()) {
                        binding?.ivClear?.visibility = View.GONE
                    } else {
                        binding?.ivClear?.visibility = View.VISIBLE
                        binding?.tvCancel?.visibility = View.VISIBLE
                    }

                    UiRunner.removeCallbacks("search_delayed_token")
                    // An empty field still posts a search with an empty string, so clearing the
                    // text also sends a SearchAction. Example: typing "de" posts a search after
                    // "d", the "e" edit removes it under the same token and posts again, so only
                    // "de" goes out 300 ms after the last key.
                    s?.toString()?.apply {
                        UiRunner.postDelayedWithToken(
                            "search_delayed_token",
                            300L,
                        ) {
                            viewModel?.onAction(
                                LanguageDialogViewAction.SearchAction(
                                    this
                                )
                            )
                        }
                    }
                }
            }
        }

        // set text change listener
        binding?.etSearch?.addTextChangedListener(textWatcher)

        // init search layout
        binding?.ivClear?.setDebouncingClick {
            // Setting empty text runs the watcher, which hides the clear icon and posts an empty
            // search.
            binding?.etSearch?.setText("")
        }
        // Clears the text and the focus, then hides the cancel button itself.
        binding?.tvCancel?.setDebouncingClick {
            KeyboardUtils.hideKeyboard(it)
            binding?.etSearch?.setText("")
            binding?.etSearch?.clearFocus()
            it.visibility = View.GONE
        }

        // init rv list
        binding?.rvLanguage?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            languageAdapter = ItemAdapter<Any>().apply {
                registerBinder(ItemLanguageBinder(false))
            }.apply {
                listener = LanguageDialogItemListener(
                    this@CameraLanguageSelectedDialog,
                    1
                )
            }
            // languageAdapter is non-null here because it was assigned just above.
            expandAdapter = ExpandAdapter(languageAdapter!!)

            // Inflated with the RecyclerView as parent but not attached, so layout params come
            // from it while ExpandAdapter places the view.
            recentHeaderView = LayoutInflater.from(it.context).inflate(R.layout.layout_header_view_recent_list_container, it, false)
            recentListContainer = recentHeaderView?.findViewById(R.id.header_view_recent_list_container)
            recentHeaderView?.also {
                expandAdapter?.addHeader(it)
            }
            allLanguageHeaderView =
                LayoutInflater.from(it.context).inflate(R.layout.layout_header_view_all_language, it, false)
            allLanguageHeaderView?.also {
                expandAdapter?.addHeader(it)
            }

            it.adapter = expandAdapter
        }

        // reload data
        binding?.tvRetry?.setDebouncingClick {
            viewModel?.onAction(
                LanguageDialogViewAction.InitDataAction(
                    languageType,
                    selectedLanguageCode,
                    multiSelect,
                    selectedLanguages,
                    null
                )
            )
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending search so it does not reach the view model after the fragment is
        // destroyed, then detaches the watcher from the search field.
        UiRunner.removeCallbacks("search_delayed_token")
        binding?.etSearch?.removeTextChangedListener(textWatcher)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so data is requested again each time the dialog returns to the
        // foreground, passing the selectedLanguages list that this dialog holds.
        viewModel?.onAction(
            LanguageDialogViewAction.InitDataAction(
                languageType,
                selectedLanguageCode,
                multiSelect,
                selectedLanguages,
                null
            )
        )
    }

}
