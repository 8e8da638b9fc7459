package com.raltevo.simple.module.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import com.raltevo.simple.database.bean.CameraTransBean
import com.raltevo.simple.module.camera.result.compare.CompareResultActivity
import com.raltevo.simple.module.camera.result.compare.CompareTranslationAdapter
import com.raltevo.simple.module.camera.result.direct.CameraResultActivity
import com.raltevo.simple.module.camera.result.direct.EditResultActivity
import com.raltevo.simple.module.camera.smear.SmearSelectActivity
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.xwpf.usermodel.XWPFDocument
import java.nio.ByteBuffer
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.language.CameraLanguageSelectedDialog
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.camera.result.CropImageActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.BackCamera
import com.raltevo.simple.testing.FreshUser
import com.zenletia.ycfy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Camera and picture translation as a new user meets it from Main's camera tab: the live camera
 * and its modes, a picture picked in the gallery through the crop screen to the direct, compare
 * and smear results, export, editing, and word selection from a camera frame. The pictures hold
 * printed English text ("Hello world" and, lower down, "Good morning").
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CameraTranslationTest {

    companion object {
        /** Where the first line of text sits in the picture, from its top. */
        const val FIRST_LINE = 0.23f

        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        FreshUser.reset()
        // a new user's start: Glide (one per process) not yet bound to an earlier test's Application
        // and screen density, and no recent camera languages left in memory by an earlier test
        com.bumptech.glide.Glide.tearDown()
        CameraTranslatorManager.instance.apply { sourceHistoryList.clear(); targetHistoryList.clear() }
        TranslateHistoryManager.cameraTransDao.trimToLimit(0)
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        BackCamera.install(app)
        // the pair the user chose on the camera screen
        CameraTranslatorManager.instance.sourceLanguageCode = "en"
        CameraTranslatorManager.instance.targetLanguageCode = "fr"
    }

    @After
    fun tearDown() {
        // CameraX keeps one provider per process; the next test's device starts it again
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get(10, TimeUnit.SECONDS)
        CameraTranslatorManager.instance.apply { sourceLanguageCode = ""; targetLanguageCode = ""; languageMap.clear() }
        FreshUser.reset()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // up to 60 s: tesseract and the camera's threads are slow on a loaded machine
        repeat(2400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /** Taps [view] as a user does, after the clicks' debounce window. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The camera screen as Main's camera tab opens it for a new user: the camera prompt, explained
     * first, is allowed; then the camera is bound and the mode's guide read.
     */
    private fun openCamera(): CameraTranslationFragment {
        val activity = Robolectric.buildActivity(CameraTranslationActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CameraTranslationFragment>().single()
        awaitUntil { shadowOf(activity).lastRequestedPermission != null }
        allowPrompt(activity)
        shadowOf(app).clearNextStartedActivities()
        awaitUntil { fragment.camera != null && fragment.guideDialog != null }
        // the explanation closed with the answer
        assertTrue(fragment.childFragmentManager.fragments.none { it is LikePermissionDecDialog })
        assertFalse(fragment.binding!!.likeStatusBgView.isShown)
        fragment.guideDialog!!.dismiss()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /** A finger dragged across [view] by [dx] pixels, as the touch screen reports it. */
    private fun drag(view: View, dx: Float) {
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        val x = view.width / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..5) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 5, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x + dx, y, 0))
        showFrames(view)
    }

    /** The display draws the window a second on: scrolls and animations run and end. */
    private fun showFrames(view: View) {
        val root = view.rootView
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(2) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            root.draw(frame)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Answers the permission prompt [activity] raised with Allow, as the system does. */
    private fun allowPrompt(activity: Activity) {
        val prompt = shadowOf(activity).lastRequestedPermission!!
        shadowOf(app).grantPermissions(*prompt.requestedPermissions)
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
            IntArray(prompt.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
    }

    /** The picture of printed text, as a file in the gallery. */
    private fun printedTextPicture(): File = File(app.cacheDir, "gallery_printed_text.png").apply {
        CameraTranslationTest::class.java.getResourceAsStream("/ocr/printed_text.png")!!.use { input -> outputStream().use { input.copyTo(it) } }
    }

    @Test
    fun draggingPastTheFirstOrLastModeKeepsThatMode() {
        val fragment = openCamera()
        val preview = fragment.binding!!.cameraPreviewBinding.cameraXPv
        val indicator = fragment.binding!!.cameraPreviewBinding.previewCameraIndicator

        // the first mode has none before it: a drag to the right changes nothing
        drag(preview, 200f)
        assertEquals(CameraTranslationMode.PHOTO, fragment.modeViewModel.mode.value)
        // a drag to the left goes to the next mode, and so on to the last
        drag(preview, -200f)
        assertEquals(CameraTranslationMode.COMPARE, fragment.modeViewModel.mode.value)
        repeat(3) { drag(preview, -200f) }
        assertEquals(3, indicator.currentIndex)
        assertEquals(CameraTranslationMode.WORD_SELECTION, fragment.modeViewModel.mode.value)
    }

    @Test
    fun theTargetLanguageIsPickedFromEveryCameraLanguage() {
        val fragment = openCamera()
        tap(fragment.binding!!.cameraPreviewTvTarget)
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<CameraLanguageSelectedDialog>().single()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // the full list of the camera's languages, below the (still empty) recent choices
        val names = picker.dialog!!.window!!.decorView.texts()
        assertTrue(names.toString(), names.containsAll(YDSupportLang.cameraLanguages.value.map { it.name }))
        val spanish = picker.dialog!!.window!!.decorView.withText(app.getString(R.string.ts_yd_es))!!
        tap(generateSequence(spanish) { it.parent as? View }.first { it.isClickable })
        assertEquals(app.getString(R.string.ts_yd_es), fragment.binding!!.cameraPreviewTvTarget.text.toString())
        assertEquals("es", CameraTranslatorManager.instance.targetLanguageCode)
    }

    @Test
    fun theShutterSendsAnUnpaidUserWithoutFreeUsesToTheVipPage() {
        val fragment = openCamera()
        while (TextLanguageManager.getInstance().isFreeQuotaAvailable()) TextLanguageManager.getInstance().incrementFreeUsedCount()
        tap(fragment.binding!!.cameraPreviewBinding.previewTakePhoto)
        assertEquals(SubMultiProductsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPicturePickedInTheGalleryOpensTheCropScreenInTheChosenMode() {
        val fragment = openCamera()
        val activity = fragment.requireActivity()
        val album = fragment.binding!!.cameraPreviewBinding.previewPhotoAlbum
        tap(album)
        // the storage prompt, explained first, then asked
        awaitUntil { shadowOf(activity).lastRequestedPermission != null }
        allowPrompt(activity)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(printedTextPicture())))
        ShadowLooper.idleMainLooper()

        val crop = shadowOf(app).nextStartedActivity
        assertEquals(CropImageActivity::class.java.name, crop.component?.className)
        assertEquals(CameraTranslationMode.PHOTO.modeValue, crop.getIntExtra("key_camera_trans_mode", -1))
        // the app's own copy of the picture
        val copy = File(crop.getStringExtra("key_res_img_path")!!)
        assertTrue(copy.length() == printedTextPicture().length() && copy.name.startsWith("camera_source_"))

        // word selection reads the live camera only: no album there
        fragment.modeViewModel.changeMode(CameraTranslationMode.WORD_SELECTION)
        ShadowLooper.idleMainLooper()
        assertFalse(album.isShown)
    }

    @Test
    fun rotatingAPictureThatCannotBeReadKeepsTheCropScreenOpen() {
        val unreadable = File(app.cacheDir, "gallery_unreadable.png").apply { writeText("not a picture") }
        val intent = Intent(app, CropImageActivity::class.java)
            .putExtra("key_res_img_path", unreadable.absolutePath)
            .putExtra("key_camera_trans_mode", CameraTranslationMode.PHOTO.modeValue)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, intent).setup().get()
        tap(crop.binding!!.rotateIv)
        assertFalse(crop.isFinishing)
    }

    /** The crop screen as the camera screen opens it for a picked [picture] in [mode], once it shows the picture. */
    private fun cropScreen(picture: File, mode: CameraTranslationMode): CropImageActivity {
        val intent = Intent(app, CropImageActivity::class.java)
            .putExtra("key_res_img_path", picture.absolutePath)
            .putExtra("key_camera_trans_mode", mode.modeValue)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, intent).setup().get()
        awaitUntil { crop.binding!!.cropImageView.bitmap != null }
        return crop
    }

    /** Opens the screen the app started last, as the system does. */
    private fun openNext(): Activity {
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Translate on the crop screen of [picture] in [mode]: the result screen it opens, once the translation is stored. */
    private fun translated(picture: File, mode: CameraTranslationMode): Activity {
        val crop = cropScreen(picture, mode)
        tap(crop.binding!!.translateTv)
        val result = openNext()
        awaitUntil { storedTranslations().isNotEmpty() }
        ShadowLooper.idleMainLooper()
        return result
    }

    private fun storedTranslations(): List<CameraTransBean> = runBlocking { TranslateHistoryManager.cameraTransDao.getAllFlow().first() }

    private fun clipboardText(): String =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** The content the last share sheet offered: its text, or the file it hands out. */
    private fun shared(from: Activity): Intent {
        awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val chooser = shadowOf(from).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private val translatedLines = listOf(StandInServer.mark("fr", "Hello world"), StandInServer.mark("fr", "Good morning"))

    @Test
    fun aPictureOfPrintedTextComesBackTranslatedAndIsStored() {
        val result = translated(printedTextPicture(), CameraTranslationMode.PHOTO) as CameraResultActivity
        val b = result.binding!!
        assertEquals(View.GONE, b.layoutCameraTranslatorResult.scannerLottie.visibility)

        tap(b.copyTranslationIv)
        assertEquals(translatedLines.joinToString("\n"), clipboardText())
        tap(b.copyOriginTv)
        assertEquals("Hello world\nGood morning", clipboardText())
        val stored = storedTranslations().single()
        assertEquals(CameraTranslationMode.PHOTO.modeValue, stored.mode)
        assertTrue(stored.data, stored.data.contains(translatedLines[1]))
    }

    @Test
    fun aPictureWithoutTextEndsInTheFailureMessageAndIsNotStored() {
        val blank = File(app.cacheDir, "gallery_blank.png").apply {
            val bitmap = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val crop = cropScreen(blank, CameraTranslationMode.PHOTO)
        tap(crop.binding!!.translateTv)
        openNext()
        awaitUntil { ShadowToast.showedToast(app.getString(R.string.ts_translator_failed)) }
        assertTrue(storedTranslations().isEmpty())
    }

    @Test
    fun theTranslationExportsToPdfWordTheGalleryAndTheShareSheet() {
        val result = translated(printedTextPicture(), CameraTranslationMode.PHOTO) as CameraResultActivity
        val b = result.binding!!

        tap(b.convertPdfIv)
        val pdf = shared(result).sharedFile()
        // a page for each translated line
        val pages = Regex("/Type /Page ").findAll(pdf.readText(Charsets.ISO_8859_1)).count()
        assertTrue(pdf.name.endsWith(".pdf") && pdf.readBytes().decodeToString(0, 5) == "%PDF-" && pages == 2)

        tap(b.convertWordTv)
        val word = shared(result).sharedFile()
        val paragraphs = XWPFDocument(word.inputStream()).use { doc -> doc.paragraphs.map { it.text } }
        assertEquals(translatedLines, paragraphs)

        tap(b.saveImageIv)
        awaitUntil { ShadowToast.showedToast(app.getString(R.string.ts_save_success)) }
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), saved.uri)

        tap(b.shareTv)
        val text = shared(result)
        assertEquals(Intent.ACTION_SEND, text.action)
        assertEquals(translatedLines.joinToString("\n"), text.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The file behind the app's share link. */
    private fun Intent.sharedFile(): File {
        @Suppress("DEPRECATION")
        val uri = getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        return File(File(app.filesDir, "share"), uri.lastPathSegment!!)
    }

    @Test
    fun theRecognisedTextCanBeEditedAndTranslatedAgain() {
        val result = translated(printedTextPicture(), CameraTranslationMode.PHOTO) as CameraResultActivity
        // the label beside the edit icon opens the editor too
        tap(result.findViewById<View>(R.id.edit_tv)!!)
        val edit = openNext() as EditResultActivity
        val b = edit.binding!!
        assertEquals("Hello world\nGood morning", b.tvSourceText.text.toString().replace(System.lineSeparator(), "\n"))
        assertEquals(translatedLines.joinToString(System.lineSeparator()), b.tvTargetText.text.toString())

        tap(b.edit)
        assertTrue(b.tvSourceText.isEnabled)
        b.tvSourceText.setText("Hello world" + System.lineSeparator() + "Good night")
        tap(b.edit)
        awaitUntil { b.tvTargetText.text.contains("Good night") }
        assertFalse(b.tvSourceText.isEnabled)
        assertEquals(listOf(translatedLines[0], StandInServer.mark("fr", "Good night")).joinToString(System.lineSeparator()),
            b.tvTargetText.text.toString())
    }

    @Test
    fun compareModeListsEachRegionBesideItsTranslationAndReadsARegionAloud() {
        val compare = translated(printedTextPicture(), CameraTranslationMode.COMPARE) as CompareResultActivity
        val b = compare.binding!!
        assertEquals(View.VISIBLE, b.bottomArea.visibility)
        val list = b.translationList
        awaitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val rows = (0..1).map { (list.findViewHolderForAdapterPosition(it) as CompareTranslationAdapter.ViewHolder).binding }
        assertEquals(listOf("Hello world", "Good morning"), rows.map { it.originalText.text.toString() })
        assertEquals(translatedLines, rows.map { it.translationText.text.toString() })
        assertEquals(CameraTranslationMode.COMPARE.modeValue, storedTranslations().single().mode)

        // a tap on the second line where the picture shows it selects that region
        val image = b.image
        awaitUntil { image.regions.size == 2 && image.drawable != null }
        val second = image.regions[1]
        val shown = floatArrayOf(second.exactCenterX(), second.exactCenterY()).also { image.imageMatrix.mapPoints(it) }
        val now = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown[0], shown[1], 0))
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown[0], shown[1], 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertSame(second, image.selectedRegion)

        // read-aloud asks a visitor to sign in first
        tap(rows[1].translationSpeak)
        assertTrue(shadowOf(compare).nextStartedActivity != null)
        PaySdk.onLoginSuccess()
        tap(rows[1].translationSpeak)
        // the speech SDK has no native library here: the load fails the way the app reports it
        awaitUntil { ShadowToast.showedToast(app.getString(R.string.ts_tts_play_error)) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the smeared part of the picture is drawn and cut out
    fun smearingOverTheTextTranslatesOnlyThatArea() {
        val fragment = openCamera()
        fragment.modeViewModel.changeMode(CameraTranslationMode.SMEAR)
        ShadowLooper.idleMainLooper()
        fragment.launchImageEditor(printedTextPicture().absolutePath)
        val smear = openNext() as SmearSelectActivity
        val b = smear.binding!!

        // a stroke along the first line of text only
        val view = b.selectView
        val shown = RectF(0f, 0f, view.drawable.intrinsicWidth.toFloat(), view.drawable.intrinsicHeight.toFloat()).also { view.imageMatrix.mapRect(it) }
        val y = shown.top + shown.height() * FIRST_LINE
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, shown.left + 2, y, 0))
        for (step in 1..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, shown.left + 2 + (shown.width() - 4) * step / 10, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, shown.right - 2, y, 0))
        assertTrue(b.translateText.isEnabled)

        tap(b.translateText)
        val result = openNext() as CameraResultActivity
        awaitUntil { storedTranslations().isNotEmpty() }
        tap(result.binding!!.copyTranslationIv)
        assertEquals(translatedLines[0], clipboardText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the frame is turned into a picture and cut to the box
    fun aCameraFrameHoldingAPrintedWordGivesItsCardAndIsStored() {
        val fragment = openCamera()
        val preview = fragment.binding!!.cameraPreviewBinding
        fragment.modeViewModel.changeMode(CameraTranslationMode.WORD_SELECTION)
        ShadowLooper.idleMainLooper()
        assertTrue(preview.wordSelectionTranslationTrigger.isShown)

        // the user holds the trigger: the analysis takes the camera's frames
        val trigger = preview.wordSelectionTranslationTrigger
        val now = SystemClock.uptimeMillis()
        trigger.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        val analysis = fragment.imageAnalysis!!
        val analyzer = ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer").apply { isAccessible = true }
        awaitUntil { analyzer.get(analysis) != null }
        // the camera sends a frame with the word "Hello" of the printed text in the selection box
        val printed = CameraTranslationTest::class.java.getResourceAsStream("/ocr/printed_text.png")!!.use { BitmapFactory.decodeStream(it) }
        val frame = WordFrame.of(printed, Rect(18, 22, 99, 55), Rect(0, 0, preview.cameraXPv.width, preview.cameraXPv.height),
            preview.wordSelectionMask.cutoutArea)
        (analyzer.get(analysis) as ImageAnalysis.Analyzer).analyze(frame)

        val card = preview.wordSelectionTranslationResultCard
        awaitUntil { card.isShown }
        val texts = card.texts()
        // the dictionary's entry: its head word, and its Chinese words with the part of speech
        assertTrue(texts.toString(), texts.containsAll(listOf("hello", "n 你好；喂")))
        assertEquals(CameraTranslationMode.WORD_SELECTION.modeValue, storedTranslations().single().mode)

        // letting go locks the card
        trigger.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10f, 10f, 0))
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.cameraWordTranslationViewModel.uiState.value.isLocked)
        assertTrue(card.isShown)
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** A frame of the back camera, in its YUV_420_888 format: a printed word on white paper. */
    private class WordFrame(private val bitmap: Bitmap) : ImageProxy {
        private var crop = Rect(0, 0, bitmap.width, bitmap.height)
        private val planes: Array<ImageProxy.PlaneProxy>

        init {
            val w = bitmap.width
            val h = bitmap.height
            val y = ByteArray(w * h)
            val u = ByteArray(w / 2 * (h / 2))
            val v = ByteArray(w / 2 * (h / 2))
            for (row in 0 until h) for (col in 0 until w) {
                val c = bitmap.getPixel(col, row)
                val (r, g, b) = Triple(Color.red(c), Color.green(c), Color.blue(c))
                y[row * w + col] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).toByte()
                if (row % 2 == 0 && col % 2 == 0) {
                    u[row / 2 * (w / 2) + col / 2] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).toByte()
                    v[row / 2 * (w / 2) + col / 2] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).toByte()
                }
            }
            planes = arrayOf(plane(y, w), plane(u, w / 2), plane(v, w / 2))
        }

        private fun plane(bytes: ByteArray, stride: Int) = object : ImageProxy.PlaneProxy {
            private val buffer = ByteBuffer.wrap(bytes)
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = buffer
        }

        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, bitmap.width, bitmap.height) }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        override fun getPlanes() = planes
        override fun getImage(): Image? = null
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }

        companion object {
            /**
             * A frame half the size of the [preview] on screen showing the [word] part of [printed]
             * at the middle of the selection [box], as the camera sees printed paper.
             */
            fun of(printed: Bitmap, word: Rect, preview: Rect, box: Rect): WordFrame {
                val bitmap = Bitmap.createBitmap(preview.width() / 4 * 2, preview.height() / 4 * 2, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                val at = Rect(word).apply { offsetTo(box.centerX() / 2 - word.width() / 2, box.centerY() / 2 - word.height() / 2) }
                Canvas(bitmap).drawBitmap(printed, word, at, null)
                return WordFrame(bitmap)
            }
        }
    }
}
