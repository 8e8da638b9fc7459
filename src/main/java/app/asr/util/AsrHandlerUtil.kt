package app.asr.util

import android.os.Handler
import android.os.Looper

/**
 * The main-thread handler of the streaming recognition: connection timers, retries, result
 * dispatch and the silence and sentence timers run on it.
 */
object AsrHandlerUtil {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable) {
        handler.removeCallbacks(task)
    }
}
