package com.raltevo.simple.manager

import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.TextTranslatorLanguageSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The text languages every translating screen shares: the free-use quota of non-VIP users, the
 * recent-language lists and the current pair, all kept in TextTranslatorLanguageSp.
 */
@RunWith(RobolectricTestRunner::class)
class TextLanguageManagerTest {

    private val manager = TextLanguageManager.getInstance()
    private val sp = TextTranslatorLanguageSp.getInstance()

    /**
     * The manager is a singleton: each test starts as a new process would, with nothing read yet,
     * and leaves it so for the next test class.
     */
    @Before
    @After
    fun newProcess() {
        TextTranslatorLanguageSp.sharedPreferences = null
        TextLanguageManager::class.java.getDeclaredField("freeUsedCount").apply { isAccessible = true }.setInt(manager, -1)
        sp.putString2("text_source_recent_history_list", "[]")
        sp.putString2("TEXT_TARGET_RECENT_HISTORY_LIST", "[]")
        manager.getSourceRecentHistory()
        manager.getTargetRecentHistory()
        TextTranslatorLanguageSp.sharedPreferences = null
    }

    @Test
    fun aNewUserHasThreeFreeUsesThenNone() {
        assertTrue(manager.isFreeQuotaAvailable())
        assertEquals(3, manager.remainingFreeCount)
        repeat(2) { manager.incrementFreeUsedCount() }
        assertEquals(1, manager.getRemainingFreeCount())
        assertTrue(manager.isFreeQuotaAvailable)

        manager.incrementFreeUsedCount()
        assertFalse(manager.isFreeQuotaAvailable())
        manager.incrementFreeUsedCount()
        assertEquals(0, manager.getRemainingFreeCount())
        assertEquals(4, sp.getInt2("free_used_count", 0))
    }

    @Test
    fun usesOfAnEarlierRunStillCount() {
        sp.putInt2("free_used_count", 2)
        // a screen that counts a use before any quota check (the floating screen translation)
        manager.incrementFreeUsedCount()
        assertEquals(3, sp.getInt2("free_used_count", 0))
        assertFalse(manager.isFreeQuotaAvailable())

        TextLanguageManager::class.java.getDeclaredField("freeUsedCount").apply { isAccessible = true }.setInt(manager, -1)
        sp.putInt2("free_used_count", 1)
        assertEquals(2, manager.getRemainingFreeCount())
    }

    @Test
    fun recentLanguagesKeepTheFiveNewestFirstWithoutDuplicates() {
        listOf("en", "fr", "de", "ja", "ko", "ru").forEach { manager.addSourceRecentByCode(it, it) }
        manager.addSourceRecentByCode("-1", "none")
        manager.addSourceRecent(Language("FR", "French"))
        assertEquals(listOf("fr", "ru", "ko", "ja", "de"), manager.getSourceRecentHistory().map { it!!.language.lowercase() })

        // the target list is kept apart; both are read back from what was stored
        manager.addTargetRecentByCode("zh", "Chinese")
        assertEquals(listOf("zh"), manager.targetRecentHistory.map { it!!.language })
        assertEquals(5, manager.sourceRecentHistory.size)
    }

    @Test
    fun recentLanguagesOfAnEarlierRunStayWhenOneIsAdded() {
        manager.addSourceRecentByCode("en", "English")
        manager.addTargetRecentByCode("fr", "French")
        // a new process: nothing read yet, the lists in memory are empty
        listOf("sourceRecentList", "targetRecentList").forEach {
            (TextLanguageManager::class.java.getDeclaredField(it).apply { isAccessible = true }.get(manager) as ArrayList<*>).clear()
        }
        manager.addSourceRecentByCode("de", "German")
        manager.addTargetRecentByCode("ja", "Japanese")
        assertEquals(listOf("de", "en"), manager.getSourceRecentHistory().map { it!!.language })
        assertEquals(listOf("ja", "fr"), manager.getTargetRecentHistory().map { it!!.language })
    }

    @Test
    fun theCurrentPairIsStoredEvenWhenTheSourceIsStillToBeDetected() {
        assertEquals(null, manager.getSourceLanguage())
        manager.setLanguagePair("-1", "ignored", "ja", "Japanese")
        val source = manager.sourceLanguage!!
        assertEquals("-1", source.language)
        assertEquals("Detect language", source.name)
        assertEquals(Language("ja", "Japanese"), manager.getTargetLanguage())
        assertEquals("Japanese", manager.targetLanguage!!.name)
        // only a real language enters the recent lists
        assertTrue(manager.getSourceRecentHistory().isEmpty())
        assertEquals(listOf("ja"), manager.getTargetRecentHistory().map { it!!.language })
    }
}
