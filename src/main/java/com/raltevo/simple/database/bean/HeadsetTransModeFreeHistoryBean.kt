/*
 * Holds free-mode records in headset_trans_mode_free_table with the same columns as the headset
 * record, but declared var so an existing object's codes, texts and side can be changed.
 */
package com.raltevo.simple.database.bean

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore

/**
 * Room writes only the constructor properties; the four flags below stay in memory and come back
 * at their defaults after a read or copy().
 */
@Keep
@Entity(tableName = "headset_trans_mode_free_table")
data class HeadsetTransModeFreeHistoryBean(
    @androidx.room.PrimaryKey(autoGenerate = true) val id: Long = 0,
    @androidx.room.ColumnInfo(name = "src_code") var srcCode: String?,
    @androidx.room.ColumnInfo(name = "dst_code") var dstCode: String?,
    @androidx.room.ColumnInfo(name = "src_content") var srcContent: String?,
    @androidx.room.ColumnInfo(name = "dst_content") var dstContent: String?,
    @androidx.room.ColumnInfo(name = "is_left") var isLeft: Boolean = true,
) {
    @Ignore var isDowning: Boolean = false //是否正在下载
    @Ignore var isPendPlay: Boolean = false //是否启动播放
    @Ignore var isPlaying: Boolean = false //是否正在播放
    /**
     * Unlike the other flags, this one starts true, so a record read from the table always counts
     * as final.
     */
    @Ignore var isFinal: Boolean = true //是否是最终版
}
