/*
 * Defines the Room table for text-translation records, with the same columns as the simultaneous
 * table. Parcelize generates Parcelable code from the constructor properties, so a record can
 * travel in a Bundle or Intent.
 */
package com.raltevo.simple.database.bean

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A separate table name keeps text records apart from simultaneous ones, even though both entities
 * have identical columns.
 */
const val TEXT_TRANS_TABLE_NAME = "text_trans_table"
/**
 * 文本翻译数据库实体类
 */
@Keep
@Parcelize
@Entity(tableName = TEXT_TRANS_TABLE_NAME)
data class TextTransBean(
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
) : ITransHistoryBean, Parcelable
