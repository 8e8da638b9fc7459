/*
 * Copies an image file into the device's shared image collection through MediaStore and reports
 * success with a toast. saveImage moves saveImageToMediaStore onto the IO dispatcher. That
 * function builds the entry's metadata from the current time and the file's decoded type, and
 * inserts it. If the insert fails, it retries once after dropping a stale entry with the same name
 * or path, then streams the file's bytes into the new entry. It returns the new entry's Uri, or
 * null when the insert or the copy fails.
 */
package com.raltevo.simple.module.camera.result.direct

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.TimeUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.media.MediaUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the success toast only for a non-null Uri. A failed save ends silently, with no toast.
 */
suspend fun saveImage(imagePath: String) {
    withContext(Dispatchers.IO) {
        saveImageToMediaStore(imagePath)
    }?.let {
        ToastUtils.showToastRes(R.string.ts_save_success)
    }
}

fun saveImageToMediaStore(imagePath: String): Uri? {
    val context = ApplicationUtils.appContext
    val sourceFile = File(imagePath)

    val currentTimeMillis = System.currentTimeMillis()
    // date formats are cached per thread, keyed by pattern
    @Suppress("UNCHECKED_CAST")
    val formatMap = TimeUtils.sdfThreadLocal.get() as MutableMap<String, SimpleDateFormat>
    // The name has one-second precision, so two saves within the same second get the same display
    // name.
    val dateFormat: DateFormat = formatMap["yyyy-MM-dd HH:mm:ss"]
        ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).also {
            formatMap["yyyy-MM-dd HH:mm:ss"] = it
        }
    val displayName = dateFormat.format(Date(currentTimeMillis))
    val compressFormat = Bitmap.CompressFormat.JPEG
    // The type is read from the content: the app's own image files all end in .png, whatever
    // they hold.
    val suffix = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { BitmapFactory.decodeFile(imagePath, it) }.outMimeType.orEmpty()
    val folderName: String = "PromptTranslator"
    val savePath: String =
        (Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).absolutePath + File.separator + folderName + File.separator + "pictures" + File.separator)
    // Only the file header is decoded to get outMimeType. An undecodable file gives null, which
    // becomes an empty string and maps to image/jpeg. For example, image/png maps to image/png,
    // while image/webp also falls back to image/jpeg.
    val mimeType: String = when {
        suffix.endsWith("jpg") || suffix.endsWith("jpeg") -> {
            "image/jpeg"
        }

        suffix.endsWith("png") -> {
            "image/png"
        }

        suffix.endsWith("gif") -> {
            "image/gif"
        }

        else -> {
            "image/jpeg"
        }
    }

    val contentResolver = context.contentResolver
    // Seconds since the epoch, the unit that the DATE_ADDED and DATE_MODIFIED columns use.
    val duration = System.currentTimeMillis() / 1000
    val values = ContentValues()
    val saveFileName = displayName
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFileName)
    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    values.put(MediaStore.MediaColumns.DATE_ADDED, duration)
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, duration)
    // From Android Q the entry is placed by relative path under Pictures. Before Q, the folder
    // under the public Pictures directory is created by hand, after deleting any plain file at
    // that path, and the full file path goes into DATA.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (!TextUtils.isEmpty(null)) {
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                (MediaUtil.getPicturesPath() + null + File.separator)
            )
        } else {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, MediaUtil.getPicturesPath())
        }
    } else {
        try {
            val toPath = File(savePath)
            if (toPath.exists() && !toPath.isDirectory) {
                toPath.delete()
            }
            if (!toPath.exists()) {
                toPath.mkdirs()
            }
        } catch (e: Exception) {
            // ignored
        }
        values.put(
            MediaStore.MediaColumns.DATA, "$savePath${File.separator}${saveFileName}"
        )
    }
    // Uses the primary external volume from Q onward, and the general external volume before it.
    val mediaContentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    }
    var insertedUri: Uri? = contentResolver.insert(mediaContentUri, values)
    if (insertedUri == null) {
        // a stale entry may block the insert: look it up, drop it and insert again
        val queryWhere: String
        val queryArgs: Array<String?>
        // The lookup for a blocking entry matches by display name from Q, and by the end of the
        // DATA path before Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryWhere = MediaStore.Images.Media.DISPLAY_NAME + "=?"
            queryArgs = arrayOf(values[MediaStore.Images.Media.DISPLAY_NAME] as String?)
        } else {
            queryWhere = MediaStore.Images.Media.DATA + " like ?"
            queryArgs = arrayOf<String?>("%$savePath${File.separator}$saveFileName")
        }
        val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
        )
        try {
            contentResolver.query(
                mediaContentUri, projection, queryWhere, queryArgs, null
            ).use { cursor ->
                if (cursor == null) {
                    return@use
                }
                val columnIdIndex: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val columnDataIndex: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Only the first matching row is checked. It is removed only when its DATA path
                // names no existing file and, from Q, cannot be opened as a content Uri either.
                // Otherwise the entry is kept, the insert is not retried, and the result stays
                // null.
                if (cursor.moveToFirst()) {
                    val pathValue = cursor.getString(columnDataIndex)
                    val temp = File(pathValue)
                    if (!temp.exists()) {
                        var isValidUri = false
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val parse = Uri.parse(pathValue)
                            var fd: AssetFileDescriptor? = null
                            try {
                                fd = context.contentResolver.openAssetFileDescriptor(parse, "r")
                            } catch (ignored: FileNotFoundException) {
                            }
                            if (fd != null) {
                                try {
                                    fd.close()
                                } catch (ignored: IOException) {
                                }
                                isValidUri = true
                            }
                        }
                        if (!isValidUri) {
                            val uri = ContentUris.withAppendedId(
                                mediaContentUri, cursor.getLong(columnIdIndex)
                            )
                            try {
                                contentResolver.delete(uri, null, null)
                                // The insert is retried once after the delete. An exception here
                                // leaves insertedUri null.
                                insertedUri = contentResolver.insert(mediaContentUri, values)
                            } catch (e: Exception) {
                                e.message
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.message
        }
    }
    // The scan broadcast is sent for the collection Uri, before any bytes are copied.
    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaContentUri))
    // Copies the source file in 8 KiB chunks. A failed copy removes the inserted entry, and null
    // is returned.
    if (insertedUri != null) {
        try {
            val outputStream = context.contentResolver.openOutputStream(insertedUri)
            if (outputStream != null) {
                outputStream.use {
                    sourceFile.inputStream().use { inputStream ->
                        val buffer = ByteArray(8 * 1024)
                        var bytesRead: Int

                        // Each pass writes only the bytes it read, so a 20000-byte file goes out
                        // as 8192, 8192 and 3616 bytes. read returns -1 at the end of the file.
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }

                        outputStream.flush()
                    }
                }

            }
        } catch (e: Exception) {
            // The result becomes null here, so saveImage shows no success toast for a failed copy.
            e.printStackTrace()
            try {
                insertedUri?.let { contentResolver.delete(it, null, null) }
            } catch (ignored: Exception) {
            }
            insertedUri = null
        }
    }
    return insertedUri
}
