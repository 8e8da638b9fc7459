package com.raltevo.simple.module.voice

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.raltevo.simple.MyApplication
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.sp.AudioControlSp
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.VoiceTranslatorLanguageSp
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.Microphone
import standin.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap
import com.raltevo.simple.testing.awaitUntil

/**
 * The voice screen as a user meets it from Main's voice tab, on a phone set to Chinese: the left
 * button hears the source language (the phone's), the right one the target (English). The
 * microphone hears a file espeak-ng spoke; the speech stand-in recognises it with pocketsphinx.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
class VoiceTranslationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    private val dao get() = TranslateHistoryManager.voiceTransDao
    private lateinit var controller: ActivityController<VoiceTranslationActivity>

    @Before
    fun setUp() {
        FreshUser.reset()
        dao.delete()
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        // the host's player plays whatever file it is given
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        System.clearProperty(Microphone.PROPERTY)
        if (::controller.isInitialized) controller.pause().stop().destroy()
        FreshUser.reset()
    }

    /** The microphone and storage allowed, as the start's Allow does; a VIP (set by the test) signed in. */
    private fun allowedPaidAndSignedIn() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PaySdk.setTestVip(true)
        runBlocking { UserManager.queryUser() }
        PaySdk.onLoginSuccess()
    }

    /** Answers the screen's prompt for [permission] with Allow, as the system does. */
    private fun allow(permission: String) {
        val activity = controller.get()
        awaitUntil { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(permission) == true }
        val prompt = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*prompt.requestedPermissions)
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
            IntArray(prompt.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
    }

    /** The microphone hears [text], spoken by espeak-ng. */
    private fun speak(text: String) {
        val wav = File(folder.root, "talk.wav")
        assertEquals(0, ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "140", "-w", wav.path, text).start().waitFor())
        System.setProperty(Microphone.PROPERTY, wav.path)
    }

    /** Opens the voice screen as Main's tab (or a history row, with [historyId]) does. */
    private fun open(historyId: Long? = null): VoiceTranslationFragment {
        val intent = Intent(app, VoiceTranslationActivity::class.java)
        historyId?.let { intent.putExtra("key_history_id", it) }
        controller = Robolectric.buildActivity(VoiceTranslationActivity::class.java, intent).setup()
        return fragment()
    }

    private fun fragment(): VoiceTranslationFragment {
        ShadowLooper.idleMainLooper()
        return controller.get().supportFragmentManager.findFragmentById(R.id.voiceFragmentContainer) as VoiceTranslationFragment
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Holds [button] while the microphone's file is heard (its length and a second more), then
     * releases it; gives what the listening area showed at the release.
     */
    private fun holdAndRelease(fragment: VoiceTranslationFragment, button: View): String {
        touch(button, MotionEvent.ACTION_DOWN)
        val end = System.nanoTime() + ((Microphone.hear(8000, 1, 16).size / 16000.0 + 1) * 1e9).toLong()
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        val heard = fragment.binding!!.o.text.toString()
        touch(button, MotionEvent.ACTION_UP)
        return heard
    }

    private fun rows(fragment: VoiceTranslationFragment): RecyclerView = fragment.binding!!.k

    private fun rowView(fragment: VoiceTranslationFragment, position: Int): View {
        awaitUntil { rows(fragment).findViewHolderForAdapterPosition(position) != null }
        return rows(fragment).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Taps [view] as a user does, after the clicks' 500 ms debounce window. */

    /** A view on screen in any window (the activity's, a dialog's or a popup's). */
    @Suppress("UNCHECKED_CAST")
    private fun onScreen(id: Int): View? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        return views.filter { it.isShown && it.layoutParams is WindowManager.LayoutParams }
            .reversed().firstNotNullOfOrNull { it.findViewById(id) }
    }

    /** A record as the screen stores them (the left side speaks [from]), the older one first. */
    private fun stored(src: String, from: String, to: String, isLeft: Boolean, timestamp: Long): VoiceTransBean {
        val bean = VoiceTransBean(0L, from, to, src, StandInServer.mark(to, src), isLeft, timestamp)
        bean.id = dao.insertWithLimit(bean, 100)
        return bean
    }

    @Test
    fun aHeldAndReleasedTalkBecomesASourceLineAndItsTranslationInTheListAndIsStored() {
        allowedPaidAndSignedIn()
        speak("three three three")
        val fragment = open()
        val b = fragment.binding!!
        assertEquals("English", b.n.text.toString())

        val heard = holdAndRelease(fragment, b.d)
        assertTrue(heard, heard.contains("three"))
        // the right (English) side translates into the left's language through the server
        awaitUntil { fragment.getAdapter()!!.items.isNotEmpty() }
        val row = rowView(fragment, 0)
        assertEquals(heard, text(row, R.id.tv_src_text))
        assertEquals(StandInServer.mark("zh", heard), text(row, R.id.tv_dst_text))
        val saved = dao.getAll().single()
        assertEquals(listOf("en", "zh", heard, StandInServer.mark("zh", heard), false),
            listOf(saved.srcCode, saved.dstCode, saved.srcContent, saved.dstContent, saved.isLeft))
        assertEquals(saved.id, fragment.getAdapter()!!.items.single().id)
        // listening ended: the wave and what was heard are hidden, Clear is offered
        assertEquals(View.INVISIBLE, b.f.visibility)
        assertEquals(View.VISIBLE, b.b.visibility)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun aTalkRecognisedAsNothingTranslatesAndStoresNothing() {
        allowedPaidAndSignedIn()
        // the microphone hears silence
        val fragment = open()
        holdAndRelease(fragment, fragment.binding!!.e)
        assertEquals(app.getString(R.string.ts_no_listen_empty), ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(fragment.getAdapter()!!.items.isEmpty())
        assertTrue(dao.getAll().isEmpty())
        assertEquals(View.INVISIBLE, fragment.binding!!.f.visibility)
    }

    @Test
    fun theMicrophoneTheVipAndTheSignInAreAskedForBeforeATalk() {
        speak("three three three")
        // a new user: the microphone, then storage, are explained and asked for first
        var fragment = open()
        val explanation = { fragment.childFragmentManager.fragments.firstOrNull { it is LikePermissionDecDialog } }
        touch(fragment.binding!!.e, MotionEvent.ACTION_DOWN)
        awaitUntil { explanation() != null }
        touch(fragment.binding!!.e, MotionEvent.ACTION_UP)
        allow(Manifest.permission.RECORD_AUDIO)
        allow(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        awaitUntil { explanation() == null }
        assertEquals(View.INVISIBLE, fragment.binding!!.f.visibility)

        // allowed but unpaid: the next press meets the VIP page
        holdAndRelease(fragment, fragment.binding!!.e)
        assertEquals(SubMultiProductsActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()

        // a VIP who has not signed in: the sign-in
        PaySdk.setTestVip(true)
        runBlocking { UserManager.queryUser() }
        fragment = open()
        holdAndRelease(fragment, fragment.binding!!.e)
        val next = shadowOf(controller.get()).nextStartedActivity
        assertNotEquals(SubMultiProductsActivity::class.java.name, next?.component?.className)
        assertTrue(next.toString(), next?.component?.className.orEmpty().contains("Login"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun aRowsPlaySpeaksItsTranslationAndTheAutoPlaySwitchSpeaksTheNextTalk() {
        allowedPaidAndSignedIn()
        val record = stored("good night", "zh", "en", isLeft = true, timestamp = 1L)
        val fragment = open()
        tap(rowView(fragment, 0).findViewById(R.id.view_click))
        val player = TtsPlayerManager.getInstance().player
        awaitUntil { player.mediaPlayer?.let { shadowOf(it).state } == ShadowMediaPlayer.State.STARTED }
        val wav = TtsUpLoadManger.getTtsFile(app, record.dstCode, record.dstContent)!!
        assertEquals(DataSource.toDataSource(app, Uri.parse(wav.path)), shadowOf(player.mediaPlayer!!).dataSource)
        assertTrue(fragment.getAdapter()!!.items.single().isPlaying)

        // the bar's auto-play switch, then a talk: its translation plays by itself
        val switch = fragment.binding!!.root.findViewById<View>(R.id.place_holder)
        assertFalse(switch.isSelected)
        tap(switch)
        assertTrue(switch.isSelected)
        assertTrue(AudioControlSp.instance.getBoolean2("key_is_auto_play", false))
        speak("three three three")
        holdAndRelease(fragment, fragment.binding!!.d)
        awaitUntil { fragment.getAdapter()!!.items.size == 2 }
        val talk = fragment.getAdapter()!!.items[1]
        val talkWav = TtsUpLoadManger.getTtsFile(app, talk.dstCode, talk.dstContent)!!
        awaitUntil { player.mediaPlayer?.let { shadowOf(it).dataSource } == DataSource.toDataSource(app, Uri.parse(talkWav.path)) }
        awaitUntil { talk.isPlaying }
    }

    @Test
    fun theLanguagesArePickedSwappedAndKeptForTheNextVisit() {
        val fragment = open()
        val b = fragment.binding!!
        assertEquals(listOf("Chinese (Simplified)", "English"), listOf(b.p.text.toString(), b.r.text.toString()))
        // the source-language layer opens the picker of the speech languages
        tap(b.m)
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<SimLangChoiceDialog>().single()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.dialogSupportLanguageRv)
        val french = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { row -> row.id == R.id.item_dialog_language_root && text(row, R.id.item_dialog_language_tv_name) == "French" }
        }
        tap(french)
        assertFalse(dialog.isAdded)
        assertEquals("French", b.p.text.toString())
        assertEquals("French", fragment.sourceHistory.first().name)
        // the swap button trades the two sides, and the speech engine hears the new source
        tap(b.g)
        assertEquals(listOf("English", "French"), listOf(b.p.text.toString(), b.r.text.toString()))
        assertEquals("en-US", (fragment.getSpeechHandler() as com.raltevo.simple.speech.handler.MicrosoftSpeechHandler).sourceLang)
        controller.pause().stop().destroy()

        // the next visit starts with the stored pair and the picker's history
        val again = open()
        assertEquals(listOf("English", "French"), listOf(again.binding!!.p.text.toString(), again.binding!!.r.text.toString()))
        awaitUntil { again.sourceHistory.isNotEmpty() }
        assertEquals("French", again.sourceHistory.first().name)
        assertTrue(VoiceTranslatorLanguageSp.instance.getString2("voice_source_language", "").contains("\"en\""))
    }

    @Test
    fun aRowsPopupCopiesItsTranslationAndDeletesTheStoredRecord() {
        allowedPaidAndSignedIn()
        stored("good night", "zh", "en", isLeft = true, timestamp = 1L)
        val fragment = open()
        awaitUntil { fragment.getAdapter()!!.items.size == 1 }
        // a talk's result, as the release hands it to the view model
        fragment.viewModel.translate("en", "zh", "see you", false)
        awaitUntil { fragment.getAdapter()!!.items.size == 2 }

        rowView(fragment, 0).performLongClick()
        tap(onScreen(R.id.popup_voice_copy)!!)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(StandInServer.mark("en", "good night"), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.ts_copy_success), ShadowToast.getTextOfLatestToast())

        // the talk just made is deleted from the list and from the store
        rowView(fragment, 1).performLongClick()
        tap(onScreen(R.id.popup_voice_delete)!!)
        awaitUntil { fragment.getAdapter()!!.items.size == 1 }
        assertEquals(listOf("good night"), dao.getAll().map { it.srcContent })
    }

    @Test
    fun clearingAllRecordsEmptiesTheListAndTheStore() {
        stored("good night", "zh", "en", isLeft = true, timestamp = 1L)
        stored("see you", "fr", "en", isLeft = false, timestamp = 2L)
        val fragment = open()
        awaitUntil { fragment.getAdapter()!!.items.size == 2 }
        val clear = fragment.binding!!.b
        assertEquals(View.VISIBLE, clear.visibility)
        tap(clear)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fast_set))
        // the list is emptied once the store is, back on the main thread
        awaitUntil { dao.getAll().isEmpty() && fragment.getAdapter()!!.items.isEmpty() }
        assertEquals(View.GONE, clear.visibility)
        // the guide bubbles are back
        assertEquals(2, rows(fragment).adapter!!.itemCount)
    }

    @Test
    fun aRecordReopenedFromTheHistoryShowsOnceWithItsLanguages() {
        stored("good night", "zh", "en", isLeft = true, timestamp = 1L)
        val record = stored("see you", "fr", "en", isLeft = false, timestamp = 2L)
        // the history row opens the screen on the record's id
        var fragment = open(record.id)
        awaitUntil { fragment.getAdapter()!!.items.size == 2 }
        assertEquals(listOf("good night", "see you"), fragment.getAdapter()!!.items.map { it.srcContent })
        // a record spoken on the right: its source is the right side's language
        assertEquals(listOf("English", "French"), listOf(fragment.binding!!.p.text.toString(), fragment.binding!!.r.text.toString()))

        // recreated (as on a rotation), the screen's list is kept and the record is not added again
        controller.recreate()
        fragment = fragment()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        awaitUntil { fragment.getAdapter()!!.items.isNotEmpty() }
        assertEquals(listOf("good night", "see you"), fragment.getAdapter()!!.items.map { it.srcContent })
    }
}
