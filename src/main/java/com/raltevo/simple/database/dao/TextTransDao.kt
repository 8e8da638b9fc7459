/*
 * Room access to the text translation history table: a newest-first Flow that emits again whenever
 * the table changes, and an insert that trims the table to a size limit in one transaction.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.raltevo.simple.database.bean.TextTransBean
import kotlinx.coroutines.flow.Flow

@Dao
interface TextTransDao {
    @Query("SELECT * FROM text_trans_table ORDER BY timestamp DESC")
    fun getAllFlow(): Flow<List<TextTransBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: TextTransBean): Long

    @Transaction
    fun insertWithLimit(bean: TextTransBean, limitCount: Int) {
        insert(bean)
        trimToLimit(limitCount)
    }

    /**
     * In SQLite a negative limitCount means no limit, so nothing is deleted.
     */
    @Query(
        """
        DELETE FROM text_trans_table
        WHERE id NOT IN (
            SELECT id FROM text_trans_table 
            ORDER BY timestamp DESC 
            LIMIT :limitCount
        )
    """
    )
    fun trimToLimit(limitCount: Int)
}
