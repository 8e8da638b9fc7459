/*
 * Sends already uploaded file info to uploadLocalFile on the IO dispatcher. A reply with a
 * non-blank flowNumber leads to queryTransResult, while a null reply, an unsuccessful reply or a
 * missing number each end in onTranslateFailed.
 */
package com.raltevo.simple.module.doc

import com.raltevo.simple.bean.DocTransBean
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.TranslatorVipWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DocTransActivity.uploadFileToYD(ydFileInfo: DocUploadFileInfo) {
    binding?.l?.playAnimation()
    val tFileTransRespWrapper: TranslatorVipWrapper<DocTransBean>? = withContext(Dispatchers.IO) {
        uploadLocalFile(ydFileInfo)
    }
    if (tFileTransRespWrapper == null) {
        onTranslateFailed()
        return
    }
    if (tFileTransRespWrapper.isSuccessful) {
        val flowNumber = tFileTransRespWrapper.result.flowNumber
        // Null and blank both fail this check, so "" or "  " goes to onTranslateFailed.
        if (flowNumber?.isNotBlank() == true) {
            binding?.r?.progress = 80
            queryTransResult(tFileTransRespWrapper.result.flowNumber)
        } else {
            onTranslateFailed()
        }
    } else {
        onTranslateFailed()
    }
}
