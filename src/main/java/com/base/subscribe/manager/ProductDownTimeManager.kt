package com.base.subscribe.manager

import androidx.annotation.Keep
import com.base.subscribe.sp.SubSharePrefs

/**
 * Count-downs of limited-time offers. Each offer is known by its timer tag; its count-down starts
 * the first time its remaining time is asked for and lasts interval minutes. The end time is
 * stored, so the count-down goes on across restarts.
 */
@Keep
object ProductDownTimeManager {

    private const val KEY_END = "down_time_end_"
    private const val MINUTE = 60_000L

    private val prefs get() = SubSharePrefs.instance.getSharedPreferences()

    /**
     * Remaining milliseconds of the offer tagged tag; 0 once it has ended or when it has no
     * count-down (interval <= 0).
     */
    fun getAllRemainderTime(tag: String, interval: Int): Long {
        if (interval <= 0) return 0L
        val now = System.currentTimeMillis()
        var end = prefs.getLong(KEY_END + tag, 0L)
        if (end == 0L) {
            end = now + interval * MINUTE
            prefs.edit().putLong(KEY_END + tag, end).apply()
        }
        return (end - now).coerceAtLeast(0L)
    }

    fun isTimeEnd(tag: String, interval: Int): Boolean = getAllRemainderTime(tag, interval) <= 0L

    /**
     * Remaining milliseconds of the offer that ends last among those already started; the home
     * page shows this one.
     */
    fun getHomeAllRemainderTime(): Long {
        val lastEnd = prefs.all.filterKeys { it.startsWith(KEY_END) }.values
            .filterIsInstance<Long>().maxOrNull() ?: 0L
        return (lastEnd - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    fun isHomeShowTimer(): Boolean = getHomeAllRemainderTime() > 0L
}
