/*
 * Builds a multipart request for the file selected in the view model and posts it through
 * docTransApi.uploadDocument. Every failure path returns null, so callers handle one failure
 * value.
 */
package com.raltevo.simple.module.doc

import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.lib.net.toRequestBody
import com.raltevo.simple.networkAdapter.DocTransNetAdapter
import com.raltevo.simple.utils.LogHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

internal suspend fun DocTransActivity.uploadSrcFileRequest(): TranslatorVipWrapper<DocUploadFileInfo>? {
    return try {
        // Without a selection, null is returned before any request is built.
        val filePickerEntity = getViewModel().selectedFile.value ?: return null
        // If contentResolver is null, no body is built and the elvis below returns null.
        val requestObject = contentResolver?.let { it ->
            it.toRequestBody(
                filePickerEntity.fileUri!!,
                filePickerEntity.size.toLong(),
                "multipart/form-data".toMediaType()
            )
        }
        val multipartBody =
            requestObject?.let {
                // The part goes under form field "file", with the picked file's name as its
                // filename.
                MultipartBody.Part.createFormData(
                    "file", filePickerEntity.name, it
                )
            } ?: return null
        DocTransNetAdapter.docTransApi.uploadDocument(multipartBody)
    } catch (e: Exception) {
        LogHelper.logError("DocTransFragment", e)
        null
    }
}
