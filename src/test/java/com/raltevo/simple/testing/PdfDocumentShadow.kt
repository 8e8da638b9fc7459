/*
 * Implements PdfDocument without native code. startPage gives each page a white bitmap, and the
 * page's Canvas draws onto it, so drawing must happen between startPage and writeTo. finishPage
 * keeps nothing extra. writeTo numbers the PDF objects in a fixed pattern: 1 is the catalog, 2 is
 * the page tree, and page i gets objects 3+3i (the page), 4+3i (its JPEG image) and 5+3i (its
 * drawing commands).
 */
package com.raltevo.simple.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * The device's PDF writer (PdfDocument, native code), which Robolectric leaves out: each page is
 * drawn on a white bitmap and written as one JPEG picture per page of a plain PDF 1.4 file.
 */
@Implements(PdfDocument::class)
class PdfDocumentShadow {
    /**
     * Holds pages in the order they were started. The list is never cleared, so every writeTo
     * writes all pages so far.
     */
    private val pages = mutableListOf<Pair<PdfDocument.PageInfo, Bitmap>>()

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        pages += info to bitmap
        // PdfDocument.Page has no public constructor, so it is built by reflection around the
        // bitmap's Canvas.
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(Canvas(bitmap), info)
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {
    }

    @Implementation
    fun getPages(): List<PdfDocument.PageInfo> = pages.map { it.first }

    @Implementation
    fun writeTo(out: OutputStream) {
        val file = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        // Records each object's byte offset before writing it, and its number is the count
        // recorded so far, so objects are numbered 1, 2, 3 in call order.
        fun obj(body: String, stream: ByteArray? = null) {
            offsets += file.size()
            file.write("${offsets.size} 0 obj\n$body\n".toByteArray())
            stream?.let { file.write("stream\n".toByteArray()); file.write(it); file.write("\nendstream\n".toByteArray()) }
            file.write("endobj\n".toByteArray())
        }
        file.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        // With 2 pages, Kids reads "3 0 R 6 0 R", the first object of each page's group of three.
        obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }}] /Count ${pages.size} >>")
        pages.forEachIndexed { i, (info, bitmap) ->
            val (w, h) = info.pageWidth to info.pageHeight
            // For page 0, /Im points to object 4 and /Contents to object 5.
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im ${4 + 3 * i} 0 R >> >> /Contents ${5 + 3 * i} 0 R >>")
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            obj("<< /Type /XObject /Subtype /Image /Width ${bitmap.width} /Height ${bitmap.height} /ColorSpace /DeviceRGB " +
                "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
            // The cm matrix stretches the image's unit square to w×h points, and q and Q keep that
            // transform to this drawing.
            val draw = "q $w 0 0 $h 0 0 cm /Im Do Q".toByteArray()
            obj("<< /Length ${draw.size} >>", draw)
        }
        val xref = file.size()
        // Entry 0 is the required free entry, so both the xref count and /Size are the object
        // count plus one.
        file.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        // Each entry is exactly 20 bytes: a 10-digit offset, a 5-digit generation, "n" and the
        // separators.
        offsets.forEach { file.write("%010d 00000 n \n".format(it).toByteArray()) }
        file.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        out.write(file.toByteArray())
    }
}
