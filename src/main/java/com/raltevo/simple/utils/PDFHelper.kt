/*
 * Renders each string on its own PDF page on the IO dispatcher. Each item inflates
 * LayoutViewForPdfBinding, gives tvText the screen width minus its horizontal margins and the
 * text, and that TextView alone is measured, laid out and drawn on a new PdfDocument page. The
 * document goes to filesDir/share/<current millis>.pdf, and the call returns that file, or null
 * when the directory cannot be created. Exceptions while building pages are caught and ignored,
 * and the document is still written.
 */
package com.raltevo.simple.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenletia.ycfy.databinding.LayoutViewForPdfBinding
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class PDFHelper {

    companion object {
        private val scale: Float = 0.75F
        private val wd = 3507
        /**
         * 3507 × 0.75 gives 2630, but each rendered page overwrites pageHeight, which is shared by
         * all calls.
         */
        private val a4Height = (wd * scale).toInt() // 控制pdf页高

        var pageHeight = a4Height
        private val dispatcherIO = Dispatchers.IO

        /**
         * 转换成pdf
         * @param context Context
         * @param items 要转换的item集合
         */
        @JvmStatic
        suspend fun convertToPdf(context: Context, items: ArrayList<String>): File? {
            return kotlinx.coroutines.withContext(dispatcherIO) {

                // 获取屏幕宽度
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels

                val screenViews = items.map {
                    val view = LayoutViewForPdfBinding.inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    ).let { binding ->
                        with(binding) {
                            (tvText.layoutParams as ViewGroup.MarginLayoutParams).also { layoutParams ->
                                tvText.width = screenWidth - layoutParams.leftMargin - layoutParams.rightMargin
                            }
                            tvText.text = it

                        }
                        binding.tvText
                    }
                    return@map view
                }

                var pageCount = 0

                val document = PdfDocument()

                try {
                    screenViews.forEach { view ->
                        val height = view.height
                        val width = view.width
                        // A freshly inflated view has no measured size. With UNSPECIFIED specs the
                        // size arguments are ignored, so the width comes from the width set on
                        // tvText and the height from its text.
                        if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                            view.measure(
                                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED)
                            )
                        }

                        var htmlHeight: Int = view.measuredHeight
                        val htmlWidth: Int = view.measuredWidth

                        // 此处控制每页高度计算（A4 比例）
                        pageHeight = htmlWidth * 297 / 210
                        // 内容高度与页高相差不足 2 时按内容高度
                        if (abs(htmlHeight - pageHeight) < 2) {
                            pageHeight = htmlHeight
                        }
                        // A page is never shorter than its content and is never split: at width
                        // 1080, 800 px of text gets a 1527 px page with blank space below, and
                        // 3000 px gets one 3000 px page.
                        htmlHeight = Math.max(view.measuredHeight, pageHeight)

                        val pageInfo =
                            PdfDocument.PageInfo.Builder(htmlWidth, htmlHeight, ++pageCount)
                                .create()
                        val page = document.startPage(pageInfo)

                        // 裁剪布局的宽高
                        view.layout(0, 0, htmlWidth, htmlHeight)

                        view.draw(page.canvas)
                        document.finishPage(page)

                        view.invalidate()
                        view.requestLayout()
                    }
                } catch (e: Exception) {

                }

                val path = File(context.filesDir, "share")
                if (!path.exists()) {
                    val mkdirs2 = path.mkdirs()
                    if (!mkdirs2) {
                        return@withContext null
                    }
                }
                val pdfFile = File(path, "${System.currentTimeMillis()}.pdf")
                pdfFile.outputStream().use { fileOutputStream ->
                    document.writeTo(fileOutputStream)
                }
                document.close()
                pdfFile

            }
        }
    }


}
