/*
 * Checks, on a new in-memory Room database for each test, that every history DAO's insertWithLimit
 * keeps only the rows with the newest timestamps. Each test inserts timestamps produced by
 * timestamps(), which come in shuffled order. A trim that went by insert order or row id would
 * therefore keep the wrong rows and fail the checks on the oldest and newest row. setUp builds the
 * database and tearDown closes it, so no rows carry over between tests.
 */
package com.raltevo.simple.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.database.bean.CameraTransBean
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.database.bean.VoiceTransBean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every history table keeps at most the 100 newest rows (by timestamp) that its screen inserts
 * through insertWithLimit(bean, 100); the document list pages ten rows at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryLimitTest {

    /**
     * Rebuilt before every test, so each test starts with empty tables.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the blocking DAO calls below run directly on the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = db.close()

    /** Timestamps 1..count in a shuffled order, so "newest" is the timestamp, not the insert order. */
    private fun timestamps(count: Int) = (1..count).map { it.toLong() }.shuffled(java.util.Random(7))

    @Test
    fun textHistoryKeepsTheNewest100() = runBlocking {
        val dao = db.textTransDao()
        // 105 inserts with a limit of 100 leave timestamps 6..105, and the five oldest, 1..5, are
        // dropped.
        timestamps(105).forEach {
            dao.insertWithLimit(TextTransBean(srcCode = "en", dstCode = "zh", srcContent = "s$it", dstContent = "d$it", timestamp = it), 100)
        }
        // first() takes the flow's current list; the checks below expect it newest first, so 105
        // leads and 6 ends it.
        val rows = dao.getAllFlow().first()
        assertEquals(100, rows.size)
        assertEquals(105L, rows.first().timestamp)
        assertEquals(6L, rows.last().timestamp)
    }

    @Test
    fun voiceHistoryKeepsTheNewest100() {
        val dao = db.voiceTransDao()
        // 103 inserts with a limit of 100 drop timestamps 1..3 and keep 4..103.
        timestamps(103).forEach {
            dao.insertWithLimit(VoiceTransBean(srcCode = "zh", dstCode = "en", srcContent = "s$it", dstContent = "d$it", timestamp = it), 100)
        }
        // Sorted here because the order of getAll is not under test; !! holds because every insert
        // above sets a timestamp.
        val kept = dao.getAll().map { it.timestamp!! }.sorted()
        assertEquals((4L..103L).toList(), kept)
    }

    @Test
    fun cameraHistoryKeepsTheNewest100() = runBlocking {
        val dao = db.cameraTransDao()
        // 101 inserts with a limit of 100 drop only timestamp 1, so the oldest row kept is 2.
        timestamps(101).forEach {
            dao.insertWithLimit(CameraTransBean(srcCode = "en", dstCode = "zh", mode = 0, data = "{}", timestamp = it), 100)
        }
        val rows = dao.getAllFlow().first()
        assertEquals(100, rows.size)
        assertEquals(2L, rows.last().timestamp)
    }

    @Test
    fun simultaneousHistoryKeepsTheNewest100() {
        val dao = db.simultaneousTransDao()
        // 110 inserts with a limit of 100 drop 1..10, so the smallest kept timestamp is 11.
        timestamps(110).forEach {
            dao.insertWithLimit(SimulTransBean(srcCode = "zh-CHS", dstCode = "en", srcContent = "s$it", dstContent = "d$it", timestamp = it), 100)
        }
        val kept = dao.getAll().map { it.timestamp!! }
        assertEquals(100, kept.size)
        assertEquals(11L, kept.minOrNull())
    }

    @Test
    fun documentHistoryKeepsTheNewest100AndPagesByTen() {
        val dao = db.docTransHistoryDao()
        // 104 inserts with a limit of 100 keep timestamps 5..104.
        timestamps(104).forEach {
            dao.insertWithLimit(doc(it), 100)
        }
        assertEquals(100, dao.count())
        assertEquals(5L, dao.getAll().minOf { it.timestamp!! })
        // 100 rows in pages of ten: pages 1 and 10 are full and page 11 is past the end and empty,
        // so page numbers start at 1.
        assertEquals(10, dao.getHistoryByPage(1).size)
        assertEquals(10, dao.getHistoryByPage(10).size)
        assertEquals(0, dao.getHistoryByPage(11).size)
        // Page 1 and getRecentTenHistory must return the same ten ids in the same order.
        assertEquals(dao.getHistoryByPage(1).map { it.id }, dao.getRecentTenHistory().map { it.id })
    }

    @Test
    fun aLimitBelowTheRowCountDropsOnlyTheOldest() {
        // Plain insert applies no limit, so all three rows stay.
        val dao = db.textTransDao()
        (1L..3L).forEach { dao.insert(TextTransBean(srcCode = "en", dstCode = "zh", srcContent = "s$it", dstContent = "d$it", timestamp = it)) }
        // The fourth row with a limit of 3 drops only the oldest, s1.
        dao.insertWithLimit(TextTransBean(srcCode = "en", dstCode = "zh", srcContent = "s4", dstContent = "d4", timestamp = 4L), 3)
        val kept = runBlocking { dao.getAllFlow().first() }.map { it.srcContent }
        // Newest first, so the new row s4 leads.
        assertEquals(listOf("s4", "s3", "s2"), kept)
    }

    /**
     * timestamp is assigned in apply because the constructor call here does not pass it.
     */
    private fun doc(ts: Long) = DocTransHistoryBean(
        srcCode = "en", dstCode = "zh-CHS", srcContent = "src$ts", dstContent = "dst$ts",
        dstDownloadUrl = "http://127.0.0.1/doc$ts", filename = "file$ts.pdf", dst_filename = "out$ts.pdf",
    ).apply { timestamp = ts }
}
