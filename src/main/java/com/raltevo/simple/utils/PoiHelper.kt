/*
 * Writes the strings with Apache POI to filesDir/share/<current millis>.docx on the IO dispatcher,
 * one left-aligned 12-point paragraph per item. It returns the file, or null when the directory
 * cannot be created.
 */
package com.raltevo.simple.utils

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument

abstract class PoiHelper {
    companion object {
        @JvmStatic
        suspend fun convertToWord(context: Context, items: ArrayList<String>): File? {
            return withContext(Dispatchers.IO) {
                val path = File(context.filesDir, "share")
                if (!path.exists()) {
                    val mkdirs = path.mkdirs()
                    if (!mkdirs) {
                        return@withContext null
                    }
                }
                val file = File(path, "${System.currentTimeMillis()}.docx")
                val xwpfDocument = XWPFDocument()

                items.forEach {
                        // Each line of an item stays in the same paragraph and is not split into
                        // paragraphs of its own.
                        val split = it.split("\n")

                        val xwpfParagraph = xwpfDocument.createParagraph()
                        xwpfParagraph.alignment = ParagraphAlignment.LEFT

                        val xwpfRun = xwpfParagraph.createRun().apply {
                            fontSize = 12
                        }

                        // Every line is added to the one run, with a break between lines but none
                        // after the last; e.g. "a\nb" gives "a", a break, then "b".
                        split.forEachIndexed { index, s ->
                            xwpfRun.setText(s)

                            if (index < split.size - 1) {
                                xwpfRun.addBreak()
                            }
                        }
                    }

                // The document is written out before it is closed.
                file.outputStream().use { xwpfDocument.write(it) }
                xwpfDocument.close()
                return@withContext file
            }
        }
    }
}
