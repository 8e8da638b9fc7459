/*
 * Shows one category of translation history as a vertical list and shows an empty-state group when
 * that list has no items. initView first sets up the RecyclerView with a TranslateHistoryAdapter.
 * It then chooses a Flow from TranslateHistoryManager by the key_translate_type argument and
 * collects it on the view lifecycle, sending each emitted list to the adapter.
 */
package com.raltevo.simple.history

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentTranslateHistoryBinding
import com.raltevo.simple.base.BaseBindingFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TranslateHistoryFragment : BaseBindingFragment<FragmentTranslateHistoryBinding>() {

    companion object {
        /**
         * 0 selects the combined all-history flow in initView.
         */
        const val DEFAULT_TRANSLATE_TYPE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_translate_history

    override fun initView(view: View) {
        binding?.let {
            it.historyRecyclerView.apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = TranslateHistoryAdapter(requireContext())
                // Transparent 12dp spacing between history items
                context.dividerBuilder()
                    .asSpace()
                    .size(12)
                    .build()
                    .addTo(it.historyRecyclerView)
                // With no item animator, list updates from submitList appear without change
                // animations.
                itemAnimator = null
            }
        }
        // 0 = all history, 1 = text, 2 = voice, 3 = camera, 4 = simultaneous, 5 = document
        val flow = when (arguments?.getInt("key_translate_type")) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without
            // key_translate_type land here. Only null arguments or a value outside 0 to 5 reach
            // else and return early, and then no list is ever submitted.
            0 -> TranslateHistoryManager.getAllTransHistoryFlow()

            1 -> TranslateHistoryManager.textTransDaoLazy.value.getAllFlow()

            2 -> TranslateHistoryManager.voiceTransDaoLazy.value.getAllFlow()

            3 -> TranslateHistoryManager.cameraTransDaoLazy.value.getAllFlow()

            4 -> TranslateHistoryManager.simultaneousTransDaoLazy.value.getAllFlow()

            5 -> TranslateHistoryManager.docTransHistoryDaoLazy.value.getAllFlow()

            else -> null
        } ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle falls below CREATED and restarts on re-entry.
            // collectLatest drops an unfinished update once a newer list arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emitted list sets the empty group's visibility and replaces the adapter's
                // contents. The safe cast skips the update if the adapter is not a
                // TranslateHistoryAdapter.
                flow.collectLatest { allTrans ->
                    binding?.emptyGroup?.isVisible = allTrans.isEmpty()
                    (binding?.historyRecyclerView?.adapter as? TranslateHistoryAdapter)?.submitList(
                        allTrans
                    )
                }
            }
        }
    }
}
