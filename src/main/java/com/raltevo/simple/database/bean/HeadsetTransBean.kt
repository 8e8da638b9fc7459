/*
 * Stores one translation record as a row of headset_trans_table: source and target language codes
 * and texts, plus a side flag that defaults to true; Room assigns the id on insert.
 */
package com.raltevo.simple.database.bean

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore

@Keep
@Entity(tableName = "headset_trans_table")
data class HeadsetTransBean(
    @androidx.room.PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @androidx.room.ColumnInfo(name = "src_code")
    val srcCode: String?,
    @androidx.room.ColumnInfo(name = "dst_code")
    val dstCode: String?,
    @androidx.room.ColumnInfo(name = "src_content")
    val srcContent: String?,
    @androidx.room.ColumnInfo(name = "dst_content")
    val dstContent: String?,
    @androidx.room.ColumnInfo(name = "is_left")
    val isLeft: Boolean = true,
) {
    //是否正在下载
    @Ignore
    var isDowning: Boolean = false

    //是否启动播放
    @Ignore
    var isPendPlay: Boolean = false

    //是否正在播放
    @Ignore
    var isPlaying: Boolean = false
}
