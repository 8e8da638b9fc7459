/*
 * Opens the document translation result screen. It packs the source preview URL, target preview
 * URL, translation URL, file name and reset flag into an Intent for DocTransResultActivity and
 * starts it.
 */
package com.raltevo.simple.module.doc.result

import android.content.Context
import android.content.Intent

object DocTransManager {
    /**
     * 打开文档翻译结果
     *
     * @param context          context
     * @param srcUrl           原文预览地址
     * @param targetUrl        译文预览地址
     * @param transUrl         翻译地址
     * @param fileName         文件名称
     * @param isResetFileState 是否重置文件状态
     */
    @JvmStatic
    fun openDocTransResult(
        context: Context?,
        srcUrl: String,
        targetUrl: String,
        transUrl: String,
        fileName: String,
        isResetFileState: Boolean
    ) {
        // A null context makes the call return silently, so no screen opens.
        if (context == null) return
        val intent = Intent(context, DocTransResultActivity::class.java)
        // The receiving activity can read each value back only under these exact key strings.
        intent.putExtra("from_src_preview_url", srcUrl)
        intent.putExtra("from_target_preview_url", targetUrl)
        intent.putExtra("from_trans_url", transUrl)
        intent.putExtra("from_file_name", fileName)
        intent.putExtra("is_reset_file_state", isResetFileState)
        context.startActivity(intent)
    }
}
