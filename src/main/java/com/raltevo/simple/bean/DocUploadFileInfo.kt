/*
 * Holds an uploaded file's digest, filename and page count, which defaults to -1.
 */
package com.raltevo.simple.bean

import androidx.annotation.Keep

@Keep
data class DocUploadFileInfo(
    val digest: String? = null,
    val filename: String? = null,
    val pageCount: Int = -1,
) {
    override fun toString(): String {
        return "DocUploadFileInfo(digest=$digest, filename=$filename, pageCount=$pageCount)"
    }
}
