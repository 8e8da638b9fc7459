package com.raltevo.simple.ocr

import android.graphics.Bitmap
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * On-device text recognition of a bitmap (the word-selection frames).
 */
class ImageOcrRepository {

    private val recognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }

    /**
     * The recognised text, or null when recognition failed. Waits for the recogniser off the main
     * thread.
     */
    suspend fun recognize(image: Bitmap): Text? = withContext(Dispatchers.IO) {
        try {
            Tasks.await(recognizer.process(InputImage.fromBitmap(image, 0)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
