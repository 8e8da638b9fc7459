/*
 * Turns live camera frames into word translations. Each YUV frame becomes a bitmap, the crop
 * window is mapped from preview coordinates into that bitmap, and the cropped area is OCR'd. The
 * word under the crop's center is translated from English to Chinese. Every failure becomes an
 * Error result instead of ending the flow, and lastText suppresses repeat translations across
 * frames.
 */
package com.raltevo.simple.module.camera.word.domain

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import androidx.camera.core.ImageAnalysis
import com.raltevo.simple.module.camera.startAnalyze
import com.raltevo.simple.module.camera.yuvToBitmap
import com.raltevo.simple.ocr.ImageOcrRepository
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform

/**
 * 分析并翻译图像中的文本
 */
class AnalyzeTranslateUseCase {

  /**
   * Holds the last center word that was sent for translation. It is cleared on cancellation, on an
   * empty result and on a failed translation, so the same word can be translated again.
   */
  private var lastText: String? = null

  private val imageOcrRepository by lazy { ImageOcrRepository() }
  private val textTranslateUseCase by lazy { DictionaryFirstTextTranslateUseCase() }

  /**
   * 分析图像并提取文本
   *
   * @param imageAnalysis ImageAnalysis
   * @param previewRect Rect 预览窗口
   * @param cropRect Rect 裁剪区域窗口
   * @param executor ExecutorService
   * @return Flow<WordTranslationAnalysisResult>
   */
  fun analyzeAndTranslate(
    imageAnalysis: ImageAnalysis,
    previewRect: Rect,
    cropRect: Rect,
    executor: ExecutorService
  ): Flow<WordTranslationAnalysisResult> = flow {
    // Frames are produced on Dispatchers.IO. The catch block's own collector takes ImageProxy
    // values, so errors are emitted through the outer flow as results, while cancellation is
    // rethrown to stop the flow.
    val sourceFlow = imageAnalysis.startAnalyze(executor)
      .flowOn(Dispatchers.IO)
      .catch { error ->
        if (error is CancellationException) {
          lastText = null
          throw error
        }
        this@flow.emit(WordTranslationAnalysisResult.Error("Image analysis failed: ${error.message}"))
      }

    // Each proxy is closed by use once its frame is handled, including on every early return.
    emitAll(
      sourceFlow.transform { imageProxy ->
        imageProxy.use { proxy ->
          // 检查图像格式
          if (proxy.format != ImageFormat.YUV_420_888) {
            emit(WordTranslationAnalysisResult.Error("Unsupported image format: ${proxy.format}"))
            return@transform
          }

          // 转换为Bitmap
          val image = yuvToBitmap(proxy)

          // Checked between costly steps so that a cancelled collector stops before cropping, OCR
          // or translation.
          currentCoroutineContext().ensureActive()

          if (image == null) {
            emit(WordTranslationAnalysisResult.Error("Failed to convert YUV to Bitmap"))
            return@transform
          }

          // 计算裁剪区域
          val sourceRect = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat())
          // FILL scales each axis on its own. For example, with previewRect (0,0,1000,2000) and a
          // 500x1000 bitmap, a cropRect of (200,400,600,800) maps to (100,200,300,400).
          val matrix = Matrix().apply {
            setRectToRect(
              RectF(previewRect),
              sourceRect,
              Matrix.ScaleToFit.FILL
            )
          }
          val map = RectF()
          matrix.mapRect(map, RectF(cropRect))

          // 裁剪图像
          val croppedImage = try {
            // This call throws if the mapped rectangle has zero size or falls outside the bitmap.
            // That exception is reported as an Error rather than ending the flow.
            Bitmap.createBitmap(
              image,
              map.left.toInt(),
              map.top.toInt(),
              map.width().toInt(),
              map.height().toInt()
            )
          } catch (e: Exception) {
            emit(WordTranslationAnalysisResult.Error("Failed to crop bitmap: ${e.message}"))
            return@transform
          }

          currentCoroutineContext().ensureActive()

          // 调用OCR服务提取文本
          val text = imageOcrRepository.recognize(croppedImage)

          currentCoroutineContext().ensureActive()

          if (text == null) {
            emit(WordTranslationAnalysisResult.Error("OCR processing failed"))
            return@transform
          }

          // 获取中心文本（每行取第一个命中中心点的元素，后面的行会覆盖前面的结果）
          val centerRect = Rect(0, 0, croppedImage.width, croppedImage.height)
          // Element boxes are in cropped-bitmap coordinates, so they are tested against the crop's
          // center. The break only leaves the element loop, so a match in a later line replaces an
          // earlier one.
          var centerText = ""
          for (textBlock in text.textBlocks) {
            for (line in textBlock.lines) {
              for (element in line.elements) {
                val elementText: String = element.text
                val boundingBox = element.boundingBox
                if (boundingBox != null && boundingBox.contains(
                    centerRect.centerX(),
                    centerRect.centerY()
                  )
                ) {
                  centerText = elementText
                  break
                }
              }
            }
          }

          if (centerText.isEmpty()) {
            lastText = null
            emit(WordTranslationAnalysisResult.Error("No text found in the selected area"))
          } else {
            // The same word as the previous frame produces no emission, so a steady camera is not
            // translated again on every frame.
            if (centerText == lastText) return@transform

            currentCoroutineContext().ensureActive()

            // 赋予新值
            lastText = centerText
            // 调用翻译服务
            val translationResult = textTranslateUseCase.translateTextOrNull(
              text = centerText,
              sourceLang = "en",
              targetLang = "zh",
            )

            currentCoroutineContext().ensureActive()

            if (translationResult != null) {
              emit(WordTranslationAnalysisResult.Success(translationResult))
            } else {
              // Clearing lastText lets the next frame that shows the same word retry the
              // translation.
              lastText = null
              emit(WordTranslationAnalysisResult.Error("Translation failed"))
            }
          }
        }
      }
    )
  }
}
