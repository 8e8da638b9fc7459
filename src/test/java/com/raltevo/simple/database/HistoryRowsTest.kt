/*
 * Checks the delete paths of the history DAOs on a new in-memory Room database for each test. It
 * removes a single voice row by id, several simultaneous rows by a list of ids, and then every
 * document row at once. The ids come from the values that insert returns, so each delete targets
 * exactly the rows this test created.
 */
package com.raltevo.simple.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.database.bean.VoiceTransBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Removing history the way the screens do: one voice row from its pop-up, the simultaneous rows
 * picked in the list, all document rows at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryRowsTest {

    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun deletingByIdRemovesOnlyThoseRows() {
        val voice = db.voiceTransDao()
        val ids = (1L..3L).map { voice.insert(VoiceTransBean(srcCode = "zh", dstCode = "en", srcContent = "s$it", dstContent = "d$it", timestamp = it)) }
        // deleteId returns how many rows it removed: 1 the first time, then 0 for the same id, so
        // a repeated delete removes nothing and does not throw.
        assertEquals(1, voice.deleteId(ids[1]))
        assertEquals(0, voice.deleteId(ids[1]))
        assertEquals(listOf("s1", "s3"), voice.getAll().map { it.srcContent })
        // loadAllByIds takes Int ids, so the Long row id is narrowed with toInt().
        assertEquals("s3", voice.loadAllByIds(intArrayOf(ids[2].toInt())).single().srcContent)

        val simul = db.simultaneousTransDao()
        val simulIds = (1L..4L).map { simul.insert(SimulTransBean(srcCode = "en", dstCode = "zh", srcContent = "s$it", dstContent = "d$it", timestamp = it)) }
        // Removes the first and third rows; the result is sorted because the order of getAll is
        // not under test.
        simul.deleteByIds(listOf(simulIds[0], simulIds[2]))
        assertEquals(listOf("s2", "s4"), simul.getAll().mapNotNull { it.srcContent }.sorted())
    }

    @Test
    fun clearingTheDocumentHistoryEmptiesItsPages() {
        val dao = db.docTransHistoryDao()
        // Twelve rows fill one page of ten and leave two rows on page 2.
        repeat(12) {
            dao.insert(DocTransHistoryBean(srcCode = "en", dstCode = "zh-CHS", srcContent = "a", dstContent = "b",
                dstDownloadUrl = "http://127.0.0.1/d$it", filename = "f$it.pdf", dst_filename = "o$it.pdf"))
        }
        assertEquals(2, dao.getHistoryByPage(2).size)
        // clear empties the whole table, so the count and page 1 both drop to zero.
        dao.clear()
        assertEquals(0, dao.count())
        assertEquals(0, dao.getHistoryByPage(1).size)
    }
}
