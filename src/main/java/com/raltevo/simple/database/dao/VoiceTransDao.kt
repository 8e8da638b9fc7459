/*
 * Room access to the voice translation table. It combines the headset-style reads, lookups and
 * deletes with the size-limited insert and newest-first Flow used by the other history tables.
 * insertWithLimit runs insert and trimToLimit in one transaction, so getAllFlow collectors see the
 * table only after the trim.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.raltevo.simple.database.bean.VoiceTransBean
import kotlinx.coroutines.flow.Flow

@Dao
interface VoiceTransDao {
    @Query("SELECT * FROM voice_trans_table")
    fun getAll(): List<VoiceTransBean>

    @Query("SELECT * FROM voice_trans_table WHERE id IN (:voiceIds)")
    fun loadAllByIds(voiceIds: IntArray): List<VoiceTransBean>

    @Query("SELECT * FROM voice_trans_table WHERE src_content LIKE :first AND dst_content LIKE :last LIMIT 1")
    fun findByName(first: String, last: String): VoiceTransBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg lists: VoiceTransBean): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: VoiceTransBean): Long

    /**
     * Insert then trim in one transaction; a REPLACE on an existing id leaves the row count
     * unchanged. Gives the inserted row's id.
     */
    @Transaction
    fun insertWithLimit(bean: VoiceTransBean, limitCount: Int): Long {
        val id = insert(bean)
        trimToLimit(limitCount)
        return id
    }

    /**
     * When several rows share the timestamp at the cutoff, which of them are kept and which are
     * dropped is not set.
     */
    @Query("""
        DELETE FROM voice_trans_table
        WHERE id NOT IN (
            SELECT id FROM voice_trans_table 
            ORDER BY timestamp DESC 
            LIMIT :limitCount
        )
    """)
    fun trimToLimit(limitCount: Int)

    @Delete
    fun delete(bean: VoiceTransBean)

    /**
     * Returns the number of rows removed, which is 0 when the id is absent.
     */
    @Query("DELETE FROM voice_trans_table where id = :id")
    fun deleteId(id: Long): Int

    @Query("SELECT * FROM voice_trans_table ORDER BY timestamp DESC")
    fun getAllFlow(): Flow<List<VoiceTransBean>>

    /**
     * Clears the table, after which getAllFlow collectors receive an empty list.
     */
    @Query("DELETE FROM voice_trans_table")
    fun delete()
}
