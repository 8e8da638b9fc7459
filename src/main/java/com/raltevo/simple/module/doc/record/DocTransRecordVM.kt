/*
 * Pages doc translation history from the DAO into historyState. findHistory reloads from page 1
 * and replaces the list, loadMoreHistory appends the next page, and both disable load-more when a
 * page returns fewer than 10 rows.
 */
package com.raltevo.simple.module.doc.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.utils.ApplicationUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DocTransRecordVM : ViewModel() {

    private val mDao by lazy {
        AppDatabase.getDatabase(ApplicationUtils.getContext()).docTransHistoryDao()
    }

    // 记录当前页码
    var currentPage = 1

    val historyState = MutableStateFlow<List<DocTransHistoryBean>?>(null)

    /**
     * 查询历史翻译记录
     */
    fun findHistory(refreshLayout: RefreshLayout?){
        viewModelScope.launch {

            // 恢复第一页
            currentPage = 1

            val historyList = mDao.getHistoryByPage(currentPage)
            historyState.value = historyList

            // 不足一页时关闭加载更多
            refreshLayout?.setEnableLoadMore(historyList.size >= 10)
        }
    }

    /**
     * 加载更多历史记录
     */
    fun loadMoreHistory(refreshLayout: RefreshLayout){
        viewModelScope.launch {

            currentPage++

            val historyList = mDao.getHistoryByPage(currentPage)

            val currentList = historyState.value

            // If no first page has been loaded, the state is still null and null?.plus leaves it
            // null, so the new rows are not shown.
            historyState.value = currentList?.plus(historyList)

            refreshLayout.finishLoadMore()

            // 不足一页时关闭加载更多
            if (historyList.size < 10){
                refreshLayout.setEnableLoadMore(false)
            }
        }
    }
}
