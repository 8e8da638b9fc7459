package com.raltevo.simple.database.bean

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = DOC_TRANS_TABLE_NAME)
class DocTransHistoryBean(
    @ColumnInfo(name = "src_code")
    override val srcCode: String?,
    @ColumnInfo(name = "dst_code")
    override val dstCode: String?,
    @ColumnInfo(name = "src_content")
    override val srcContent: String?,
    @ColumnInfo(name = "dst_content")
    override val dstContent: String?,
    @ColumnInfo(name = "dst_download_url")
    val dstDownloadUrl: String?,
    @ColumnInfo(name = "filename")
    val filename: String?,
    @ColumnInfo(name = "dst_filename")
    val dst_filename : String?,

    ) : ITransHistoryBean {

    /**
     * A value of 0 tells Room to assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0

    @ColumnInfo(name = "timestamp")
    override var timestamp: Long? = System.currentTimeMillis()

    /**
     * Equality and the hash use the same fields and leave out id, so a saved row and an unsaved
     * copy with matching values and timestamp compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DocTransHistoryBean

        if (srcCode != other.srcCode) return false
        if (dstCode != other.dstCode) return false
        if (srcContent != other.srcContent) return false
        if (dstContent != other.dstContent) return false
        if (dstDownloadUrl != other.dstDownloadUrl) return false
        if (filename != other.filename) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Standard 31-multiplier hash; null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = srcCode?.hashCode() ?: 0
        result = 31 * result + (dstCode?.hashCode() ?: 0)
        result = 31 * result + (srcContent?.hashCode() ?: 0)
        result = 31 * result + (dstContent?.hashCode() ?: 0)
        result = 31 * result + (dstDownloadUrl?.hashCode() ?: 0)
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }

}
