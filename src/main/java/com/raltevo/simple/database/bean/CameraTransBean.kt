/*
 * Room entity for camera translation history that stores each result as a JSON string. At
 * construction, the string is parsed into a word result or a region result, chosen by the mode
 * column. Neither parsed object has a column. The source and target text exposed through the
 * history interface come from whichever object was parsed.
 */
package com.raltevo.simple.database.bean

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.raltevo.simple.database.converter.CameraTransConverter
import com.raltevo.simple.module.camera.CameraTranslation
import com.raltevo.simple.module.camera.word.model.WordTranslationResult
import com.raltevo.simple.utils.GsonUtil

@Keep
@Entity(tableName = CAMERA_TRANS_TABLE_NAME)
@TypeConverters(CameraTransConverter::class)
data class CameraTransBean constructor(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    override val id: Long = 0,
    @ColumnInfo("src_code")
    override val srcCode: String?,
    @ColumnInfo("dst_code")
    override val dstCode: String?,
    @ColumnInfo("mode_id")
    val mode: Int,
    @ColumnInfo("data")
    val data: String,
    @ColumnInfo("timestamp")
    override val timestamp: Long? = System.currentTimeMillis(),
) : ITransHistoryBean {

    @Ignore
    val cameraTranslation: CameraTranslation?

    @Ignore
    val wordTranslationResult: WordTranslationResult?

    init {
        // Word
        if (mode == 1) {
            // Mode 1 holds a word result; any other mode is parsed as a region-based camera
            // translation.
            cameraTranslation = null
            wordTranslationResult = GsonUtil.fromJsonToClass(WordTranslationResult::class.java, data) as WordTranslationResult?
        } else {
            cameraTranslation = GsonUtil.fromJsonToClass(CameraTranslation::class.java, data) as CameraTranslation?
            wordTranslationResult = null
        }
    }

    /**
     * Uses the first region's original text, falling back to the word result when there is no
     * region or no camera translation.
     */
    override val srcContent: String?
        get() = cameraTranslation?.regions?.firstOrNull()?.originalText ?: wordTranslationResult?.text
    override val dstContent: String?
        get() = cameraTranslation?.regions?.firstOrNull()?.translation ?: wordTranslationResult?.translation
}
