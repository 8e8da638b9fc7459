/*
 * Holds a query result: error code, status, filename, two preview URLs and a translated file.
 * Numbers default to 0 and strings to empty rather than null.
 */
package com.raltevo.simple.bean

import androidx.annotation.Keep

@Keep
data class DocTransQueryBean(
    val errorCode: Int = 0,
    val status: Int = 0,
    val filename: String? = "",
    val originalPreUrl: String? = "",
    val translatedPreUrl: String? = "",
    val translatedFile: String? = "",
) {
    override fun toString(): String {
        return "DocTransQueryBean(errorCode=$errorCode, status=$status, filename=$filename, originalPreUrl=$originalPreUrl, translatedPreUrl=$translatedPreUrl, translatedFile=$translatedFile)"
    }
}
