/*
 * Builds the File for a camera image named after fileType with a png extension, inside the app's
 * external files subdirectory camera_translator. It returns null when an argument is null or that
 * directory is unavailable, and it only names the file without creating it on disk.
 */
package com.raltevo.simple.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import java.io.File

object CameraFileUtils {

    /**
     * 创建相机图片文件
     */
    fun createCameraImageFile(context: Context?, fileType: String?): File? {
        if (context == null || fileType == null) return null
        val externalFilesDir = context.getExternalFilesDir("camera_translator")
        // 外部存储目录不可用时记为 "-1"
        val cameraTranslatorRoot = if (externalFilesDir == null) "-1" else externalFilesDir.absolutePath + File.separator
        if (TextUtils.equals("-1", cameraTranslatorRoot)) {
            return null
        }
        val rootFile = File(cameraTranslatorRoot)
        // For example, fileType "shot" gives "shot.png", since the PNG enum name lowercased is
        // "png".
        val fileName = "$fileType.${Bitmap.CompressFormat.PNG.toString().lowercase()}"
        return File(rootFile, fileName)
    }
}
