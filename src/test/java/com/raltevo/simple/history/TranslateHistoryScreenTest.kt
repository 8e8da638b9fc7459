/*
 * Opens TranslateHistoryActivity over records stored directly through TranslateHistoryManager and
 * walks its tab pages. The All page must list all six rows, and each kind's row shows its content.
 * A tap on a row opens the matching detail fragment or activity, carrying the record's id or data.
 * setUp resets the user, sets two config flags, initialises the SDKs and empties every history
 * table, because the manager's database is shared across tests. awaitUntil waits out background
 * loading by idling the main looper and polling. Pages are reached by switching the ViewPager and
 * looking up the fragment tagged "f" plus its position.
 */
package com.raltevo.simple.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.database.bean.CameraTransBean
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.camera.CameraTranslation
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.module.camera.result.direct.CameraResultActivity
import com.raltevo.simple.module.doc.result.DocTransResultActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.text.TextTransResultFragment
import com.raltevo.simple.module.voice.VoiceTranslationActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.utils.GsonUtil
import com.zenletia.ycfy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The translation history screen: each tab lists what the text, voice and document screens stored
 * (stored the way they store it), as do the camera and simultaneous tabs, an empty tab shows its empty state, and a row opens its record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class TranslateHistoryScreenTest {

    @Before
    fun setUp() {
        FreshUser.reset()
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
        // the manager's database outlives a test
        TranslateHistoryManager.run {
            textTransDao.trimToLimit(0); voiceTransDao.delete(); simultaneousDao.trimToLimit(0)
            cameraTransDao.trimToLimit(0); docTransHistoryDaoLazy.value.clear()
        }
    }

    @After
    fun tearDown() = FreshUser.reset()

    /**
     * Polls up to 600 times with 25 ms sleeps, about 15 seconds, and idles the main looper before
     * each check so that posted UI work runs; it throws if the condition never holds.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        // up to 15 s: background work is slow on a loaded machine
        repeat(600) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun eachTabListsItsRecordsAndARowOpensItsRecord() {
        // as HomeTextTranslationVM, VoiceTransFlowCollector and the document screen store them
        TranslateHistoryManager.textTransDao.insertWithLimit(
            TextTransBean(srcCode = "en", dstCode = "zh", srcContent = "good morning", dstContent = "[zh] good morning"), 100
        )
        // The stored id is read back from the table on the next line, because a tap must pass that
        // id.
        val voice = VoiceTransBean(0L, "en", "zh", "see you", "[zh] see you", true)
        TranslateHistoryManager.voiceTransDaoLazy.value.insertWithLimit(voice, 100)
        val voiceId = TranslateHistoryManager.voiceTransDao.getAll().single().id
        TranslateHistoryManager.simultaneousTransDaoLazy.value.insertWithLimit(
            SimulTransBean(srcCode = "en", dstCode = "zh-CHS", srcContent = "next stop", dstContent = "[zh] next stop"), 100
        )
        // The camera row's data is this object serialised to JSON with GsonUtil; a later tap must
        // hand back an equal object.
        val photo = CameraTranslation("en", "zh", CameraTranslationMode.PHOTO.modeValue, "/pictures/menu.jpg")
        TranslateHistoryManager.cameraTransDao.insertWithLimit(CameraTransBean(0L, "en", "zh", photo.modeValue, GsonUtil.bean2Json(photo)), 100)
        val docs = TranslateHistoryManager.docTransHistoryDaoLazy.value
        docs.insertWithLimit(DocTransHistoryBean("en", "zh", "http://h/src", "http://h/dst", "http://h/file", "notes.docx", "notes_zh.docx"), 100)
        // Two documents with different extensions, one in upper case, for the icon check.
        docs.insertWithLimit(DocTransHistoryBean("en", "zh", "http://h/src2", "http://h/dst2", "http://h/file2", "Report.PDF", "report_zh.pdf"), 100)

        val activity = Robolectric.buildActivity(TranslateHistoryActivity::class.java).setup().get()
        val binding = activity.binding!!
        // The tab order fixes the page positions used below: 0 All, 1 Text, 2 Voice, 3 Camera, 4
        // Simultaneous, 5 Document.
        assertEquals(listOf("All", "Text", "Voice", "Camera", "Simultaneous", "Document"),
            (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(true, binding.backButton.width > 0 && binding.backButton.drawable != null)

        // Switches pages without animation and idles the looper so the page's fragment exists
        // before its view is read.
        fun page(position: Int): View {
            binding.historyViewPager.setCurrentItem(position, false)
            ShadowLooper.idleMainLooper()
            return activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
        }
        fun rows(position: Int): RecyclerView = page(position).findViewById(R.id.history_list)
        fun texts(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        // Advances the main looper by 600 ms before the click, then idles again so the click's
        // effects are in place.
        fun tap(row: View) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            row.performClick()
            ShadowLooper.idleMainLooper()
        }

        // Six records in all: text, voice, simultaneous, camera and two documents.
        awaitUntil { rows(0).adapter?.itemCount == 6 }
        assertEquals(View.GONE, page(0).findViewById<View>(R.id.tv_empty_view).visibility)

        // text: the row shows the record, a tap opens its detail over the screen
        val text = rows(1)
        // The row's view holder exists only once the list has loaded and been laid out.
        awaitUntil { text.findViewHolderForAdapterPosition(0) != null }
        val textRow = text.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("good morning", texts(textRow, R.id.source_content))
        assertEquals("Text", texts(textRow, R.id.type))
        tap(textRow)
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<TextTransResultFragment>().single()
        assertEquals("[zh] good morning", detail.binding!!.dstText.text.toString())
        activity.supportFragmentManager.beginTransaction().remove(detail).commitNow()

        // voice: a tap opens the voice screen on that record
        val voiceRows = rows(2)
        awaitUntil { voiceRows.findViewHolderForAdapterPosition(0) != null }
        val voiceRow = voiceRows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("[zh] see you", texts(voiceRow, R.id.target_content))
        tap(voiceRow)
        // nextStartedActivity takes the next started intent off the shadow's queue, so each check
        // sees only the intent from its own tap.
        val voiceIntent = shadowOf(activity).nextStartedActivity
        assertEquals(VoiceTranslationActivity::class.java.name, voiceIntent.component!!.className)
        // The default of -1 makes a missing extra fail instead of matching.
        assertEquals(voiceId, voiceIntent.getLongExtra("key_history_id", -1))

        // simultaneous and camera rows open their screens on the record
        val simulRows = rows(4)
        awaitUntil { simulRows.findViewHolderForAdapterPosition(0) != null }
        tap(simulRows.findViewHolderForAdapterPosition(0)!!.itemView)
        val simulIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SimultaneousTranslationActivity::class.java.name, simulIntent.component!!.className)
        assertEquals(TranslateHistoryManager.simultaneousDao.getAll().single().id, simulIntent.getLongExtra("key_history_id", -1))
        val cameraRows = rows(3)
        awaitUntil { cameraRows.findViewHolderForAdapterPosition(0) != null }
        tap(cameraRows.findViewHolderForAdapterPosition(0)!!.itemView)
        val cameraIntent = shadowOf(activity).nextStartedActivity
        assertEquals(CameraResultActivity::class.java.name, cameraIntent.component!!.className)
        // The Parcelable extra must equal the object that was stored as JSON.
        assertEquals(photo, cameraIntent.getParcelableExtra<CameraTranslation>("key_camera_translation_result"))

        // documents: the icon by the file's extension, a tap opens the result
        val docRows = rows(5)
        // Waiting for position 1 means both document rows are bound.
        awaitUntil { docRows.findViewHolderForAdapterPosition(1) != null }
        // Sorting by "title is not Report.PDF" puts the PDF row first, since false sorts before
        // true, whatever order the list uses.
        val (pdfRow, wordRow) = (0..1).map { docRows.findViewHolderForAdapterPosition(it)!!.itemView }
            .sortedBy { texts(it, R.id.title) != "Report.PDF" }
        // Drawables are compared by constantState, which is shared by drawables loaded from the
        // same resource.
        fun icon(row: View) = row.findViewById<ImageView>(R.id.image).drawable.constantState
        // Report.PDF gets the PDF icon even with an upper-case extension, and notes.docx gets the
        // Word icon.
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.love_pdf_icon)!!.constantState, icon(pdfRow))
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.love_word_doc_icon)!!.constantState, icon(wordRow))
        tap(pdfRow)
        val docIntent = shadowOf(activity).nextStartedActivity
        assertEquals(DocTransResultActivity::class.java.name, docIntent.component!!.className)
        assertEquals("report_zh.pdf", docIntent.getStringExtra("from_file_name"))
        assertEquals("http://h/dst2", docIntent.getStringExtra("from_target_preview_url"))

        // an empty tab shows its empty state
        TranslateHistoryManager.textTransDao.trimToLimit(0)
        val text2 = page(1)
        awaitUntil { text2.findViewById<View>(R.id.iv_empty_view).isShown }
        assertEquals(activity.getString(R.string.translation_history_empty), text2.findViewById<TextView>(R.id.tv_empty_view).text.toString())
    }
}
