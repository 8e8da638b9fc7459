/*
 * Gives lazily created access to the app database and its translation-history DAOs, and merges
 * five DAOs' history flows into one list. Reading any DAO getter first opens the database through
 * the lazy chain.
 */
package com.raltevo.simple.history

import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.ITransHistoryBean
import com.raltevo.simple.utils.ApplicationUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

object TranslateHistoryManager {
    /**
     * Opened on first read of database or any DAO, so the application context must be ready by
     * then.
     */
    val databaseLazy = lazy { AppDatabase.getDatabase(ApplicationUtils.getContext()) }
    val database get() = databaseLazy.value
    val cameraTransDaoLazy = lazy { database.cameraTransDao() }
    val docTransHistoryDaoLazy = lazy { database.docTransHistoryDao() }
    val voiceTransDaoLazy = lazy { database.voiceTransDao() }
    val simultaneousTransDaoLazy = lazy { database.simultaneousTransDao() }
    val textTransDaoLazy = lazy { database.textTransDao() }
    val cameraTransDao get() = cameraTransDaoLazy.value
    val voiceTransDao get() = voiceTransDaoLazy.value
    val simultaneousDao get() = simultaneousTransDaoLazy.value
    val textTransDao get() = textTransDaoLazy.value

    /**
     * 清空所有语音翻译记录
     */
    fun deleteAllVoiceRecord() = voiceTransDao.delete()

    /**
     * 获取所有翻译记录
     * 只要任何一个 DAO 中的数据发生变化，这个 Flow 就会触发
     */
    fun getAllTransHistoryFlow(): Flow<List<ITransHistoryBean>> {
        // combine emits nothing until all five flows have emitted once; afterwards any change
        // re-sorts the whole concatenation, e.g. timestamps 5, 9, 2 come out 9, 5, 2.
        return combine(
            textTransDaoLazy.value.getAllFlow(),
            voiceTransDaoLazy.value.getAllFlow(),
            cameraTransDaoLazy.value.getAllFlow(),
            simultaneousTransDaoLazy.value.getAllFlow(),
            docTransHistoryDaoLazy.value.getAllFlow()
        ) { textList, voiceList, cameraList, simultaneousList, docList ->
            // 结果列表：合并后按时间倒序
            (textList + voiceList + cameraList + simultaneousList + docList)
                .sortedByDescending { it.timestamp }
        }
    }
}
