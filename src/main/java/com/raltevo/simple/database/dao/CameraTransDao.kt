/*
 * Room access to the camera translation history table: insertWithLimit adds a row and then trims
 * the table to the newest limitCount rows by timestamp, both in one transaction.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.raltevo.simple.database.bean.CameraTransBean
import kotlinx.coroutines.flow.Flow

@Dao
interface CameraTransDao {
    @Query("SELECT * FROM camera_trans_table ORDER BY timestamp DESC")
    fun getAllFlow(): Flow<List<CameraTransBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: CameraTransBean): Long

    @Delete
    fun delete(bean: CameraTransBean)

    @Transaction
    fun insertWithLimit(bean: CameraTransBean, limitCount: Int) {
        insert(bean)
        trimToLimit(limitCount)
    }

    /**
     * Keeps the limitCount rows with the latest timestamps and deletes the rest. With a limit of
     * 20 and 21 rows, one row goes. A limit of 0 empties the table.
     */
    @Query(
        """
        DELETE FROM camera_trans_table
        WHERE id NOT IN (
            SELECT id FROM camera_trans_table 
            ORDER BY timestamp DESC 
            LIMIT :limitCount
        )
    """
    )
    fun trimToLimit(limitCount: Int)
}
