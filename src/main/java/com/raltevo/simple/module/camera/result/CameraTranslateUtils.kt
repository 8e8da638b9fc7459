/*
 * Compresses a bitmap to in-memory JPEG at quality 80 and returns the bytes encoded by the SDK's
 * Base64 helper.
 */
package com.raltevo.simple.module.camera.result

import android.graphics.Bitmap

import com.youdao.sdk.app.EncryptHelper

import java.io.ByteArrayOutputStream

fun encodeToBase64(bitmap: Bitmap): String {
    val byteArray = ByteArrayOutputStream().use { baos ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos) // JPEG + 80%
        baos.toByteArray()
    }
    return EncryptHelper.getBase64(byteArray)
}
