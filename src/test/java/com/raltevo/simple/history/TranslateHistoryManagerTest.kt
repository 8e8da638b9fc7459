/*
 * Checks that TranslateHistoryManager merges the text, voice, simultaneous and document histories
 * into one flow ordered newest first by timestamp. It also checks that deleteAllVoiceRecord
 * removes only the voice rows. The manager is a shared object set up through
 * ApplicationUtils.init, and its tables are emptied before any record is inserted.
 */
package com.raltevo.simple.history

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.utils.ApplicationUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The history screen's "all" tab: one list of every kind of record, newest first; clearing the
 * dialogue records leaves the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateHistoryManagerTest {

    @Test
    fun allHistoryIsMergedNewestFirstAndVoiceClearingLeavesTheRest() = runBlocking {
        ApplicationUtils.init(ApplicationProvider.getApplicationContext<Application>())
        val m = TranslateHistoryManager
        // The manager's database outlives a test; start from empty tables.
        m.textTransDao.trimToLimit(0)
        m.simultaneousDao.trimToLimit(0)
        m.cameraTransDao.trimToLimit(0)
        m.voiceTransDao.delete()
        m.docTransHistoryDaoLazy.value.clear()

        // Inserted with timestamps text 30, voice 40, simul 10 and doc 20, an order unlike the
        // expected result, so the merge must sort by timestamp: 40, 30, 20, 10.
        m.textTransDao.insertWithLimit(TextTransBean(srcCode = "en", dstCode = "zh", srcContent = "text", dstContent = "t", timestamp = 30L), 100)
        m.voiceTransDao.insertWithLimit(VoiceTransBean(srcCode = "zh", dstCode = "en", srcContent = "voice", dstContent = "v", timestamp = 40L), 100)
        m.simultaneousDao.insertWithLimit(SimulTransBean(srcCode = "zh-CHS", dstCode = "en", srcContent = "simul", dstContent = "s", timestamp = 10L), 100)
        m.docTransHistoryDaoLazy.value.insertWithLimit(
            DocTransHistoryBean("en", "zh-CHS", "doc", "d", "http://127.0.0.1/d", "a.pdf", "b.pdf").apply { timestamp = 20L }, 100
        )

        val all = m.getAllTransHistoryFlow().first()
        assertEquals(listOf("voice", "text", "doc", "simul"), all.map { it.srcContent })

        // Only the voice table is cleared; a new read of the merged flow still lists the other
        // three in the same order.
        m.deleteAllVoiceRecord()
        val rest = m.getAllTransHistoryFlow().first()
        assertEquals(listOf("text", "doc", "simul"), rest.map { it.srcContent })
        assertTrue(m.voiceTransDao.getAll().isEmpty())
    }
}
