/*
 * Submits the list only when the history recycler view's adapter is a TranslateHistoryAdapter;
 * with another adapter, none, or no binding, nothing happens.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.history.TranslateHistoryAdapter

internal fun HomeTextTranslationFragment.updateHistoryList(list: List<com.raltevo.simple.database.bean.ITransHistoryBean>) {
    binding?.historyRecyclerView?.adapter?.apply {
        if (this is TranslateHistoryAdapter) {
            submitList(list)
        }
    }
}
