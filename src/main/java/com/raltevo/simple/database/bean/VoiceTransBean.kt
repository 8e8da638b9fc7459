/*
 * Defines the Room table for dialogue voice-translation records. It adds an is_left column that
 * tells which side spoke, plus in-memory download and playback flags, and two built-in guide
 * records.
 */
package com.raltevo.simple.database.bean

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

const val VOICE_TRANS_TABLE_NAME = "voice_trans_table"

/**
 * 语音翻译数据库实体类
 */
@Keep
@Entity(tableName = VOICE_TRANS_TABLE_NAME)
data class VoiceTransBean(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0L,
    @ColumnInfo(name = "src_code")
    override val srcCode: String?,
    @ColumnInfo(name = "dst_code")
    override val dstCode: String?,
    @ColumnInfo(name = "src_content")
    override val srcContent: String?,
    @ColumnInfo(name = "dst_content")
    override val dstContent: String?,
    @ColumnInfo(name = "is_left")
    val isLeft: Boolean = true,
    @ColumnInfo(name = "timestamp")
    override val timestamp: Long? = System.currentTimeMillis()
) : ITransHistoryBean {

    /**
     * Flags declared in the class body are not Room columns and are not part of the data class
     * equals, hashCode or copy, so copy() resets each flag to false.
     */
    @Ignore
    var isDowning = false

    @Ignore
    var isPlaying = false

    @Ignore
    var isPendPlay = false

    /**
     * Each guide bean is one shared instance, so a flag set on it stays set for every later user
     * of that object.
     */
    companion object {
        //默认引导语
        val LEFT_GUIDE_BEAN = VoiceTransBean(
            id = -1L, // 注意：数据库自增从 1 开始，故此处使用负数ID，可避免与真实数据冲突
            srcCode = "zh", //语言代码
            dstCode = "en",
            timestamp = 0L,
            srcContent = "欢迎使用对话翻译，点击顶部语言切换语种。",
            dstContent = "Welcome to use dialogue translation. Click the language at the top to switch languages.",
            isLeft = true
        )
        val RIGHT_GUIDE_BEAN = VoiceTransBean(
            id = -2L, // 注意：数据库自增从 1 开始，故此处使用负数ID，可避免与真实数据冲突
            srcCode = "en", //语言代码
            dstCode = "zh",
            timestamp = 0L,
            srcContent = "Click the button below to start speaking.",
            dstContent = "点击下面的按钮开始讲话。",
            isLeft = false
        )
    }
}
