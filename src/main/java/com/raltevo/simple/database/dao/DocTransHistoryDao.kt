/*
 * Room access to the document translation history table, with paged reads of ten rows, a row
 * count, a full clear, and an insert that trims the table to a size limit in one transaction.
 * Paged and recent reads order by id, while trimming and the Flow order by timestamp, so the two
 * orders agree only when ids and timestamps rise together.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.raltevo.simple.database.bean.DocTransHistoryBean
import kotlinx.coroutines.flow.Flow

@Dao
interface DocTransHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DocTransHistoryBean): Long

    @Delete
    fun delete(bean: DocTransHistoryBean)

    @Query("SELECT COUNT(*) FROM doc_trans_history_table")
    fun count(): Int

    /**
     * Page numbers start at 1: page 1 skips 0 rows, and page 3 skips 20 rows and gives rows 21 to
     * 30 by descending id.
     */
    @Query("SELECT * FROM doc_trans_history_table ORDER BY id DESC LIMIT 10 OFFSET (:page-1)*10")
    fun getHistoryByPage(page: Int): List<DocTransHistoryBean>

    @Transaction
    fun insertWithLimit(bean: DocTransHistoryBean, limitCount: Int) {
        insert(bean)
        trimToLimit(limitCount)
    }


    @Query("""
        DELETE FROM doc_trans_history_table
        WHERE id NOT IN (
            SELECT id FROM doc_trans_history_table 
            ORDER BY timestamp DESC 
            LIMIT :limitCount
        )
    """)
    fun trimToLimit(limitCount: Int)

    @Query("DELETE FROM doc_trans_history_table")
    fun clear()

    @Query("SELECT * FROM doc_trans_history_table ORDER BY id DESC")
    fun getAll(): List<DocTransHistoryBean>

    @Query("SELECT * FROM doc_trans_history_table ORDER BY timestamp DESC")
    fun getAllFlow(): Flow<List<DocTransHistoryBean>>

    @Query("SELECT * FROM doc_trans_history_table ORDER BY id DESC LIMIT 10")
    fun getRecentTenHistory(): List<DocTransHistoryBean>

}
