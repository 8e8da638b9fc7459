/*
 * Room access to the simultaneous translation history table. insertWithLimit inserts a row, trims
 * the table to the newest limitCount rows by timestamp, and returns the inserted row's id, all in
 * one transaction.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.raltevo.simple.database.bean.SimulTransBean
import kotlinx.coroutines.flow.Flow

@Dao
interface SimultaneousTransDao {
    @Query("SELECT * FROM simul_trans_table")
    fun getAll(): List<SimulTransBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: SimulTransBean): Long

    @Transaction
    fun insertWithLimit(bean: SimulTransBean, limitCount: Int): Long {
        val id = insert(bean)
        trimToLimit(limitCount)
        // The id is taken before trimming, so it is returned even if the trim deleted that same
        // row for having an old timestamp.
        return id
    }

    /**
     * An empty list matches no rows.
     */
    @Query("DELETE FROM simul_trans_table WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Long>)

    @Query("""
        DELETE FROM simul_trans_table
        WHERE id NOT IN (
            SELECT id FROM simul_trans_table 
            ORDER BY timestamp DESC 
            LIMIT :limitCount
        )
    """)
    fun trimToLimit(limitCount: Int)

    @Query("SELECT * FROM simul_trans_table ORDER BY timestamp DESC")
    fun getAllFlow(): Flow<List<SimulTransBean>>

}
