/*
 * Encodes the shadowed YuvImage's NV21 bytes inside the rectangle into an RGB BufferedImage, then
 * writes it as JPEG through ImageIO. The quality value is ignored, and the result is
 * ImageIO.write's answer.
 */
package com.raltevo.simple.testing

import android.graphics.Rect
import android.graphics.YuvImage
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.image.BufferedImage
import java.io.OutputStream
import javax.imageio.ImageIO

/**
 * The device's JPEG encoder for camera frames (YuvImage.compressToJpeg), which Robolectric leaves
 * out: the NV21 frame is turned into RGB and written by the JDK's JPEG encoder.
 */
@Implements(YuvImage::class)
class YuvJpegShadow {
    @RealObject
    private lateinit var image: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val data = image.yuvData
        // strides[0] is the byte length of a Y row, and strides[1] is that of an interleaved V/U
        // row.
        val (yStride, vuStride) = image.strides.let { it[0] to it[1] }
        val picture = BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB)
        for (row in 0 until rectangle.height()) for (col in 0 until rectangle.width()) {
            val x = col + rectangle.left
            val y = row + rectangle.top
            // BT.601 limited range: luma 16 maps to 0, and the factor 1.164 stretches the rest.
            val luma = 1.164 * ((data[y * yStride + x].toInt() and 0xff) - 16)
            // The VU plane starts after yStride × height bytes, and one V,U pair serves a 2×2
            // block of pixels. For example, x=5, y=3 gives plane start + vuStride + 4.
            val vu = yStride * image.height + y / 2 * vuStride + x / 2 * 2
            val v = (data[vu].toInt() and 0xff) - 128
            val u = (data[vu + 1].toInt() and 0xff) - 128
            // Rounding may leave values outside 0..255, so each channel is clamped before packing.
            val rgb = listOf(luma + 1.596 * v, luma - 0.392 * u - 0.813 * v, luma + 2.017 * u)
                .map { it.toInt().coerceIn(0, 255) }
            picture.setRGB(col, row, rgb[0] shl 16 or (rgb[1] shl 8) or rgb[2])
        }
        return ImageIO.write(picture, "jpg", stream)
    }
}
