// The Youdao streaming recognition service of the stand-in server: its WebSocket route
// /stream_asropenapi, one session per connection. The query names the languages (from, to; the
// app key and the client's settings come along and are not checked). The client streams 16 kHz,
// mono, 16-bit audio (its first frame as a WAV) and ends with {"end": "true"}; the audio heard so
// far is handed to Debian's pocketsphinx (Pocketsphinx, en-us model) each time more has come, and
// every run is answered in the JSON that AsrResult reads: the sentence being heard as a partial
// result, a sentence followed by a pause (or by the end) as a final one, each with its translation
// through the server's translation. Each chunk that comes while the engine runs is answered with
// the partial result heard so far, as a streaming service answers, so that the client's sentence
// timeout doesn't end a sentence still being heard. After the end message the rest is answered and
// the server closes the socket. A source language other than English, which the engine can't hear,
// and a failing engine are answered with the error code UNKNOWN ("-1").
package standin

import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.Executors

internal class AsrStream(
    url: HttpUrl,
    /** The server's translation of a text: (text, from, to) to its translation. */
    private val translate: (String, String, String) -> String
) : WebSocketListener() {

    private val from = url.queryParameter("from").orEmpty()
    private val to = url.queryParameter("to").orEmpty()

    /** Runs the session's work in order: the audio as it comes, the engine, the answers. */
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "AsrStream").apply { isDaemon = true } }

    /** Read and written on the worker only: the audio since the last final sentence. */
    private var sentence = ByteArrayOutputStream()
    private var runPending = false
    private var ended = false

    /** The answer for the sentence being heard, none once it is final; guarded by this listener. */
    private var partial: String? = null

    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (from.substringBefore('-') != "en") worker.execute { fail(webSocket) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        if (bytes.startsWith(END_PREFIX)) {
            worker.execute {
                if (!ended) recognise(webSocket, true)
                if (!ended) webSocket.close(1000, "end")
                ended = true
            }
            return
        }
        val audio = if (bytes.startsWith(RIFF)) wavData(bytes) else bytes
        synchronized(this) { partial?.let { webSocket.send(it) } }
        worker.execute {
            sentence.write(audio.toByteArray())
            // one run for all the audio that came while the engine was busy
            if (!runPending) {
                runPending = true
                worker.execute {
                    runPending = false
                    if (!ended) recognise(webSocket, false)
                }
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        worker.shutdown()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        worker.shutdown()
    }

    /**
     * Hears the sentence's audio: each utterance that a pause (or the end, when [last]) follows is
     * answered as final and its audio dropped; the one still being heard as partial.
     */
    private fun recognise(webSocket: WebSocket, last: Boolean) {
        val audio = sentence.toByteArray()
        val utterances = try {
            Pocketsphinx.utterances(audio)
        } catch (e: IOException) {
            fail(webSocket)
            return
        }
        val heardNanos = audio.size * 1_000_000_000L / BYTES_PER_SECOND
        var done = 0
        utterances.forEachIndexed { i, words ->
            if (words.isEmpty()) return@forEachIndexed
            val end = words.last().endNanos
            val final = last || i < utterances.lastIndex || heardNanos - end >= PAUSE_NANOS
            val text = words.joinToString(" ") { it.text }
            val answer = result(text, translate(text, from, to), !final)
            synchronized(this) {
                partial = answer.takeUnless { final }
                webSocket.send(answer)
            }
            if (final) done = minOf((end * BYTES_PER_SECOND / 1_000_000_000L).toInt() and 1.inv(), audio.size)
        }
        if (done > 0) {
            sentence = ByteArrayOutputStream().apply { write(audio, done, audio.size - done) }
        }
    }

    private fun result(text: String, translation: String, partial: Boolean): String = JsonObject().apply {
        addProperty("errorCode", "0")
        add("result", JsonObject().apply {
            addProperty("context", text)
            addProperty("tranContent", translation)
            addProperty("partial", partial)
        })
    }.toString()

    private fun fail(webSocket: WebSocket) {
        ended = true
        webSocket.send(JsonObject().apply { addProperty("errorCode", "-1") }.toString())
        webSocket.close(1000, "error")
    }

    /** The samples of a WAV: what follows its "data" chunk's header. */
    private fun wavData(wav: ByteString): ByteString {
        val data = wav.indexOf("data".encodeUtf8())
        return if (data < 0) ByteString.EMPTY else wav.substring(minOf(data + 8, wav.size))
    }

    private companion object {
        const val BYTES_PER_SECOND = Pocketsphinx.RATE * 2L

        /** Silence after a sentence's last word that ends the sentence. */
        const val PAUSE_NANOS = 700_000_000L

        val END_PREFIX = "{\"end\"".encodeUtf8()
        val RIFF = "RIFF".encodeUtf8()
    }
}
