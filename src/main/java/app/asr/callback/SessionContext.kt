package app.asr.callback

import android.content.Context
import app.asr.AsrSession
import app.asr.socket.AsrWebSocket
import com.youdao.ydasr.AsrParams
import okio.ByteString.Companion.toByteString

/**
 * One recognition session of AsrManager: its parameters, the socket it sends the audio on and the
 * handler of that socket's events.
 */
internal class SessionContext(
    context: Context,
    session: AsrSession,
    @JvmField val params: AsrParams
) : AsrResultHandler(session) {

    @JvmField
    var webSocket: AsrWebSocket? = null

    @JvmField
    var mUrl: String = ""

    @JvmField
    val socketListener = AsrStateHandler(this)

    /**
     * The address of the streaming recognition, with the session's source language.
     */
    fun initUrl() {
        mUrl = "$ASR_URL?from=${params.from ?: ""}"
    }

    /**
     * Drops the current connection, before a reconnect opens a new one.
     */
    fun stop() {
        webSocket?.webSocket?.cancel()
    }

    override fun onData(bytes: ByteArray) {
        webSocket?.send(bytes.toByteString())
    }

    companion object {
        /** The recognition service is not rebuilt here; this address stands for it. */
        private const val ASR_URL = "wss://asr.youdao.example/stream_asropenapi"
    }
}
