/*
 * Defines the Room table for simultaneous-translation records, one row per pair of source and
 * target language codes and texts, exposed through ITransHistoryBean.
 */
package com.raltevo.simple.database.bean

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The entity annotation reads this name, so any query that names the table must use the same
 * string.
 */
const val SIMULTANEOUS_TRANS_TABLE_NAME = "simul_trans_table"
/**
 * 同声传译数据库实体类
 */
@Keep
@Entity(tableName = SIMULTANEOUS_TRANS_TABLE_NAME)
data class SimulTransBean(
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0L,
    @ColumnInfo(name = "src_code")
    override val srcCode: String?,
    @ColumnInfo(name = "dst_code")
    override val dstCode: String?,
    @ColumnInfo(name = "src_content")
    override val srcContent: String?,
    @ColumnInfo(name = "dst_content")
    override val dstContent: String?, 
    @ColumnInfo(name = "timestamp")
    override val timestamp: Long? = System.currentTimeMillis()
) : ITransHistoryBean
