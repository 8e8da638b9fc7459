package com.raltevo.simple.module.phrases

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.raltevo.simple.MyApplication
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.module.phrases.home.PhrasesHomeActivity
import com.raltevo.simple.module.phrases.home.PhrasesHomeFragment
import com.raltevo.simple.module.phrases.list.PhrasesListActivity
import com.raltevo.simple.module.phrases.list.PhrasesListAdapter
import com.raltevo.simple.module.phrases.list.PhrasesListFragment
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.PhrasesLanguageSp
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.lib.player.TtsLanguageLinkerManger
import com.raltevo.simple.utils.Md5Utils
import com.raltevo.simple.utils.TtsFileUtils
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentPhrasesHomeBinding
import com.zenletia.ycfy.databinding.FragmentPhrasesListBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.tap
import com.raltevo.simple.testing.awaitUntil

/**
 * The phrase book as a VIP user meets it (the home entry is for VIP users): its sections from
 * assets/phrases/expressions.json, searching them, and a section's phrases in two languages,
 * searched, with another language chosen and a phrase read aloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class PhrasesTest {

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        FreshUser.reset()
        PhrasesLanguageSp.sharedPreferences = null
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        // only a test makes a VIP
        PaySdk.setTestVip(true)
        runBlocking { UserManager.queryUser() }
        // the host's media player plays every file it is given, for a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        PaySdk.setTestVip(false)
        FreshUser.reset()
        PhrasesLanguageSp.sharedPreferences = null
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types [word] into the search box and presses the keyboard's search key. */
    private fun search(box: TextView, word: String) {
        box.setText(word)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    @Test
    fun thePhraseBookListsItsSectionsFindsOneAndOpensIt() {
        val activity = Robolectric.buildActivity(PhrasesHomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.simultaneousFragmentContainer) as PhrasesHomeFragment
        val b = home.binding as FragmentPhrasesHomeBinding
        awaitUntil { b.phrasesSectionList.childCount == 4 }
        assertEquals(listOf("👋问候", "7 phrases"), rows(b.phrasesSectionList)[0])

        // a word of any language finds the sections that use it
        search(b.searchBinding!!.searchInput, "多少钱")
        awaitUntil { b.phrasesSectionList.childCount == 1 }
        assertEquals("🛍️购物", rows(b.phrasesSectionList)[0][0])
        // clearing the box (an empty search) brings every section back
        tap(b.searchBinding!!.clear)
        awaitUntil { b.phrasesSectionList.childCount == 4 }

        tap(b.phrasesSectionList.getChildAt(1))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PhrasesListActivity::class.java.name, intent.component?.className)
        assertEquals("餐厅", (intent.getParcelableExtra<PhraseSection>("phrase_section_key"))!!.sectionName.name)
    }

    @Test
    fun aSectionShowsItsPhrasesInTwoLanguagesSearchesAndReadsOneAloud() {
        runBlocking { PhrasesRepository.loadData() }
        val section = PhrasesRepository.sections.first { it.sectionName.name == "餐厅" }
        val intent = Intent(app, PhrasesListActivity::class.java).putExtra("phrase_section_key", section)
        val activity = Robolectric.buildActivity(PhrasesListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.simultaneousFragmentContainer) as PhrasesListFragment
        val b = fragment.binding as FragmentPhrasesListBinding
        awaitUntil { b.recyclerView.childCount == 7 }
        // Chinese above English by default: a group's title, then its phrases
        assertEquals(listOf("点餐"), rows(b.recyclerView)[0])
        assertEquals(listOf("请给我菜单", "The menu, please"), rows(b.recyclerView)[1])

        // Japanese chosen for the lower line
        tap(b.homeTvTargetLanguageArea)
        val dialog = fragment.childFragmentManager.findFragmentByTag("CommonLangChoiceDialog") as DialogFragment
        val window = dialog.requireDialog().window!!.decorView
        awaitUntil { texts(window).contains("日语") }
        tapText(window, "日语")
        awaitUntil { b.homeTvTargetLanguage.text.toString() == "日语" }
        assertEquals(listOf("请给我菜单", "メニューをください"), rows(b.recyclerView)[1])

        search(b.searchBinding!!.searchInput, "カード")
        awaitUntil { rows(b.recyclerView) == listOf(listOf("结账"), listOf("可以刷卡吗？", "カードで払えますか？")) }

        // the phrase read aloud in Japanese: the speech engine speaks it into a WAV that the player plays
        tap((b.recyclerView.getChildAt(1)).findViewById(R.id.ttsPlay))
        val wav = TtsFileUtils.getTtsFile(app, "pause_" + TtsLanguageLinkerManger.getInstance().getVoiceForLanguage("ja") + "_" + Md5Utils.md5("カードで払えますか？"))!!
        val adapter = b.recyclerView.adapter as PhrasesListAdapter
        awaitUntil { adapter.selectedItem?.isPlaying == true }
        assertEquals(DataSource.toDataSource(wav.path), shadowOf(TtsPlayerManager.getInstance().player.mediaPlayer!!).dataSource)

        // an empty search shows the whole section again
        tap(b.searchBinding!!.clear)
        awaitUntil { b.recyclerView.childCount == 7 }
    }

    /** Taps the row of a list that shows [text]. */
    private fun tapText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        tap(generateSequence(find(root)) { it.parent as? View }.first { it.isClickable })
    }
}
