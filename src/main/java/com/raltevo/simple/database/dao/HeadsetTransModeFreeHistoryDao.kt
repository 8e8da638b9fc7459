/*
 * Room access to the free-mode headset translation history table, with the same reads, REPLACE
 * inserts and deletes as the other headset table.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean

@Dao
interface HeadsetTransModeFreeHistoryDao {
    @Query("SELECT * FROM headset_trans_mode_free_table")
    fun getAll(): List<HeadsetTransModeFreeHistoryBean>

    /**
     * The array expands into the IN list, and an empty array matches no rows.
     */
    @Query("SELECT * FROM headset_trans_mode_free_table WHERE id IN (:voiceIds)")
    fun loadAllByIds(voiceIds: IntArray): List<HeadsetTransModeFreeHistoryBean>

    @Query("SELECT * FROM headset_trans_mode_free_table WHERE src_content LIKE :first AND dst_content LIKE :last LIMIT 1")
    fun findByName(first: String, last: String): HeadsetTransModeFreeHistoryBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg lists: HeadsetTransModeFreeHistoryBean): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: HeadsetTransModeFreeHistoryBean): Long

    @Delete
    fun delete(bean: HeadsetTransModeFreeHistoryBean)

    /**
     * Returns how many rows were removed, which is 0 when no row has that id.
     */
    @Query("DELETE FROM headset_trans_mode_free_table where id = :id")
    fun deleteId(id:Long):Int

    /**
     * Removes every row, unlike delete(bean), which removes one row matched by its primary key.
     */
    @Query("DELETE FROM headset_trans_mode_free_table")
    fun delete()
}
