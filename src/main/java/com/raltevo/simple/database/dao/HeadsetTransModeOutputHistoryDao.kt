/*
 * Room access to the output-mode headset translation history table, mirroring the free-mode one:
 * reads by id or text pattern, REPLACE inserts, and deletes by entity, by id or of the whole
 * table.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean

@Dao
interface HeadsetTransModeOutputHistoryDao {
    @Query("SELECT * FROM headset_trans_mode_output_table")
    fun getAll(): List<HeadsetTransModeOutputHistoryBean>

    @Query("SELECT * FROM headset_trans_mode_output_table WHERE id IN (:voiceIds)")
    fun loadAllByIds(voiceIds: IntArray): List<HeadsetTransModeOutputHistoryBean>

    /**
     * Only one matching row is returned. The query has no ORDER BY, so no particular match is
     * chosen, and the result is null when nothing matches.
     */
    @Query("SELECT * FROM headset_trans_mode_output_table WHERE src_content LIKE :first AND dst_content LIKE :last LIMIT 1")
    fun findByName(first: String, last: String): HeadsetTransModeOutputHistoryBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg lists: HeadsetTransModeOutputHistoryBean): LongArray

    /**
     * On a key clash the old row is replaced, and the new row's id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: HeadsetTransModeOutputHistoryBean): Long

    @Delete
    fun delete(bean: HeadsetTransModeOutputHistoryBean)

    @Query("DELETE FROM headset_trans_mode_output_table where id = :id")
    fun deleteId(id:Long):Int

    @Query("DELETE FROM headset_trans_mode_output_table")
    fun delete()
}
