/*
 * Shows phrase sections from PhrasesHomeViewModel in a vertical list and opens PhrasesListActivity
 * for the section the user taps. initView asks the view model to load, wires the back button,
 * search field and list, then collects viewModel.sections and puts each emission into the adapter.
 * A search runs only from the keyboard's search action or the clear button, through searchWords.
 * When neither free quota nor VIP status allows the search, the VIP launcher opens instead.
 */
package com.raltevo.simple.module.phrases.home

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.zenletia.ycfy.R
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.phrases.PhraseSection
import com.raltevo.simple.module.phrases.list.PhrasesListActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDefaultDebouncingClick
import com.zenletia.ycfy.databinding.FragmentPhrasesHomeBinding
import kotlinx.coroutines.launch

class PhrasesHomeFragment : BaseBindingFragment<FragmentPhrasesHomeBinding>() {
    private companion object {
        const val defaultValue = 0
    }

    private val viewModel by viewModels<PhrasesHomeViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_phrases_home

    /**
     * Built lazily on first use in initView. A tapped section is passed whole to
     * PhrasesListActivity under the "phrase_section_key" extra.
     */
    private val adapter: PhrasesHomeAdapter by lazy {
        PhrasesHomeAdapter().apply {
            onItemClickListener = { section: PhraseSection ->
                val context = requireActivity()
                val intent = Intent(context, PhrasesListActivity::class.java)
                intent.putExtra("phrase_section_key", section)
                context.startActivity(intent)
            }
        }
    }
    /**
     * Only the search action is handled and consumed. Any other action returns false, so the
     * field's default handling still runs.
     */
    private val editorActionListener = TextView.OnEditorActionListener { editor, actionId, _ ->
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return@OnEditorActionListener false
        searchWords(words = editor.text.toString())
        true
    }

    override fun initView(view: View) {
        viewModel.loadData()

        binding?.run {
            // Keep the title below the status bar
            ViewCompat.setOnApplyWindowInsetsListener(titleContainer) { _, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top padding changes, to the status bar height. The other sides keep
                // their layout values, and returning the insets unchanged passes them on to other
                // views.
                titleContainer.setPadding(
                    titleContainer.paddingLeft,
                    statusBars.top,
                    titleContainer.paddingRight,
                    titleContainer.paddingBottom,
                )
                insets
            }

            back.setDefaultDebouncingClick { requireActivity().finish() }

            // Clearing the field also runs an empty search, which passes the same quota and VIP
            // check as a typed query.
            searchBinding?.clear?.setDefaultDebouncingClick {
                searchBinding?.searchInput?.text?.clear()
                searchBinding?.clear?.visibility = View.GONE
                searchWords(words = "")
            }

            searchBinding?.searchInput?.run {
                setOnEditorActionListener(editorActionListener)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // The clear button shows only while the field has text, and a null
                        // Editable counts as empty. Typing by itself never starts a search.
                        searchBinding?.clear?.isVisible = s?.isNotEmpty() ?: false
                    }
                })
            }

            phrasesSectionList.run {
                layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                adapter = this@PhrasesHomeFragment.adapter
                // Draws a divider drawable between rows, inset 14 dp at the start and at the end.
                requireContext().dividerBuilder()
                    .drawableRes(R.drawable.shape_phrases_divider)
                    .insets(UiUtils.dpToPx(14F), UiUtils.dpToPx(14F))
                    .build()
                    .addTo(this)
            }
        }

        lifecycleScope.launch {
            // Collects while the fragment is at least CREATED. Each emission replaces every
            // adapter item and redraws the whole list with notifyDataSetChanged.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.sections.collect {
                    adapter.items.clear()
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Hide the soft keyboard when the list is touched
        binding?.phrasesSectionList?.setOnTouchListener { v, _ ->
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(v.windowToken, 0)
            // Returning false leaves the touch unconsumed, so the list still scrolls and its rows
            // still receive clicks.
            false
        }
    }

    fun searchWords(words: String) {
        // The search runs if free quota remains or the user is VIP. Otherwise the VIP launcher
        // opens and the query, even an empty one, is dropped.
        if (!TextLanguageManager.getInstance().isFreeQuotaAvailable() && !AppUserManager.isVip()) {
            VipLauncherManager.launch(requireActivity())
            return
        }
        viewModel.searchPhraseSectionByWord(words)
    }

}
