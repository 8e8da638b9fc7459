/*
 * Room access to the headset translation table: plain reads, lookups by id or by source and target
 * text, inserts that overwrite a row with a clashing key, and deletes by entity, by id or of every
 * row.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raltevo.simple.database.bean.HeadsetTransBean

@Dao
interface HeadsetTransDao {
    @Query("SELECT * FROM headset_trans_table")
    fun getAll(): List<HeadsetTransBean>

    @Query("SELECT * FROM headset_trans_table WHERE id IN (:voiceIds)")
    fun loadAllByIds(voiceIds: IntArray): List<HeadsetTransBean>

    /**
     * Both arguments are LIKE patterns, so callers add % for partial matches. SQLite LIKE ignores
     * ASCII case, and only the first match is returned, or null when none matches.
     */
    @Query("SELECT * FROM headset_trans_table WHERE src_content LIKE :first AND dst_content LIKE :last LIMIT 1")
    fun findByName(first: String, last: String): HeadsetTransBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg lists: HeadsetTransBean): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: HeadsetTransBean): Long

    @Delete
    fun delete(bean: HeadsetTransBean)

    @Query("DELETE FROM headset_trans_table where id = :id")
    fun deleteId(id:Long):Int

    @Query("DELETE FROM headset_trans_table")
    fun delete()
}
