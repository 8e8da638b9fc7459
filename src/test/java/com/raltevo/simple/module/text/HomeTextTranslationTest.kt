package com.raltevo.simple.module.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.base.subscribe.manager.ProductDownTimeManager
import com.raltevo.simple.MainActivity
import com.raltevo.simple.MyApplication
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.dialog.OfflineLanguageDialog
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.dialog.language.LanguageSelectedDialog
import com.raltevo.simple.history.TranslateHistoryActivity
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.dictionary.DictionaryActivity
import com.raltevo.simple.module.headset.HeadsetTranslateActivity
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.module.notificationbar.NotificationBarSettingActivity
import com.raltevo.simple.module.phrases.home.PhrasesHomeActivity
import com.raltevo.simple.module.screen.ScreenTranslationActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.subtitle.SubtitleTranslateActivity
import com.raltevo.simple.module.webpage.WebpageTransActivity
import com.raltevo.simple.module.webpage.WebpageTransHomeActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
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
import standin.StandInServer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import javax.sound.sampled.AudioSystem
import com.raltevo.simple.testing.tap
import com.raltevo.simple.testing.awaitUntil

/**
 * The home text translation screen as a user meets it in Main: typing in the input sheet and
 * translating through the stand-in server, the language picker, offline mode, read-aloud, copy
 * and full screen, the web page chip, the home entries, the VIP count-down and the history detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class HomeTextTranslationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // It must be up before any Main is built, because homeOf waits for language names that
            // come from the server's list.
            StandInServer.start()
        }
    }

    /**
     * Kept so a test can drive Main's lifecycle later, as the count-down test does with pause and
     * resume.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * Set only through homeOf, so every test starts with the target language name already filled
     * in.
     */
    private lateinit var home: HomeTextTranslationFragment

    /** What the home screen opened by itself on its first visit. */
    private var openedOnFirstVisit: Intent? = null

    @Before
    fun setUp() {
        // Runs first, so the history, consent and SDK steps below start from a reset user.
        FreshUser.reset()
        // the models a test downloaded stay with the ML Kit stand-in
        runBlocking { MLKitTextTranslate.allLanguages.filter { MLKitTextTranslate.isDownloaded(it) }.forEach { MLKitTextTranslate.deleteLanguage(it) } }
        // a new user has no history of any kind (the manager's database outlives a test)
        TranslateHistoryManager.run {
            // trimToLimit(0) keeps no rows and so empties the text, simultaneous and camera
            // tables; the voice table has its own delete.
            textTransDao.trimToLimit(0); voiceTransDao.delete(); simultaneousDao.trimToLimit(0)
            // The document history DAO sits behind a Lazy, and reading .value creates it before it
            // is cleared.
            cameraTransDao.trimToLimit(0); docTransHistoryDaoLazy.value.clear()
        }
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        // Both flags are written before initSdks and before the activity is built, so each of them
        // finds the flags already set.
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
        // setup() runs create, start, resume and visible, so the home fragment is in its container
        // when homeOf looks for it.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        home = homeOf(main)
        // nextStartedActivity returns and removes the oldest queued intent; this is the one the
        // first-visit test checks, or null if Main opened nothing.
        openedOnFirstVisit = shadowOf(main).nextStartedActivity
        // Any intents still queued are dropped, so nextScreen in a test sees only screens that the
        // test's own taps opened.
        shadowOf(main).clearNextStartedActivities()
    }

    @After
    fun tearDown() {
        StandInServer.start()
        // The user is reset after each test as well as before it.
        FreshUser.reset()
    }

    /** The home screen of [activity], once the language names came from the server's list. */
    private fun homeOf(activity: MainActivity): HomeTextTranslationFragment {
        // The cast fails the test if the container holds another fragment or none.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainHomeTextFragmentContainer) as HomeTextTranslationFragment
        // binding!! assumes the fragment's view still exists while waiting.
        awaitUntil { fragment.binding!!.targetLanguageText.text.isNotEmpty() }
        return fragment
    }

    /** Taps [view] as a user does, after the clicks' 500 ms debounce window. */

    private fun openInputSheet(): TextTransInputFragment {
        // The tap on the home box adds the input sheet as a child fragment of home.
        tap(home.binding!!.sourceEditText)
        // The sheet is found by its tag; the cast fails the test if the tap did not add it.
        return home.childFragmentManager.findFragmentByTag("TextTransInputFragment") as TextTransInputFragment
    }

    /** Types [text] in the sheet the home box opens and taps the sheet's Translate button. */
    private fun typeAndTranslate(text: String) {
        val sheet = openInputSheet()
        sheet.binding!!.inputEditText.setText(text)
        tap(sheet.binding!!.confirmButton)
        // Confirming closes the sheet, so a Translate tap that was ignored fails here instead of
        // as a later timeout.
        assertFalse(sheet.isAdded)
    }

    /**
     * The translated text is read from copyContentText, which is empty until a result arrives; the
     * tests wait on that.
     */
    private fun translation(): String = home.binding!!.copyContentText.text.toString()

    /**
     * first() takes the flow's first emission, a snapshot of the table at that moment; callers
     * poll it when the write may still be pending.
     */
    private fun savedTexts(): List<TextTransBean> = runBlocking { TranslateHistoryManager.textTransDao.getAllFlow().first() }

    /**
     * Each call consumes one queued intent and gives null when no screen was started.
     */
    private fun nextScreen(): String? = shadowOf(main).nextStartedActivity?.component?.className

    /** Only a test makes a VIP: the pay stand-in's test switch, then the user is fetched again. */
    private fun becomeVip() {
        PaySdk.setTestVip(true)
        runBlocking { UserManager.queryUser() }
    }

    @Test
    fun typedTextIsTranslatedShownAndSavedToTheRecentList() {
        typeAndTranslate("hello world")
        awaitUntil { translation().isNotEmpty() }
        val b = home.binding!!
        // English detected: a text already in the target language comes back as it is
        assertEquals("hello world", translation())
        assertEquals(View.VISIBLE, b.translateMenusContainer.visibility)
        assertEquals("hello world", b.sourceEditText.text.toString())
        // single() also checks that exactly one record was stored for one translation.
        assertEquals("hello world", savedTexts().single().srcContent)
        // The recent list is filled from the store asynchronously, so its count is awaited rather
        // than asserted at once.
        awaitUntil { (b.historyRecyclerView.adapter?.itemCount ?: 0) == 1 }
    }

    @Test
    fun eachEventSentFromAWorkerThreadReachesTheScreen() {
        // a translation's result may come back on a worker thread: its eight events are sent there
        // back to back, before the screen's main thread takes any of them
        thread { home.viewModel!!.showTranslationResult(TextTranslatorBean("[fr] hi", "hi"), true) }.join()
        // Runs every task the worker thread posted, so all eight events reach the views before the
        // assertions.
        ShadowLooper.idleMainLooper()
        assertEquals("[fr] hi", translation())
        assertEquals(View.GONE, home.binding!!.translateMenusLayer.visibility)
    }

    @Test
    fun anEmptyInputTranslatesNothing() {
        val sheet = openInputSheet()
        // With no text the sheet's Translate button stays disabled.
        assertFalse(sheet.binding!!.confirmButton.isEnabled)
        sheet.dismiss()
        // Tapping the result area with no translation must not bring up the menus.
        tap(home.binding!!.resultContentText)
        assertEquals(View.GONE, home.binding!!.translateMenusContainer.visibility)
        assertTrue(savedTexts().isEmpty())
    }

    @Test
    fun theSheetKeepsAtMost2000CharactersAndWarns() {
        val sheet = openInputSheet()
        // 2001 characters go in, and the sheet keeps the first 2000 and shows a WarnDialog.
        sheet.binding!!.inputEditText.setText("a".repeat(2001))
        assertEquals(2000, sheet.binding!!.inputEditText.text!!.length)
        assertTrue(ShadowDialog.getLatestDialog() is WarnDialog)
    }

    @Test
    fun a403ForANonVipUserOpensTheVipPage() {
        // A MockWebServer with a single queued 403 response.
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(403)); start() }
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
        try {
            typeAndTranslate("hello")
            awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
            assertEquals(SubMultiProductsActivity::class.java.name, nextScreen())
            assertTrue(savedTexts().isEmpty())
        } finally {
            // Shut down in finally so a failed assertion does not leave the server running.
            server.shutdown()
        }
    }

    @Test
    fun withoutFreeUsesANonVipUserGetsTheVipPageAndAVipUserTranslates() {
        // each translation of a non-VIP user uses one of the free uses
        repeat(3) { TextLanguageManager.getInstance().incrementFreeUsedCount() }
        // After three counted uses, a non-VIP translate goes to the VIP page without a request
        // being made.
        typeAndTranslate("hello")
        // No wait is needed, because the VIP page is started within the tap itself.
        assertEquals(SubMultiProductsActivity::class.java.name, nextScreen())
        assertTrue(savedTexts().isEmpty())

        becomeVip()
        // Becoming VIP is enough for the same typed text to be translated and stored.
        typeAndTranslate("hello")
        awaitUntil { translation().isNotEmpty() }
        assertEquals(1, savedTexts().size)
    }

    @Test
    fun thePickerSetsTheSourceLanguage() {
        tap(home.binding!!.sourceLanguageArea)
        // single() fails if the tap opened no picker or more than one.
        val dialog = home.childFragmentManager.fragments.filterIsInstance<LanguageSelectedDialog>().single()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.dialogSupportLanguageRv)
        // More than three rows are awaited because position 3 is read below.
        awaitUntil { (list.adapter?.itemCount ?: 0) > 3 }
        // the first rows are the headers and the "detect" entry; take a real language below them
        val row = list.findViewHolderForAdapterPosition(3)!!.itemView
        val name = row.findViewById<TextView>(R.id.item_dialog_language_tv_name).text.toString()
        tap(row)
        assertEquals(name, home.binding!!.sourceLanguageText.text.toString())
    }

    @Test
    fun pickingDetectTellsTheLanguageOfTheText() {
        typeAndTranslate("ça va très bien")
        awaitUntil { translation().isNotEmpty() }
        tap(home.binding!!.sourceLanguageArea)
        val dialog = home.childFragmentManager.fragments.filterIsInstance<LanguageSelectedDialog>().single()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.dialogSupportLanguageRv)
        awaitUntil { (list.adapter?.itemCount ?: 0) > 3 }
        // Position 2 is the detect entry just above the first real language; picking it names the
        // language found in the French text translated before.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(LanguageManager.getInstance().findLanguage("fr").name, home.binding!!.sourceLanguageText.text.toString())
    }

    @Test
    fun offlineModeNeedsASourceLanguageAndItsModels() {
        tap(home.binding!!.offlineArea)
        // With the source on detect there is no offline language, so the tap only shows a toast.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.app_ts_no_offline_language)))

        // Calls the source callback directly, as a pick in the picker would, with no dialog.
        SourceLanguageSelectedCallback(home).onLanguageSelected(com.raltevo.simple.bean.Language("fr", "French"), false)
        tap(home.binding!!.offlineArea)
        // the models are missing, and a user who is not VIP gets the VIP page instead of a download
        assertEquals(SubMultiProductsActivity::class.java.name, nextScreen())
        // Offline mode stays off while the VIP page is shown instead.
        assertFalse(home.binding!!.offlineTranslateIcon.isSelected)
    }

    @Test
    fun englishToSpanishComesBackSpanishAndAPairDebianLacksIsMarked() {
        SourceLanguageSelectedCallback(home).onLanguageSelected(Language("en", "English"), false)
        TargetLanguageSelectedCallback(home).onLanguageSelected(Language("es", "Spanish"), false)
        typeAndTranslate("Good morning")
        awaitUntil { translation().isNotEmpty() }
        assertEquals("Buenos días", translation())

        TargetLanguageSelectedCallback(home).onLanguageSelected(Language("fr", "French"), false)
        typeAndTranslate("Good evening")
        // The store's count is awaited, not the result text, because the first translation already
        // left that text non-empty.
        awaitUntil { savedTexts().size == 2 }
        assertEquals(StandInServer.mark("fr", "Good evening"), translation())
    }

    @Test
    fun withDetectLanguageTheServerTellsTheSourceAndATextInTheTargetComesBackAsItIs() {
        // the source left on Detect language
        TargetLanguageSelectedCallback(home).onLanguageSelected(Language("es", "Spanish"), false)
        typeAndTranslate("Hello my friend. The weather is very nice today.")
        awaitUntil { translation().isNotEmpty() }
        assertEquals("Hola Mi amigo. El tiempo es muy bueno hoy.", translation())

        typeAndTranslate("El tiempo es muy bonito hoy.")
        // Same wait as above: a second stored record marks the second translation's arrival.
        awaitUntil { savedTexts().size == 2 }
        assertEquals("El tiempo es muy bonito hoy.", translation())
    }

    @Test
    fun aVipDownloadsTheSpanishModelAndTranslatesWithTheNetworkOff() {
        becomeVip()
        // Debian has no French pair: ML Kit refuses the model as unknown
        SourceLanguageSelectedCallback(home).onLanguageSelected(Language("fr", "French"), false)
        tap(home.binding!!.offlineArea)
        // The dialog's second button starts the model download.
        tap((ShadowDialog.getLatestDialog() as OfflineLanguageDialog).binding!!.secondTextView)
        awaitUntil { ShadowToast.showedToast(main.getString(R.string.app_ts_offline_download_error)) }
        // A refused download leaves offline mode off and no French model stored.
        assertFalse(home.binding!!.offlineTranslateIcon.isSelected || MLKitTextTranslate.isDownloaded("fr"))

        SourceLanguageSelectedCallback(home).onLanguageSelected(Language("en", "English"), false)
        TargetLanguageSelectedCallback(home).onLanguageSelected(Language("es", "Spanish"), false)
        tap(home.binding!!.offlineArea)
        tap((ShadowDialog.getLatestDialog() as OfflineLanguageDialog).binding!!.secondTextView)
        // Offline mode turns on only once both the English and Spanish models are downloaded.
        awaitUntil { home.binding!!.offlineTranslateIcon.isSelected }
        assertTrue(MLKitTextTranslate.isDownloaded("en") && MLKitTextTranslate.isDownloaded("es"))

        // the network off: the server gone and no active network
        StandInServer.stop()
        // With no active network, only the downloaded models can give the Spanish result.
        shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        typeAndTranslate("Good morning")
        awaitUntil { translation().isNotEmpty() }
        assertEquals("Buenos días", translation())
        // The offline result is stored like an online one.
        assertEquals("Buenos días", savedTexts().single().dstContent)
    }

    @Test
    fun readingAloudAsksForASignInAndThenPlaysTheSpokenTranslation() {
        typeAndTranslate("good morning")
        awaitUntil { translation().isNotEmpty() }
        tap(home.binding!!.resultPlayAnimation)
        // Playback without a sign-in starts another screen instead of playing.
        assertNotNull(nextScreen())

        // After the sign-in succeeds, the same tap plays the translation.
        PaySdk.onLoginSuccess()
        // the host's player plays whatever file it is given
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        tap(home.binding!!.resultPlayAnimation)
        val player = TtsPlayerManager.getInstance().player
        // Waits until the shadow player reports STARTED, since speech synthesis and playback run
        // asynchronously.
        awaitUntil { player.mediaPlayer?.let { shadowOf(it).state } == ShadowMediaPlayer.State.STARTED }
        // espeak-ng spoke the translation into the file that plays: over half a second of sound
        val wav = TtsUpLoadManger.getTtsFile(main, "en", translation())!!
        // The player's source must be exactly the file TtsUpLoadManger gives for the English text.
        assertEquals(DataSource.toDataSource(main, Uri.parse(wav.path)), shadowOf(player.mediaPlayer!!).dataSource)
        val format = AudioSystem.getAudioFileFormat(wav)
        // frameLength counts frames and frameRate frames per second; at 22050 Hz the file must
        // hold over 11025 frames, more than half a second.
        assertTrue(format.frameLength > format.format.frameRate / 2)
    }

    @Test
    fun copyAndFullScreenUseTheTranslation() {
        typeAndTranslate("thanks")
        awaitUntil { translation().isNotEmpty() }
        tap(home.binding!!.resultCopyIcon)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy icon puts the translation itself on the clipboard as its first item.
        assertEquals(translation(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        tap(home.binding!!.resultFullScreenIcon)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LandscapeScreenShowActivity::class.java.name, intent.component?.className)
        // The full-screen intent carries the text under the "TranslatorContent" extra.
        assertEquals(translation(), intent.getStringExtra("TranslatorContent"))
        // The landscape screen is built from that same intent to check it shows the text it was
        // given.
        val full = Robolectric.buildActivity(LandscapeScreenShowActivity::class.java, intent).setup().get()
        assertEquals(translation(), full.binding!!.textView.text.toString())
    }

    @Test
    fun copiedTextIsOfferedOnTheHomeScreenOnce() {
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is placed before a second Main is built, which checks the clipboard when it
        // opens.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "copied words"))
        val again = homeOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertEquals(View.VISIBLE, again.binding!!.copyArea.visibility)
        assertEquals("copied words", again.binding!!.clickToTranslateText.text.toString())
        tap(again.binding!!.copyArea)
        awaitUntil { again.binding!!.copyContentText.text.isNotEmpty() }
        // Tapping the offer translates the clip; English text comes back unchanged.
        assertEquals("copied words", again.binding!!.copyContentText.text.toString())

        // the same clip is not offered a second time
        val third = homeOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertEquals(View.GONE, third.binding!!.copyArea.visibility)
    }

    @Test
    fun aUrlInTheSheetOffersWebpageTranslationWhileFreeUsesLast() {
        var sheet = openInputSheet()
        sheet.binding!!.inputEditText.setText("see https://example.org/page")
        // The chip appears as soon as the typed text contains an address.
        assertEquals(View.VISIBLE, sheet.binding!!.homeTvTranslatorHtml.visibility)
        tap(sheet.binding!!.homeTvTranslatorHtml)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebpageTransActivity::class.java.name, intent.component?.className)
        // Only the address, without the words around it, is passed in "webpage_url".
        assertEquals("https://example.org/page", intent.getStringExtra("webpage_url"))

        // Using up the free uses turns the chip into a route to the VIP page.
        repeat(3) { TextLanguageManager.getInstance().incrementFreeUsedCount() }
        sheet = openInputSheet()
        // An address without a scheme also shows the chip.
        sheet.binding!!.inputEditText.setText("www.example.org")
        tap(sheet.binding!!.homeTvTranslatorHtml)
        assertEquals(SubMultiProductsActivity::class.java.name, nextScreen())

        sheet = openInputSheet()
        sheet.binding!!.inputEditText.setText("no address here")
        // Text without an address hides the chip.
        assertEquals(View.GONE, sheet.binding!!.homeTvTranslatorHtml.visibility)
    }

    @Test
    fun homeEntriesOpenWhatTheyName() {
        val b = home.binding!!
        // Each home view maps to the activity its tap must start.
        val entries = mapOf(
            b.settingsIcon to SettingActivity::class.java, b.historyAllText to TranslateHistoryActivity::class.java,
            b.editArea to HeadsetTranslateActivity::class.java, b.screenTranslateContainer to ScreenTranslationActivity::class.java,
            b.subtitleTranslateContainer to SubtitleTranslateActivity::class.java, b.webpageContainer to WebpageTransHomeActivity::class.java,
            b.dictionaryContainer to DictionaryActivity::class.java, b.notificationBarContainer to NotificationBarSettingActivity::class.java,
            b.vipCrownIcon to SubMultiProductsActivity::class.java,
            // phrases are for VIP users only
            b.phrasesContainer to SubMultiProductsActivity::class.java
        )
        // Every entry is tapped, its intent checked, resolved and built in turn.
        entries.forEach { (view, screen) ->
            tap(view)
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, intent?.component?.className)
            // the screen is declared and starts
            assertNotNull(main.packageManager.resolveActivity(intent!!, 0))
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(screen as Class<android.app.Activity>, intent).setup()
            // Clears leftovers so the next entry's intent is the next one read.
            shadowOf(main).clearNextStartedActivities()
        }
        // Once the user is VIP, phrases open their own screen instead of the VIP page.
        becomeVip()
        tap(b.phrasesContainer)
        assertEquals(PhrasesHomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun aNewUserGetsTheVipPageFirstAndTheCountDownFromTheSecondVisit() {
        // The intent captured in setUp, which is Main's own launch before any tap.
        assertEquals(SubMultiProductsActivity::class.java.name, openedOnFirstVisit?.component?.className)
        val root = home.binding!!.root
        val timing = root.findViewById<View>(R.id.home_vip_timing_area)
        val ended = root.findViewById<View>(R.id.home_vip_time_end_area)
        // back from the VIP page without an offer: the banner that the offer has ended
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, ended.visibility)

        // the VIP page started a one-minute offer
        ProductDownTimeManager.getAllRemainderTime("home_offer", 1)
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, timing.visibility)
        assertEquals(View.GONE, ended.visibility)
        val minutes = root.findViewById<TextView>(R.id.layout_home_vip_timing_binding_6)
        val seconds = root.findViewById<TextView>(R.id.layout_home_vip_timing_binding_8)
        assertEquals("00", minutes.text.toString())
        // A one-minute offer shows minutes "00" and 58 or 59 seconds, allowing for time spent
        // before the view updates.
        assertTrue(seconds.text.toString().toInt() in 58..59)
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        // After 30 simulated seconds, 28 or 29 are left.
        assertTrue(seconds.text.toString().toInt() in 28..29)
        // 31 more seconds makes 61 in all, past the 60, so the timer gives way to the ended
        // banner.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertEquals(View.GONE, timing.visibility)
        assertEquals(View.VISIBLE, ended.visibility)
    }

    @Test
    fun aRecordInTheHistoryShowsInTheRecentListAndOpensItsDetail() {
        // Inserted directly with a limit of 100, as the screen's own saves are.
        TranslateHistoryManager.textTransDao.insertWithLimit(
            TextTransBean(srcCode = "en", dstCode = "zh", srcContent = "apple", dstContent = "[zh] apple"), 100
        )
        val list = home.binding!!.historyRecyclerView
        // The recent list picks up the new record asynchronously, so its first row is awaited.
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The detail opens as a fragment in Main's own manager, not as a new activity.
        val detail = main.supportFragmentManager.fragments.filterIsInstance<TextTransResultFragment>().single()
        assertEquals("apple", detail.binding!!.srcText.text.toString())
        assertEquals("[zh] apple", detail.binding!!.dstText.text.toString())
        tap(detail.binding!!.closeButton)
        // The close button removes the detail fragment again.
        assertFalse(detail.isAdded)
    }
}
