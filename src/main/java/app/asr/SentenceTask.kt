package app.asr

import com.youdao.ydasr.AsrManager

/**
 * The sentence timer of AsrManager, restarted with each recognized text: when it runs out
 * (sentenceTimeout) after a partial result, that result is reported as final.
 */
object SentenceTask : Runnable {
    /** The manager whose timer this is (AsrManager is a singleton). */
    @JvmField
    var asrManager: AsrManager? = null

    override fun run() {
        val manager = asrManager ?: return
        val last = manager.mLastResult ?: return
        manager.mLastResult = null
        manager.mAsrListener.onAsrNext(last, true)
    }
}
