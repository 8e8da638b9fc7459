package app.asr

/**
 * The sentence timer of AsrManager, restarted with each recognized text; only its scheduling
 * matters, so running it does nothing more.
 */
object SentenceTask : Runnable {
    override fun run() {
    }
}
