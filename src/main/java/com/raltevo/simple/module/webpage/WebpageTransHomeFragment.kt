/*
 * Drives the home screen for webpage translation: a URL field, a list of past translations, and
 * source and target language pickers. The fragment shares an activity-scoped view model whose
 * sourceLanguage, targetLanguage and historyFlow are collected here to refresh the labels, the
 * empty state and the list. onStart loads the stored language codes into that view model and
 * reloads history. Entering a URL or tapping a history row starts WebpageTransActivity with the
 * URL as an extra. Language picks and swaps go back through the view model's setters.
 */
package com.raltevo.simple.module.webpage

import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.EditorActionHandler
import app.insets2.WindowInsetsHandler
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentWebpageTransHomeBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.ConfirmDialog
import com.raltevo.simple.dialog.language.CommonLangChoiceDialog
import com.raltevo.simple.module.camera.preview.PreviewTouchListener
import com.raltevo.simple.utils.setDefaultDebouncingClick
import kotlinx.coroutines.launch

class WebpageTransHomeFragment : BaseBindingFragment<FragmentWebpageTransHomeBinding>() {

    /**
     * Scoped to the hosting activity, so this state outlives the fragment's view and is shared
     * with other fragments of that activity.
     */
    private val viewModel by activityViewModels<WebpageHomeViewModel>()
    private val historyAdapter by lazy { WebpageHistoryAdapter() }
    private val footerAdapter by lazy { WebpageHistoryFooterAdapter() }
    private val editorActionListener = EditorActionHandler(this, 5)

    override fun getLayoutId(): Int = R.layout.fragment_webpage_trans_home

    override fun initView(view: View) {
        binding?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(back, WindowInsetsHandler(this))
            back.setDefaultDebouncingClick { requireActivity().finish() }

            // A null editable counts as empty input, so both buttons stay hidden.
            urlInput.doAfterTextChanged { editable ->
                val inputContent = editable?.toString() ?: ""

                binding?.apply {
                    // clear and goTranslate are visible only while the input is non-empty.
                    clear.visibility = if (inputContent.isEmpty()) View.GONE else View.VISIBLE
                    goTranslate.visibility = if (inputContent.isEmpty()) View.GONE else View.VISIBLE
                }
            }

            urlInput.setOnEditorActionListener(editorActionListener)

            goTranslate.setDefaultDebouncingClick {
                // Trimming turns whitespace-only input into an empty string, which openUrl then
                // ignores.
                val url = urlInput.text.toString().trim()
                openUrl(url)
            }

            clear.setDefaultDebouncingClick {
                // Setting empty text fires the doAfterTextChanged listener, which hides clear and goTranslate.
                urlInput.setText(null)
            }

            clearHistory.setDefaultDebouncingClick {
                ConfirmDialog(requireActivity()) {
                    viewModel.clearHistory()
                }.apply {
                    title = getString(R.string.webpage_translate_clear_history_tip)
                }.show()
            }

            // The row is removed from the local list right away instead of waiting for
            // historyFlow. The bounds check covers a stale position: if a new emission replaced
            // the items while the dialog was open (say 2 rows left, pos 3), only the view-model
            // delete runs and the list relies on the next emission.
            historyAdapter.onDeleteClick = { pos, history ->
                ConfirmDialog(requireActivity()) {
                    viewModel.deleteHistory(history)
                    if (pos >= 0 && pos < historyAdapter.items.size) {
                        historyAdapter.items.removeAt(pos)
                        historyAdapter.notifyItemRemoved(pos)
                    }
                }.apply {
                    title = getString(R.string.webpage_translate_delete_history_tip)
                }.show()
            }
            historyAdapter.onItemClick = { _, history ->
                openUrl(history.url)
            }
            // Starts with only the history adapter. The history collector below appends or removes
            // the footer.
            translateHistoryList.adapter = ConcatAdapter(historyAdapter)
            translateHistoryList.layoutManager = LinearLayoutManager(requireContext())

            toolbarSrcGroup.setDefaultDebouncingClick {
                showLanguageSelectDialog(
                    this@WebpageTransHomeFragment,
                    true,
                    viewModel.sourceLanguage.value
                )
            }

            toolbarDestGroup.setDefaultDebouncingClick {
                showLanguageSelectDialog(
                    this@WebpageTransHomeFragment,
                    false,
                    viewModel.targetLanguage.value
                )
            }

            // Both values are read before either setter runs. Otherwise the second setter would
            // get the already-changed value. Example: en/zh-CHS becomes zh-CHS/en, not
            // zh-CHS/zh-CHS.
            ivSwap.setDefaultDebouncingClick {
                val sourceLauage = viewModel.sourceLanguage.value
                val targetLanguage = viewModel.targetLanguage.value
                viewModel.setSourceLanguage(targetLanguage)
                viewModel.setTargetLanguage(sourceLauage)
            }
        }


        // This is tied to the fragment's own lifecycle, not the view's, so collection lasts until
        // the fragment is destroyed. binding is therefore accessed null-safely.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.historyFlow.collect {
                    val isEmpty = it.isEmpty()
                    binding?.apply {
                        emptyLayer.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        clearHistory.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        val recyclerViewAdapter = translateHistoryList.adapter as ConcatAdapter
                        // The footer is attached only while there is history to show
                        if (isEmpty) {
                            recyclerViewAdapter.removeAdapter(footerAdapter)
                        } else {
                            // A size of 1 means only historyAdapter is attached, so the footer is
                            // added once however many non-empty lists arrive.
                            if (recyclerViewAdapter.adapters.size == 1) {
                                recyclerViewAdapter.addAdapter(footerAdapter)
                            }
                        }
                    }
                    // Each emission replaces the whole list and redraws every row.
                    historyAdapter.items.clear()
                    historyAdapter.items.addAll(it)
                    historyAdapter.notifyDataSetChanged()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.sourceLanguage.collect {
                    // A code missing from languageMap shows an empty label instead of failing.
                    val language = WebTransSupportLang.languageMap[it]
                    binding?.tvSrcLanguage?.text = language?.name ?: ""
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.targetLanguage.collect {
                    val language = WebTransSupportLang.languageMap[it]
                    binding?.tvTargetLanguage?.text = language?.name ?: ""
                }
            }
        }
        // onStart calls loadHistory too, so the list is refreshed each time the screen returns to
        // the foreground.
        viewModel.loadHistory()

        binding?.translateHistoryList?.apply {
            PreviewTouchListener(this@WebpageTransHomeFragment, 5).let {
                setOnTouchListener(it)
            }
        }
    }


    /**
     * An empty URL does nothing. The destination reads the address from the "webpage_url" extra.
     */
    fun openUrl(url: String) {
        if (url.isNotEmpty()) {
            requireActivity().apply {
                startActivity(Intent(this, WebpageTransActivity::class.java).apply {
                    putExtra("webpage_url", url)
                })
            }

        }
    }

    /**
     * Runs on every start, so codes stored while this screen was in the background are picked up.
     * "en" and "zh-CHS" are used when nothing is stored. The values are assigned directly rather
     * than through setSourceLanguage or setTargetLanguage.
     */
    override fun onStart() {
        super.onStart()

        viewModel.sourceLanguage.value = WebTransSp.instance.getString2(
            "key_source_language", "en"
        )

        viewModel.targetLanguage.value = WebTransSp.instance.getString2(
            "key_target_language", "zh-CHS"
        )

        viewModel.loadHistory()
    }


    companion object {
        /**
         * Takes the fragment explicitly because it is declared in the companion object. The
         * callback branches on the isSource flag the dialog passes back, not on this function's
         * parameter. The current code is preselected, and choices are limited to
         * WebTransSupportLang.supportedLanguages.
         */
        private fun showLanguageSelectDialog(
            fragment: WebpageTransHomeFragment, isSource: Boolean, selectedCode: String
        ) {
            val dialog = CommonLangChoiceDialog.newInstance(isSource)
            dialog.selectedCallback = object : CommonLangChoiceDialog.SelectedCallback {
                override fun onLanguageSelected(bean: Language, isSource: Boolean) {
                    if (isSource) {
                        fragment.viewModel.setSourceLanguage(bean.language)
                    } else {
                        fragment.viewModel.setTargetLanguage(bean.language)
                    }
                }
            }

            dialog.showWithSelection(
                fragment.childFragmentManager,
                selectedCode,
                WebTransSupportLang.supportedLanguages
            )
        }
    }
}
