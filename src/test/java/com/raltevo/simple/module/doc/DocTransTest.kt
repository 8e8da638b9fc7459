/*
 * Drives the document translation screens end to end under Robolectric and checks what comes back
 * from StandInServer, the Room history table and the result files. Each test starts from setUp's
 * returning user with the SDKs started, an empty history table and a directory offered through
 * HostDocuments. Input files are built on the spot with Apache POI or PDFBox, passed to the screen
 * as a picker result by pick, and driven by translate through pick, start, wait and open. The
 * result screen's intent extras are URLs, and get fetches them so their bytes can be parsed back
 * into paragraphs or text lines.
 */
package com.raltevo.simple.module.doc

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.raltevo.simple.MyApplication
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.dialog.ConfirmDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter
import com.raltevo.simple.module.doc.importhandler.ImportHandlerActivity
import com.raltevo.simple.module.doc.other.DocTransFromOtherAppIntroduceActivity
import com.raltevo.simple.module.doc.record.DocTransRecordActivity
import com.raltevo.simple.module.doc.result.DocTransResultActivity
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.testing.HostDocuments
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap

/**
 * Document translation as a user meets it: picking a .docx or a PDF, translating it through the
 * stand-in server, the records on the screen and in the full list, reopening and downloading a
 * result, the refused files, and "open with" from another app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class DocTransTest {

    /**
     * StandInServer is started once before the first test of the class; tearDown calls start again
     * after each test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    /**
     * Read through the getter on each use, so it is whatever application object Robolectric holds
     * for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Set again in every setUp to the same "offered" folder under the cache directory; offer
     * writes each test file into it.
     */
    private lateinit var dir: File
    /**
     * The lazy value is read on each access, so tests and screens use the same DAO instance.
     */
    private val dao get() = TranslateHistoryManager.docTransHistoryDaoLazy.value

    /**
     * Order matters: the user is reset before the preference flags are written and before initSdks
     * reads them. The history table is cleared last, so counts start at zero and dao.count() == 2
     * means exactly the two translations of a test.
     */
    @Before
    fun setUp() {
        FreshUser.reset()
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        dir = File(app.cacheDir, "offered").apply { mkdirs() }
        // the files another app offers
        HostDocuments.offer(dir)
        dao.clear()
    }

    /**
     * Resets the user afterwards as well, so prefs and VIP state set by a test do not leak into
     * the next class that runs.
     */
    @After
    fun tearDown() {
        StandInServer.start()
        FreshUser.reset()
    }

    /**
     * setTestVip only flips the pay SDK's switch; the blocking queryUser makes UserManager pick
     * that up before any screen is opened, so the screen sees a VIP on its first check.
     */
    private fun becomeVip() {
        PaySdk.setTestVip(true)
        runBlocking { UserManager.queryUser() }
    }

    /**
     * Polls on the test thread: each round advances the main looper by 50 ms of its clock, checks,
     * then sleeps 25 ms so background work can run. At most 600 rounds: 30 s of looper time and
     * about 15 s of real sleep.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        // The latest toast goes into the message because the screens report refusals and failures
        // through toasts.
        throw AssertionError("condition not met; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /** Taps [view] as a user does, after the clicks' 500 ms debounce window. */

    private fun offer(name: String, write: (File) -> Unit): Uri {
        // The lambda writes the file first and the URI is made afterwards, so the content is
        // complete before any screen can read it; the file must lie in dir, the folder handed to
        // HostDocuments in setUp.
        return HostDocuments.uri(File(dir, name).also(write))
    }

    /**
     * One paragraph with a single run per string, so paragraphsOf reads back the same strings in
     * the same order.
     */
    private fun docx(name: String, vararg paragraphs: String) = offer(name) { file ->
        XWPFDocument().use { doc ->
            paragraphs.forEach { doc.createParagraph().createRun().setText(it) }
            file.outputStream().use(doc::write)
        }
    }

    /**
     * A single page in Helvetica 12 pt: text starts at 72, 700 and each newLine moves down by the
     * 16-point leading, so PDFTextStripper later returns one line per string.
     */
    private fun pdf(name: String, vararg lines: String) = offer(name) { file ->
        PDDocument().use { doc ->
            val page = PDPage().also(doc::addPage)
            PDPageContentStream(doc, page).use {
                it.beginText()
                it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f)
                it.setLeading(16f)
                it.newLineAtOffset(72f, 700f)
                lines.forEach { line -> it.showText(line); it.newLine() }
                it.endText()
            }
            doc.save(file)
        }
    }

    /**
     * A blocking OkHttp call; use closes the response after the body is read in full.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /**
     * With a null intent the screen opens as from the app itself; openWith passes the intent
     * forwarded by ImportHandlerActivity.
     */
    private fun docScreen(intent: Intent? = null) = Robolectric.buildActivity(DocTransActivity::class.java, intent).setup().get()

    /** Picks [uri] in the system picker that the screen's import card opens. */
    private fun pick(screen: DocTransActivity, uri: Uri) {
        // Tapping binding.g must request ACTION_OPEN_DOCUMENT for a result; the result is then
        // delivered by hand with the chosen URI as its data, as the system picker would.
        tap(screen.binding!!.g)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Picks and translates [uri] into Spanish and opens its result; returns the intent of the result screen. */
    private fun translate(screen: DocTransActivity, uri: Uri): Intent {
        pick(screen, uri)
        // The picked file is accepted once binding.w shows the URI's last path segment; only then
        // does binding.c read the start label.
        awaitUntil { screen.binding!!.w.text.toString() == uri.lastPathSegment }
        assertEquals(screen.getString(R.string.str_start_translate), screen.binding!!.c.text.toString())
        // the file card now shows its animation: Robolectric keeps the window's visibility GONE, so
        // the host's "now visible" is handed to the animation as a device hands it on
        screen.binding!!.l.onVisibilityAggregated(true)
        tap(screen.binding!!.c)
        // the progress animation runs with the cancel button until the result is in
        awaitUntil { screen.binding!!.c.text == screen.getString(R.string.str_cancel_translate) }
        awaitUntil { screen.binding!!.c.text == screen.getString(R.string.str_start_translate) }
        // Tapping binding.d opens the result; the returned intent carries the URLs that the tests
        // fetch and compare.
        tap(screen.binding!!.d)
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(DocTransResultActivity::class.java.name, result.component?.className)
        return result
    }

    /**
     * The call with true takes English and the one with false takes Spanish; the expected outputs
     * ("Buenos días") depend on this pairing.
     */
    private fun languages(screen: DocTransActivity) {
        screen.getViewModel().saveLanguage(Language("en", "English"), true)
        screen.getViewModel().saveLanguage(Language("es", "Spanish"), false)
    }

    /**
     * Parses .docx bytes in memory and returns each paragraph's text in document order.
     */
    private fun paragraphsOf(docx: ByteArray) = XWPFDocument(docx.inputStream()).use { doc -> doc.paragraphs.map { it.text } }

    @Test
    fun aDocxAndAPdfAreTranslatedIntoSpanishAndListed() {
        becomeVip()
        val screen = docScreen()
        languages(screen)
        // the picker marks the language in use
        tap(screen.binding!!.t)
        // single() fails if no language dialog or more than one is attached, so exactly one must
        // have opened from tapping binding.t.
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<SimLangChoiceDialog>().single()
        val recent = picker.dialog!!.findViewById<RecyclerView>(R.id.dialog_recent_history_rv).adapter as ItemAdapter<*>
        assertEquals(1, (recent.items.single() as Language).selected)
        picker.dismiss()

        val docResult = translate(screen, docx("letter.docx", "Good morning", "The house is red."))
        // All three URLs come from the same result intent: the translated file, then the HTML
        // previews of the target and the source.
        assertEquals(listOf("Buenos días", "La casa es roja."), paragraphsOf(get(docResult.getStringExtra("from_trans_url")!!)))
        assertTrue(String(get(docResult.getStringExtra("from_target_preview_url")!!)).contains("<p>Buenos días</p>"))
        assertTrue(String(get(docResult.getStringExtra("from_src_preview_url")!!)).contains("<p>Good morning</p>"))

        val pdfResult = translate(screen, pdf("notice.pdf", "Good morning", "The house is red."))
        val text = Loader.loadPDF(get(pdfResult.getStringExtra("from_trans_url")!!)).use { PDFTextStripper().getText(it) }
        // trim drops the stripper's trailing line break, so the comparison is exactly the two
        // translated lines.
        assertEquals(listOf("Buenos días", "La casa es roja."), text.trim().lines())

        // both are listed on the screen, newest first, and stored
        assertEquals(View.VISIBLE, screen.binding!!.k.visibility)
        // Newest first on the screen and in the table; each stored name gets the target code
        // before the extension, so letter.docx becomes letter_es.docx.
        assertEquals(listOf("notice.pdf", "letter.docx"), screen.getAdapter().items.map { it.filename })
        awaitUntil { dao.count() == 2 }
        assertEquals(listOf("notice_es.pdf", "letter_es.docx"), dao.getAll().map { it.dst_filename })
    }

    @Test
    fun aStoredRecordReopensFromBothListsAndItsFileDownloads() {
        becomeVip()
        val first = docScreen()
        languages(first)
        val opened = translate(first, docx("letter.docx", "Good morning"))
        awaitUntil { dao.count() == 1 }
        // a newly picked file's card has no result yet, not the previous file's
        pick(first, docx("other.docx", "Hello"))
        awaitUntil { first.binding!!.w.text.toString() == "other.docx" }
        tap(first.binding!!.d)
        assertTrue(ShadowToast.showedToast(first.getString(R.string.str_download_failed)))

        // the list on the document screen: a tap reopens the record
        val screen = docScreen()
        // RecyclerView binds rows after layout passes on the looper, so the row holder is awaited
        // before it is tapped.
        awaitUntil { screen.binding!!.m.findViewHolderForAdapterPosition(0) != null }
        tap(screen.binding!!.m.findViewHolderForAdapterPosition(0)!!.itemView)
        val again = shadowOf(screen).nextStartedActivity
        assertEquals(opened.getStringExtra("from_trans_url"), again.getStringExtra("from_trans_url"))
        // and so does the full list
        val records = Robolectric.buildActivity(DocTransRecordActivity::class.java).setup().get()
        awaitUntil { records.binding!!.recyclerHis.findViewHolderForAdapterPosition(0) != null }
        // In the full list, the row's cl_item_root child takes the tap, not the item view itself.
        tap(records.binding!!.recyclerHis.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.cl_item_root))
        assertEquals(opened.getStringExtra("from_trans_url"), shadowOf(records).nextStartedActivity.getStringExtra("from_trans_url"))

        val result = Robolectric.buildActivity(DocTransResultActivity::class.java, again).setup().get()
        val web = result.binding!!.flFileContainer.getChildAt(0) as WebView
        assertEquals(again.getStringExtra("from_target_preview_url"), shadowOf(web).lastLoadedUrl)
        // download: the storage prompt, allowed as a user would
        tap(result.binding!!.tvTitleDownload)
        // Robolectric only records the permission request, so the grant and the result callback
        // are supplied by hand with the recorded request code.
        awaitUntil { shadowOf(result).lastRequestedPermission != null }
        val asked = shadowOf(result).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        result.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The export goes to the public Documents directory, under PromptTranslator with the
        // stored target name.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PromptTranslator/letter_es.docx")
        awaitUntil { ShadowToast.showedToast(result.getString(R.string.str_export_file_success, "PromptTranslator")) }
        assertEquals(listOf("Buenos días"), paragraphsOf(saved.readBytes()))
    }

    @Test
    fun historyIsClearedOnTheScreenAndDeletedLoadedAndClearedInTheFullList() {
        // Twelve rows, file0.docx to file11.docx, inserted in that order; file11.docx is the
        // newest.
        repeat(12) { dao.insert(DocTransHistoryBean("en", "es", "s$it", "d$it", "u$it", "file$it.docx", "file${it}_es.docx")) }
        val screen = docScreen()
        awaitUntil { screen.getAdapter().items.size == 12 }
        tap(screen.binding!!.q)
        assertEquals(View.GONE, screen.binding!!.k.visibility)
        assertTrue(screen.getAdapter().items.isEmpty())
        awaitUntil { dao.count() == 0 }

        repeat(12) { dao.insert(DocTransHistoryBean("en", "es", "s$it", "d$it", "u$it", "file$it.docx", "file${it}_es.docx")) }
        val records = Robolectric.buildActivity(DocTransRecordActivity::class.java).setup().get()
        val list = records.binding!!.recyclerHis
        // The full list loads 10 rows first and needs a load-more to reach all 12, which checks
        // the paging.
        awaitUntil { list.adapter?.itemCount == 10 }
        records.binding!!.smartFreshLayout.autoLoadMore()
        awaitUntil { list.adapter?.itemCount == 12 }
        // delete the newest from the full list: the screen's list hears of it
        val docs = docScreen()
        awaitUntil { docs.getAdapter().items.size == 12 }
        // Position 0 is the newest row, file11.docx, so the delete must remove exactly that name
        // from the other screen's list.
        list.scrollToPosition(0)
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_delete))
        awaitUntil { dao.count() == 11 && docs.getAdapter().items.size == 11 }
        assertFalse(docs.getAdapter().items.any { it.filename == "file11.docx" })
        // clear, once confirmed
        tap(records.binding!!.tvClearRecord)
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        // performClick is called directly, without tap's wait, since the dialog shows at once.
        confirm.findViewById<View>(R.id.tv_confirm).performClick()
        awaitUntil { dao.count() == 0 && docs.getAdapter().items.isEmpty() }
        assertEquals(View.VISIBLE, records.binding!!.emptyViewLayout.visibility)
        assertEquals(View.GONE, docs.binding!!.k.visibility)
    }

    @Test
    fun filesOver10MbAndOtherTypesAreRefused() {
        val screen = docScreen()
        // setLength makes an 11 × 1024 × 1024 = 11,534,336-byte file without writing data, just
        // over the 10 MB limit.
        pick(screen, offer("big.docx") { RandomAccessFile(it, "rw").use { file -> file.setLength(11L * 1024 * 1024) } })
        awaitUntil { ShadowToast.showedToast(screen.getString(R.string.str_file_size_overflow)) }
        pick(screen, offer("notes.txt") { it.writeText("Good morning") })
        awaitUntil { ShadowToast.showedToast(screen.getString(R.string.str_file_format_not_support)) }
        // After both refusals nothing is selected and binding.c still shows the pick-a-file label.
        assertEquals(null, screen.getViewModel().selectedFile.value)
        assertEquals(screen.getString(R.string.str_love_load_local_file), screen.binding!!.c.text.toString())
    }

    @Test
    fun openWithHandsTheFileToTheScreenBehindTheVipGateAndTheGuideTellsHow() {
        val uri = docx("report.docx", "Good morning")
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        // Checks that the manifest routes a .docx ACTION_VIEW to ImportHandlerActivity, which must
        // forward to DocTransActivity and finish itself.
        assertEquals(ImportHandlerActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val handler = Robolectric.buildActivity(ImportHandlerActivity::class.java, view).setup().get()
        val forwarded = shadowOf(handler).nextStartedActivity
        assertEquals(DocTransActivity::class.java.name, forwarded.component?.className)
        assertTrue(handler.isFinishing)

        // not VIP: the purchase page
        val gated = docScreen(forwarded)
        // The same forwarded intent is opened twice: before becomeVip it leads to the purchase
        // page, after it the file card fills in.
        assertEquals(SubMultiProductsActivity::class.java.name, shadowOf(gated).nextStartedActivity?.component?.className)
        becomeVip()
        val screen = docScreen(forwarded)
        awaitUntil { screen.binding!!.w.text.toString() == "report.docx" }
        assertEquals(screen.getString(R.string.str_start_translate), screen.binding!!.c.text.toString())

        // binding.h opens the guide for opening files from other apps; its first step text is
        // checked against the resource.
        tap(screen.binding!!.h)
        val guideIntent = shadowOf(screen).nextStartedActivity
        assertEquals(DocTransFromOtherAppIntroduceActivity::class.java.name, guideIntent.component?.className)
        val guide = Robolectric.buildActivity(DocTransFromOtherAppIntroduceActivity::class.java, guideIntent).setup().get()
        assertEquals(guide.getString(R.string.doc_translate_doc_other_introduce_step_1), guide.binding!!.tvStep1.text.toString())
    }
}
