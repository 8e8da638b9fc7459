/*
 * Checks text recognition on a PNG picture loaded from the test classpath in two ways: directly
 * through ImageOcrRepository, and through CameraResultViewModel built from a SavedStateHandle that
 * points at a copy of the picture in the cache directory. setUp empties the camera history, stores
 * two config flags, calls initSdks and sets English to French. tearDown clears those languages
 * again. cameraResult pumps the main looper until loading settles, so every view-model assertion
 * reads a finished result, either a translation or a failure.
 */
package com.raltevo.simple.ocr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.module.camera.result.direct.CameraResultViewModel
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.youdao.sdk.ydtranslate.TranslateErrorCode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream

/**
 * Text in pictures, read by tesseract through the OCR stand-ins: the word-selection and subtitle
 * recogniser (ImageOcrRepository) and the camera result's OCR translation (CameraResultViewModel).
 * The picture holds "Hello world" and, lower down, "Good morning", printed.
 */
@RunWith(RobolectricTestRunner::class)
class PictureTextTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    /**
     * Declared as a getter, so each use reads the current test's Application rather than one held
     * from an earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The !! makes a missing resource fail the test at once, and use closes the stream after
     * decoding.
     */
    private fun printedText(): Bitmap =
        javaClass.getResourceAsStream("/ocr/printed_text.png")!!.use { BitmapFactory.decodeStream(it) }

    @Before
    fun setUp() {
        FreshUser.reset()
        // A limit of 0 empties the camera history, so the counts asserted later start from none.
        TranslateHistoryManager.cameraTransDao.trimToLimit(0)
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
        // The target code "fr" is the prefix expected in the translations asserted below, "[fr]
        // Hello world".
        CameraTranslatorManager.instance.sourceLanguageCode = "en"
        CameraTranslatorManager.instance.targetLanguageCode = "fr"
    }

    @After
    fun tearDown() {
        FreshUser.reset()
        // The manager is a singleton that outlives the test's Application, so its languages are
        // blanked for the next test.
        CameraTranslatorManager.instance.sourceLanguageCode = ""
        CameraTranslatorManager.instance.targetLanguageCode = ""
    }

    @Test
    fun recognisesPrintedWordsWithTheirBoxes() = runBlocking {
        val text = ImageOcrRepository().recognize(printedText())!!

        assertEquals("Hello world\nGood morning", text.text)
        assertEquals(2, text.textBlocks.size)
        // Flattening blocks, then lines, then elements gives the words in reading order, so the
        // expected list has four entries.
        val words = text.textBlocks.flatMap { it.lines }.flatMap { it.elements }
        assertEquals(listOf("Hello", "world", "Good", "morning"), words.map { it.text })
        // Destructuring takes only the first three boxes, so the box of "morning" is not checked,
        // and !! fails on any word without a box.
        val (hello, world, good) = words.map { it.boundingBox!! }
        // "Hello" is printed from x 20 on the baseline y 50, 30 px high
        assertTrue("$hello", hello.left in 15..30 && hello.top in 20..35 && hello.bottom in 45..55)
        assertTrue("$world", world.left > hello.right && world.top in 20..35)
        // "Good" must start at least 40 px below the bottom of "Hello", which puts it on the lower
        // line rather than the first.
        assertTrue("$good", good.top > hello.bottom + 40)
    }

    /** The camera result as the crop screen opens it: the picture's path and the mode. */
    private fun cameraResult(picture: Bitmap): CameraResultViewModel {
        // nanoTime in the name gives each call its own file, so two pictures in one test cannot
        // overwrite each other.
        val file = File(app.cacheDir, "picture_${System.nanoTime()}.png")
        // PNG is lossless, so the quality value 100 is ignored by compress.
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val viewModel = CameraResultViewModel(
            SavedStateHandle(mapOf("key_res_img_path" to file.absolutePath, "key_camera_trans_mode" to 1))
        )
        val deadline = System.currentTimeMillis() + 60_000
        // The loop keeps going while isLoading is null or true. Idling runs the queued main-thread
        // work, and the sleep leaves time for background work. After 60 s it returns anyway, and
        // the assertions that follow then fail.
        while (viewModel.isLoading.value != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return viewModel
    }

    @Test
    fun cameraPictureComesBackAsTranslatedRegions() = runBlocking {
        val viewModel = cameraResult(printedText())

        // getOrThrow rethrows a stored failure, so the test reports the real error instead of a
        // missing region.
        val translation = viewModel.translationResult.value!!.getOrThrow()
        assertEquals(listOf("Hello world", "Good morning"), translation.regions!!.map { it.originalText })
        assertEquals(listOf("[fr] Hello world", "[fr] Good morning"), translation.regions!!.map { it.translation })
        val (first, second) = translation.regions!!.map { it.region }
        // A width over 100 px shows that the first region covers the whole line "Hello world", not
        // a single word.
        assertTrue("$first", first.left in 15..30 && first.top in 20..35 && first.width() > 100)
        assertTrue("$second", second.top > first.bottom)
        // getTranslation joins the regions' translations with a newline, in region order.
        assertEquals("[fr] Hello world\n[fr] Good morning", viewModel.getTranslation())
        assertEquals(1, TranslateHistoryManager.cameraTransDao.getAllFlow().first().size)
    }

    @Test
    fun pictureWithoutTextEndsInTheFailureAndIsNotStored() = runBlocking {
        // A plain white 240×120 bitmap with no marks, so recognition finds no text.
        val blank = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

        val viewModel = cameraResult(blank)

        val failure = viewModel.translationResult.value!!.exceptionOrNull()
        // The safe call makes a missing failure compare null with NO_TEXT's message, so a success
        // also fails this assertion.
        assertEquals(TranslateErrorCode.NO_TEXT.message, failure?.message)
        assertTrue(TranslateHistoryManager.cameraTransDao.getAllFlow().first().isEmpty())
    }
}
