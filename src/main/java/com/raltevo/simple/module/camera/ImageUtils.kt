/*
 * Turns a CameraX YUV frame into an upright Bitmap on the IO dispatcher. The Y plane is copied row
 * by row into the front of an NV21 array, with row padding skipped. The chroma planes are then
 * interleaved V then U at half resolution, following their row and pixel strides. The NV21 bytes
 * are compressed to JPEG at quality 100, decoded, and rotated by the frame's rotationDegrees; the
 * function returns null if decoding fails.
 */
package com.raltevo.simple.module.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

//image to bitmap
suspend fun yuvToBitmap(
    image: ImageProxy
): Bitmap? = withContext(Dispatchers.IO) {
    val planes = image.planes
    val yPlane = planes[0]
    val uPlane = planes[1]
    val vPlane = planes[2]

    val yBuffer = yPlane.buffer
    val uBuffer = uPlane.buffer
    val vBuffer = vPlane.buffer

    // 重置所有buffer的位置，防止读取到旧数据
    yBuffer.rewind()
    uBuffer.rewind()
    vBuffer.rewind()

    val ySize = yBuffer.remaining()
    // A 640x480 frame without row padding needs 307200 luma bytes plus 153600 bytes of interleaved
    // chroma.
    val nv21 = ByteArray(ySize + image.width * image.height / 2)


    var position = 0

    for (row in 0 until image.height) {
        yBuffer.get(nv21, position, image.width)
        position += image.width
        // After width bytes are copied, the position steps back to the row start and jumps by
        // rowStride to skip padding; the cap at ySize keeps the last row from moving past the
        // buffer's limit.
        yBuffer.position(
            (yBuffer.position() - image.width + yPlane.rowStride).coerceAtMost(ySize)
        )
    }
    val chromaHeight = image.height / 2
    val chromaWidth = image.width / 2
    val vRowStride = vPlane.rowStride
    val uRowStride = uPlane.rowStride
    val vPixelStride = vPlane.pixelStride
    val uPixelStride = uPlane.pixelStride

    // Each array holds one full chroma row including padding, and pixelStride picks the samples; a
    // stride of 2 reads bytes 0, 2, 4 and so on.
    val vArray = ByteArray(vRowStride)
    val uArray = ByteArray(uRowStride)

    for (i in 0 until chromaHeight) {
        // 读取当前行数据
        vBuffer.get(vArray, 0, vArray.size.coerceAtMost(vBuffer.remaining()))
        uBuffer.get(uArray, 0, uArray.size.coerceAtMost(uBuffer.remaining()))

        var vPos = 0
        var uPos = 0

        for (j in 0 until chromaWidth) {
            // NV21 puts V before U in each chroma pair.
            nv21[position++] = vArray[vPos]
            nv21[position++] = uArray[uPos]
            vPos += vPixelStride
            uPos += uPixelStride
        }
    }

    // 将NV21格式的字节数组转换为Bitmap
    val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)

    // 将YUV图像压缩为JPEG格式，然后解码为Bitmap
    val jpegOutputStream = ByteArrayOutputStream()
    yuvImage.compressToJpeg(
        Rect(0, 0, yuvImage.width, yuvImage.height),
        100,
        jpegOutputStream
    )
    val jpegByteArray = jpegOutputStream.toByteArray()

    val bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size)

    val rotationDegrees = image.imageInfo.rotationDegrees


    bitmap?.let { bmp ->
        if (rotationDegrees != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            // The rotated copy makes the bitmap upright, and bilinear filtering is on.
            return@withContext Bitmap.createBitmap(
                bmp,
                0,
                0,
                bmp.width,
                bmp.height,
                matrix,
                true
            )
        }
        return@withContext bmp
    }
}
