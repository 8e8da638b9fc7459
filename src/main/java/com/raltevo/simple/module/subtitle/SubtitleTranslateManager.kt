package com.raltevo.simple.module.subtitle

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.util.LruCache
import app.report.ReportSyncTask
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.module.text.MLKitTextTranslate
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.ocr.ImageOcrRepository
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.NetworkUtils
import kotlin.jvm.internal.Ref

/**
 * The subtitle engine. It keeps the screen-capture grant and the capture pipeline that
 * SubtitleFloatService builds (thread, reader, virtual display), and turns each captured frame into
 * a subtitle: crop to the chosen region, recognise the text, translate it and hand it to
 * onTextChanged on the main thread.
 *
 * statusCallback codes: -1 no network, -2 time limit reached, -3 no screen image received, -4 stop.
 */
object SubtitleTranslateManager {

    /** Online subtitle time per day. */
    private const val ONLINE_TIME_LIMIT_MS = 30 * 60 * 1000L

    /** At most one frame is recognised per interval. */
    private const val OCR_INTERVAL_MS = 1000L

    /** How often translateRunnable checks the time limit and the capture. */
    private const val CHECK_INTERVAL_MS = 1000L

    /** A capture that delivers no frame within this time is reported as -3. */
    private const val IMAGE_TIMEOUT_MS = 5000L

    private const val KEY_ONLINE_DAY = "key_online_used_day"
    private const val KEY_ONLINE_TIME = "key_online_used_time"

    /** Languages the on-device text recogniser reads (Latin script); the source picker offers only these. */
    val supportedLanguageCodes: Set<String> = setOf(
        "af", "ca", "cs", "cy", "da", "de", "en", "es", "et", "fi", "fr", "ga", "gl", "hr", "hu",
        "id", "is", "it", "lt", "lv", "ms", "mt", "nl", "no", "pl", "pt", "ro", "sk", "sl", "sq",
        "sv", "sw", "tl", "tr", "vi"
    )

    var sourceLanguage: String = "en"
    var targetLanguage: String = "zh"

    /** Recognised text to its translation for the current language pair; null after a language change. */
    var translatorCache: LruCache<String, String>? = null

    /** The online engine recognises and translates on the server only when this is set; the app's API is text only. */
    val isAliEngine: Boolean = false

    /** The user's offline switch: subtitles are then translated only with the downloaded models. */
    val onlyUseOfflineTranslate: Boolean
        get() = ApplicationUtils.isOfflineMode()

    // The screen-capture grant, kept for this process once the user has agreed.
    var resultCode: Int = 0
    var projectionData: Intent? = null

    // The capture pipeline, built and released by SubtitleFloatService.
    @Volatile
    var isTranslating: Boolean = false
    var translateThread: HandlerThread? = null
    var handler: Handler? = null
    val callbackHandler: Handler = Handler(Looper.getMainLooper())
    var mediaProjection: MediaProjection? = null
    var imageReader: ImageReader? = null
    var virtualDisplay: VirtualDisplay? = null

    /** Bounds of the overlay the region was chosen in; the region itself is stored in SubtitleTranslateSp. */
    val region = Rect()

    /** Start of the online time not yet counted. */
    @Volatile
    var startTime: Long = 0L

    /** The latest translation, waiting to be shown on the main thread. */
    @Volatile
    var pendingResult: String? = null

    var onTextChanged: ((String) -> Unit)? = null

    @JvmField
    var statusCallback: ((Int) -> Unit)? = null

    private val ocrRepository by lazy { ImageOcrRepository() }
    private val netAdapter by lazy { TranslatorNetAdapter() }

    // Capture watch for -3: the reader being watched, since when, and the reader of the last frame.
    private var watchedReader: ImageReader? = null
    private var watchStart: Long = 0L
    private var lastFrameReader: ImageReader? = null

    /**
     * Online translation is used unless the offline switch is on, or both offline models of the pair
     * are on the device.
     */
    fun isOnlineTranslate(): Boolean {
        if (onlyUseOfflineTranslate) return false
        return isAliEngine || !MLKitTextTranslate.isDownloaded(sourceLanguage) ||
            !MLKitTextTranslate.isDownloaded(targetLanguage)
    }

    /**
     * Whether today's online subtitle time is used up. A startTime above 0 also counts the running
     * span from startTime to now. With notify set, a reached limit is reported as -2.
     */
    fun isTimeLimitReached(startTime: Long, now: Long, notify: Boolean): Boolean {
        val running = if (startTime > 0L) now - startTime else 0L
        val reached = usedOnlineTime() + running >= ONLINE_TIME_LIMIT_MS
        if (reached && notify) {
            callbackHandler.post(ReportSyncTask(7))
        }
        return reached
    }

    /**
     * Runs on the translate thread once a second while translating: counts the online time, stops
     * at the time limit, and reports a capture that sends no frame.
     */
    val translateRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!isTranslating) return
            val now = SystemClock.elapsedRealtime()
            if (isOnlineTranslate()) {
                addUsedOnlineTime(now - startTime)
            }
            startTime = now
            if (isOnlineTranslate() && isTimeLimitReached(0L, now, true)) return
            val reader = imageReader
            if (reader !== watchedReader) {
                watchedReader = reader
                watchStart = now
            }
            if (reader != null && lastFrameReader !== reader && now - watchStart > IMAGE_TIMEOUT_MS) {
                callbackHandler.post(ReportSyncTask(8))
                return
            }
            handler?.postDelayed(this, CHECK_INTERVAL_MS)
        }
    }

    /**
     * Handles one captured frame: at most one per OCR_INTERVAL_MS is cropped to the region,
     * recognised and translated. The others are only released.
     */
    suspend fun startTranslate2(reader: ImageReader, lastOcrTime: Ref.LongRef, context: Context) {
        val image = reader.acquireLatestImage() ?: return
        lastFrameReader = reader
        val now = SystemClock.elapsedRealtime()
        if (!isTranslating || now - lastOcrTime.element < OCR_INTERVAL_MS) {
            image.close()
            return
        }
        lastOcrTime.element = now
        val bitmap = try {
            cropRegion(image)
        } finally {
            image.close()
        } ?: return
        val text = ocrRepository.recognize(bitmap)?.text?.trim()
        bitmap.recycle()
        if (text.isNullOrEmpty()) return
        val cache = translatorCache ?: LruCache<String, String>(50).also { translatorCache = it }
        val translation = cache.get(text) ?: translate(text, context)?.also { cache.put(text, it) } ?: return
        pendingResult = translation
        callbackHandler.post {
            val result = pendingResult
            if (isTranslating && result != null) onTextChanged?.invoke(result)
        }
    }

    private suspend fun translate(text: String, context: Context): String? {
        if (!isOnlineTranslate()) {
            return MLKitTextTranslate.translate(text, sourceLanguage, targetLanguage).getOrNull()
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            callbackHandler.post { statusCallback?.invoke(-1) }
            return null
        }
        var result: String? = null
        netAdapter.translate(
            TextTranslatorRequestParams(sourceLanguage, targetLanguage, text),
            { result = it.targetContent },
            {},
            { callbackHandler.post { statusCallback?.invoke(-4) } }
        )
        return result
    }

    /**
     * The frame cut to the chosen region. The region is stored in the overlay's coordinates and is
     * scaled to the frame; an empty region gives the whole frame.
     */
    private fun cropRegion(image: Image): Bitmap? {
        val plane = image.planes[0]
        val width = image.width
        val height = image.height
        // Rows may be padded, so the buffer is copied at its row width and cut to the frame below.
        val full = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, height, Bitmap.Config.ARGB_8888)
        full.copyPixelsFromBuffer(plane.buffer)
        val crop = Rect(0, 0, width, height)
        val saved = SubtitleTranslateSp.prefs.getString2("key_subtitle_region", "0,0,0,0")
            .split(",").mapNotNull { it.trim().toIntOrNull() }
        if (saved.size == 4 && !region.isEmpty) {
            val scaleX = width.toFloat() / region.width()
            val scaleY = height.toFloat() / region.height()
            val selected = Rect(
                (saved[0] * scaleX).toInt(), (saved[1] * scaleY).toInt(),
                (saved[2] * scaleX).toInt(), (saved[3] * scaleY).toInt()
            )
            if (!selected.isEmpty && selected.intersect(crop)) crop.set(selected)
        }
        val cropped = Bitmap.createBitmap(full, crop.left, crop.top, crop.width(), crop.height())
        if (cropped !== full) full.recycle()
        return cropped
    }

    /** Online time used today in milliseconds; a new day starts from 0. */
    private fun usedOnlineTime(): Long {
        val prefs = SubtitleTranslateSp.getSharedPreferences()
        if (prefs.getLong(KEY_ONLINE_DAY, -1L) != today()) return 0L
        return prefs.getLong(KEY_ONLINE_TIME, 0L)
    }

    private fun addUsedOnlineTime(millis: Long) {
        if (millis <= 0L) return
        SubtitleTranslateSp.getSharedPreferences().edit()
            .putLong(KEY_ONLINE_DAY, today())
            .putLong(KEY_ONLINE_TIME, usedOnlineTime() + millis)
            .apply()
    }

    private fun today(): Long {
        val calendar = java.util.Calendar.getInstance()
        return calendar.get(java.util.Calendar.YEAR) * 1000L + calendar.get(java.util.Calendar.DAY_OF_YEAR)
    }
}
