/*
 * Shows the stored document-translation history as a paged list and lets the user delete one
 * record or clear them all. initViews wires the back and clear buttons, the load-more layout and
 * the list, then starts collecting the view model's history state before asking it to query, so
 * the first results reach the adapter. The adapter's item list is the shared state: each collected
 * emission replaces it, delRecord removes one entry and clearHistory empties it. Every database
 * change is also posted on EventBus as a MsgAnyEvent with code 3.
 */
package com.raltevo.simple.module.doc.record

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityDocTransRecordLayoutBinding
import com.raltevo.simple.adapter.TransDocHistoryAdapter
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.domain.model.event.MsgAnyEvent
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 文档翻译记录页面
 */
class DocTransRecordActivity :
    BaseBindingActivity<ActivityDocTransRecordLayoutBinding>(R.layout.activity_doc_trans_record_layout) {
    private val tag = "DocTransRecordActivity"

    // ViewModel
    private val viewModel: DocTransRecordVM by viewModels()

    /**
     * Built lazily from the application context, so the database opens on the first delete or
     * clear rather than at startup.
     */
    private val mDao by lazy { AppDatabase.getDatabase(ApplicationUtils.getContext()).docTransHistoryDao() }

    private val mAdapter by lazy {
        // Each row's delete action is routed to delRecord.
        TransDocHistoryAdapter(this) { delRecord(it) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.also {
            // Both buttons use the same listener class and are told apart only by the second
            // argument.
            it.ivTopBack.setOnClickListener(DocTransRecordClickListener(this, 0))
            it.tvClearRecord.setOnClickListener(DocTransRecordClickListener(this, 1))
            // apply returns the layout itself, so the load-more listener below is set on this same
            // layout, which is then handed to the view model.
            it.smartFreshLayout.apply {
                // 不开启下拉刷新，只保留加载更多
                setEnableRefresh(false)
            }
                .setOnLoadMoreListener { refreshLayout ->
                    viewModel.loadMoreHistory(refreshLayout)
                }
            it.recyclerHis.also { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                // Space dividers of size 14 go before the first row, between rows and after the
                // last row.
                recyclerView.context.dividerBuilder()
                    .asSpace()
                    .size(14)
                    .showFirstDivider()
                    .showLastDivider()
                    .build()
                    .addTo(recyclerView)
                recyclerView.adapter = mAdapter
            }
        }

        // 监听历史记录变化
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.historyState.collect {
                    // Null or empty emissions change nothing, so the empty view is shown only
                    // through updateEmptyState.
                    if (!it.isNullOrEmpty()) {
                        it.forEach { trans ->
                            LogHelper.d(tag, trans.toString())
                        }
                        // The list is replaced as a whole, so after each emission it shows exactly
                        // the latest non-empty emission.
                        mAdapter.items.clear()
                        mAdapter.items.addAll(it)
                        mAdapter.notifyDataSetChanged()
                        binding?.emptyViewLayout?.visibility = View.GONE
                        binding?.tvClearRecord?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // 查询显示历史记录
        viewModel.findHistory(binding?.smartFreshLayout)

    }

    fun updateEmptyState() {
        binding?.emptyViewLayout?.visibility = View.VISIBLE
        binding?.tvClearRecord?.visibility = View.GONE
    }

    private fun delRecord(bean: DocTransHistoryBean) {
        lifecycleScope.launch {
            mDao.delete(bean)
            // Deletion is broadcast with the removed bean, while clearHistory sends the same code
            // with a string.
            EventBus.getDefault().post(MsgAnyEvent(3, bean))
            val items = mAdapter.items
            // indexOf depends on the bean's equality; if the record is not found, only the
            // database delete and the event take place.
            val index = items.indexOf(bean)
            if (index != -1 && index < items.size) {
                items.removeAt(index)
                mAdapter.notifyItemRemoved(index)
                // The rows after the removed one shift up by one and are rebound; removing index 2
                // from 5 items leaves 4, so rows 2 and 3 are rebound (4 - 2 = 2).
                mAdapter.notifyItemRangeChanged(index, items.size - index)
            }
            // Deleting the last record switches the screen to its empty state.
            if (mAdapter.items.size == 0) {
                updateEmptyState()
            }
        }
    }

    fun clearHistory() {
        lifecycleScope.launch {
            // 清空历史记录
            mDao.clear()
            // 刷新历史记录
            mAdapter.items.clear()
            // The database is cleared before the adapter, and the empty view is shown last.
            mAdapter.notifyDataSetChanged()
            EventBus.getDefault().post(MsgAnyEvent(3, "clear_record"))
            updateEmptyState()
        }
    }

    companion object {
        const val defaultCode = 0

        /** Load-more callback of the record list. */
        @JvmStatic
        fun loadMore(activity: DocTransRecordActivity, refreshLayout: RefreshLayout) {
            // This does the same as the load-more listener set in initViews; the companion object
            // can read the activity's private viewModel.
            activity.viewModel.loadMoreHistory(refreshLayout)
        }
    }

}
