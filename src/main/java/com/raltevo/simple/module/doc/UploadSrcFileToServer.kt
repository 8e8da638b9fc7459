/*
 * Uploads the selected source file off the main thread and closes the loading dialog. It then
 * shows a failure toast, or on success keeps the result in uploadFileInfo and shows the file name
 * and a type icon.
 */
package com.raltevo.simple.module.doc

import com.zenletia.ycfy.R
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/***
 * 上传文件到服务器
 */
internal suspend fun DocTransActivity.uploadSrcFileToServer() {
    val uploadFileResponse = withContext(Dispatchers.IO) { uploadSrcFileRequest() }
    // The dialog is closed before any early return, so it never stays open.
    if (loadDialog?.isShowing == true) {
        loadDialog?.dismiss()
    }
    if (uploadFileResponse == null) {
        ToastUtils.showToastRes(R.string.str_file_upload_fail)
        return
    }
    if (uploadFileResponse.isSuccessful) {
        // More than 30 pages is rejected and uploadFileInfo is left unchanged. Exactly 30 pages
        // passes.
        if (uploadFileResponse.result.pageCount > 30) {
            ToastUtils.showToastRes(R.string.str_file_page_warn)
            return
        }
        uploadFileInfo = uploadFileResponse.result
        // With no dot, the whole name comes back; "report" matches neither doc nor docx and gets
        // the PDF icon.
        val fileExt = uploadFileInfo?.filename?.substringAfterLast('.')
        setUiState(1)
        binding?.w?.text =
            getViewModel().selectedFile.value?.name ?: uploadFileInfo?.filename
        // Lowercasing lets "DOCX" match. Any other extension gets the PDF icon.
        binding?.n?.setImageResource(
            if (fileExt?.lowercase() == "doc" ||
                fileExt?.lowercase() == "docx"
            ) R.drawable.love_word_doc_icon
            else R.drawable.love_pdf_icon
        )
        ToastUtils.showToastRes(R.string.str_file_upload_suc)
    } else {
        ToastUtils.showToastRes(R.string.str_file_upload_fail)
    }
}
