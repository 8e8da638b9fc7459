/*
 * Drives the camera translation result screen. It either shows a translation that already carries
 * a rendered image or runs an OCR translation of the original photo, and then lets the user copy,
 * share, export or save the outcome. The state lives in cameraTranslation and is published through
 * translationResult, with isLoading set while OCR runs. Finished translations are cached in
 * CameraTranslatorManager's languageMap under getCacheKey and stored in camera history as JSON.
 * The copy, share and export methods read only the last successful value of translationResult, so
 * they find nothing until a result has been published.
 */
package com.raltevo.simple.module.camera.result.direct

import android.graphics.Rect
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.zenletia.ycfy.R
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.database.bean.CameraTransBean
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.camera.CameraTranslation
import com.raltevo.simple.module.camera.TranslateRegion
import com.raltevo.simple.module.camera.result.OcrContinuationListener
import com.raltevo.simple.module.camera.result.encodeToBase64
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.CameraFileUtils
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.PDFHelper
import com.raltevo.simple.utils.PoiHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.shareFile
import com.raltevo.simple.utils.shareText
import com.youdao.sdk.app.Language
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import com.youdao.sdk.ydonlinetranslate.OcrTranslate
import com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters
import com.youdao.sdk.ydonlinetranslate.other.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The screen must supply either a full translation under key_camera_translation_result or both
 * key_camera_trans_mode and key_res_img_path, because the fallback uses !! on both and throws when
 * either is missing.
 */
open class CameraResultViewModel(state: SavedStateHandle) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Holds either success with the current translation, which has no regions while loading, or
     * failure with the exception that stopped OCR.
     */
    val translationResult = MutableLiveData<Result<CameraTranslation>>()
    var cameraTranslation: CameraTranslation =
        state.get<CameraTranslation>("key_camera_translation_result") ?: CameraTranslation(
            CameraTranslatorManager.instance.sourceLanguageCode,
            CameraTranslatorManager.instance.targetLanguageCode,
            state.get<Int>("key_camera_trans_mode")!!,
            state.get<String>("key_res_img_path")!!
        )

    /**
     * A translation that already has a rendered image is treated as finished: a copy is cached and
     * shown at once, with no OCR. Otherwise startOcrTranslate runs, and it may still be served
     * from the cache.
     */
    init {
        val transImage = cameraTranslation.translationImage
        if (!transImage.isNullOrBlank()) {
            CameraTranslatorManager.instance.languageMap[getCacheKey()] = cameraTranslation.copy()
            updateResult()
        } else {
            startOcrTranslate()
        }
    }

    fun convertTranslationToPdfAndShare(context: BaseBindingActivity<*>) {
        viewModelScope.launch {
            runCatching {
                // Any failure ends in the same failure toast, including no successful result yet
                // or a null Uri from the helper. The work runs in viewModelScope, on its main
                // dispatcher.
                val jsonResult = getTranslationList() ?: throw Exception("null translation")
                val uri = PDFHelper.convertToPdf(context, jsonResult) ?: throw Exception("null uri")
                shareFile(context, uri)
            }.onFailure { ToastUtils.showToastRes(R.string.str_save_pdf_failed) }
        }
    }

    fun convertTranslationToWordAndShare(context: BaseBindingActivity<*>) {
        viewModelScope.launch {
            runCatching {
                val jsonResult = getTranslationList() ?: throw Exception("null translation")
                val uri = PoiHelper.convertToWord(context, jsonResult) ?: throw Exception("null uri")
                shareFile(context, uri)
            }.onFailure { ToastUtils.showToastRes(R.string.str_save_word_failed) }
        }
    }

    fun copyOriginalText(context: BaseBindingActivity<*>) {
        try {
            // A failed or absent result makes the chain null, so the failure toast shows. An empty
            // region list gives an empty string, which is still copied and reported as success.
            val originalText =
                translationResult.value?.getOrNull()?.regions?.joinToString("\n") { it.originalText }
            originalText ?: throw Exception("null content")
            ClipboardUtils.copyText(context, originalText)
            ToastUtils.showToastRes(R.string.ts_copy_success)
        } catch (e: Exception) {
            ToastUtils.showToastRes(R.string.ts_copy_failed)
        }
    }

    fun copyTranslation(context: BaseBindingActivity<*>) {
        try {
            val copyText = getTranslation()
            copyText ?: throw Exception("null content")
            ClipboardUtils.copyText(context, copyText)
            ToastUtils.showToastRes(R.string.ts_copy_success)
        } catch (e: Exception) {
            ToastUtils.showToastRes(R.string.ts_copy_failed)
        }
    }

    /**
     * Joins every region's translated text with newlines, in region order. Returns null when there
     * is no successful result.
     */
    fun getTranslation() =
        translationResult.value?.getOrNull()?.regions?.joinToString("\n") { it.translation }

    /**
     * Gives the PDF and Word helpers an ArrayList with one translation per region.
     */
    fun getTranslationList() =
        translationResult.value?.getOrNull()?.regions?.map { it.translation }?.toCollection(
            ArrayList()
        )

    /**
     * For example, image path /img/a.png with languages en and zh gives /img/a.png-en-zh.
     */
    fun getCacheKey() =
        cameraTranslation.originalImage + "-" + cameraTranslation.sourceLanguage + "-" + cameraTranslation.targetLanguage

    /**
     * Sets LiveData values directly, so it has to run on the main thread. startOcrTranslate calls
     * it only outside its IO block.
     */
    fun updateResult() {
        isLoading.value = false
        translationResult.value = Result.success(cameraTranslation)
    }

    /**
     * Saves the image on screen (the translated one when there is one) to the gallery.
     */
    fun save() {
        viewModelScope.launch {
            saveImage(cameraTranslation.translationImage ?: cameraTranslation.originalImage)
        }
    }

    fun shareTranslation(context: BaseBindingActivity<*>) {
        try {
            val copyText = getTranslation()
            copyText ?: throw Exception("null content")
            shareText(context, copyText)

        } catch (e: Exception) {
            ToastUtils.showToastRes(R.string.ts_share_failed)
        }

    }

    fun startOcrTranslate() {
        viewModelScope.launch {
            try {
                val cacheKey = getCacheKey()
                // A cache hit swaps in a copy, so field changes on the screen's object leave the
                // cached entry untouched. It then ends the coroutine without counting a free use.
                CameraTranslatorManager.instance.languageMap[cacheKey]?.let { translation ->
                    translation.also { this@CameraResultViewModel.cameraTranslation = (it as CameraTranslation).copy() }
                    updateResult()
                    return@launch
                }
                val translation = CameraTranslation(
                    cameraTranslation.sourceLanguage,
                    cameraTranslation.targetLanguage,
                    cameraTranslation.modeValue,
                    cameraTranslation.originalImage
                )
                // A fresh object is assigned before the IO work. The identity check at the end
                // compares against it to tell whether another run replaced it in the meantime.
                cameraTranslation = translation
                isLoading.value = true
                translationResult.value = Result.success(cameraTranslation)
                withContext(Dispatchers.IO) {
                    val cameraTranslation = translation
                    val originalImage =
                        Glide.with(ApplicationUtils.appContext).asBitmap().load(cameraTranslation.originalImage)
                            .submit().get()
                    // The request languages come from the manager's current codes, not from
                    // cameraTranslation. Unmapped codes fall back to automatic detection and to
                    // Chinese.
                    val from = com.youdao.sdk.app.LanguageUtils.getLangByCode(
                        CameraTranslatorManager.instance.sourceLanguageCode
                    ) ?: Language.AUTO
                    val to = com.youdao.sdk.app.LanguageUtils.getLangByCode(
                        CameraTranslatorManager.instance.targetLanguageCode
                    ) ?: Language.CHINESE
                    val para = OcrTranslateParameters.Builder()
                        .timeout(10000)
                        .from(from)
                        .to(to)
                        .serverRender(true)
                        .build()
                    val base64String = encodeToBase64(originalImage)
                    // Turns the callback-based lookup into a suspension point. The coroutine waits
                    // here until OcrContinuationListener resumes con.
                    val ocrResult = suspendCancellableCoroutine<OCRTranslateResult> { con ->
                        OcrTranslate.getInstance(para).lookup(
                            base64String, "YouDaoOcr", OcrContinuationListener(con)
                        )
                    }
                    // The languages reported by the service replace the requested ones. The cache
                    // key was computed earlier, so it still uses the requested languages.
                    cameraTranslation.sourceLanguage = ocrResult.from
                    cameraTranslation.targetLanguage = ocrResult.to
                    val file = CameraFileUtils.createCameraImageFile(
                        ApplicationUtils.appContext,
                        "camera_${cameraTranslation.modeValue}_${System.currentTimeMillis()}"
                    )
                    // renderImage is decoded from base64 and written to a new file. A null file
                    // throws here and ends in the failure result.
                    file!!.writeBytes(Base64.decode(ocrResult.renderImage, Base64.DEFAULT))
                    cameraTranslation.translationImage = file.absolutePath
                    cameraTranslation.textAngle = ocrResult.textAngle
                    cameraTranslation.imageWidth = originalImage.width
                    cameraTranslation.imageHeight = originalImage.height
                    cameraTranslation.regions =
                        ocrResult.regions?.map { region ->
                            // the SDK keeps the box's x, y, width and height in private fields
                            val (a, b, c, d) = listOf("a", "b", "c", "d").map { field ->
                                c_2::class.java.getDeclaredField(field).also { f ->
                                    f.isAccessible = true
                                }.getInt(region.boundingBox)
                            }
                            // map the box back to the unrotated image
                            val rect = when (ocrResult.orientation.lowercase()) {
                                "right" -> {
                                    // For a right orientation with an image 1000 wide and a=100,
                                    // b=200, c=50, d=30, the rect becomes left 770, top 100, right
                                    // 800, bottom 150.
                                    val oldRight = originalImage.width - b
                                    val r = oldRight
                                    val l = r - d
                                    val t = a
                                    val b = t + c
                                    Rect(l, t, r, b)
                                }

                                "left" -> {
                                    // For a left orientation with an image 800 high and the same
                                    // values, the rect becomes left 200, top 650, right 230,
                                    // bottom 700.
                                    val oldBottom = originalImage.height - a
                                    val bottom = oldBottom
                                    val t = bottom - c
                                    val l = b
                                    val r = l + d
                                    Rect(l, t, r, bottom)
                                }

                                "down" -> {
                                    // For a down orientation with a 1000 by 800 image and the same
                                    // values, the rect becomes left 850, top 570, right 900,
                                    // bottom 600.
                                    val oldLeft = originalImage.width - a
                                    val r = oldLeft
                                    val l = r - c
                                    val oldBottom = originalImage.height - b
                                    val b = oldBottom
                                    val t = b - d
                                    Rect(l, t, r, b)
                                }

                                else -> {
                                    // Any other orientation string uses a and b as the top-left
                                    // corner and c and d as the width and height.
                                    Rect(a, b, a + c, b + d)
                                }
                            }
                            TranslateRegion(region.context, region.tranContent, rect)
                        } ?: emptyList()
                    // Caches a copy under the key taken before the call. It then stores the whole
                    // translation as JSON in history through insertWithLimit with a limit of 100.
                    CameraTranslatorManager.instance.languageMap[cacheKey] = cameraTranslation.copy()
                    val cameraTransBean = CameraTransBean(
                        0L,
                        cameraTranslation.sourceLanguage,
                        cameraTranslation.targetLanguage,
                        cameraTranslation.modeValue,
                        GsonUtil.bean2Json(cameraTranslation)
                    )
                    TranslateHistoryManager.cameraTransDao.insertWithLimit(cameraTransBean, 100)
                }
                // Runs on the main dispatcher after the IO block, and only after a successful OCR
                // run. Cache hits and failures never touch the free count.
                if (!AppUserManager.isUserVip()) {
                    TextLanguageManager.instance.incrementFreeUsedCount()
                    val remainderCount = TextLanguageManager.instance.getRemainingFreeCount()
                    ToastUtils.showToast(
                        ApplicationUtils.getString(
                            R.string.ts_free_remainder_count,
                            remainderCount
                        )
                    )
                }
                // Publishes only if cameraTranslation is still the object this run filled in. If a
                // newer run replaced it, that run publishes its own result.
                if (cameraTranslation === translation) updateResult()
            } catch (e: Exception) {
                e.printStackTrace()
                isLoading.value = false
                translationResult.value = Result.failure(e)
            }
        }
    }

}
