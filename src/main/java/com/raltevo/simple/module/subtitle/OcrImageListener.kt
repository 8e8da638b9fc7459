/*
 * Passes each frame that the ImageReader reports to SubtitleTranslateManager.startTranslate2,
 * along with the shared last-OCR timestamp holder and the service as context.
 */
package com.raltevo.simple.module.subtitle

import android.content.Context
import android.media.ImageReader
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * OCR 截图监听器
 */
class OcrImageListener(
    private val lastOcrTime: Ref.LongRef,
    service: SubtitleFloatService
) : ImageReader.OnImageAvailableListener {

    private val context: Context = service

    override fun onImageAvailable(reader: ImageReader) {
        // runBlocking holds the callback's thread until startTranslate2 returns.
        runBlocking {
            SubtitleTranslateManager.startTranslate2(reader, lastOcrTime, context)
        }
    }

}
