package app.asr.callback

import android.content.Context
import app.asr.AsrSession
import app.asr.socket.AsrWebSocket
import com.youdao.ydasr.AsrParams
import okhttp3.HttpUrl.Companion.toHttpUrl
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
     * The address of the streaming recognition with the session's parameters (the languages, the
     * app key and the settings). The system property app.server.url, when set, stands in for the
     * host, as for the app's other servers.
     */
    fun initUrl() {
        val url = ASR_URL.replaceFirst("wss:", "https:").toHttpUrl().newBuilder()
        System.getProperty("app.server.url")?.toHttpUrl()?.let { url.scheme(it.scheme).host(it.host).port(it.port) }
        params.params.forEach { (name, value) -> url.addQueryParameter(name, value) }
        mUrl = url.build().toString().replaceFirst("http", "ws")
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
        /** The recognition service (the stand-in server's WebSocket route serves it here). */
        private const val ASR_URL = "wss://asr.youdao.example/stream_asropenapi"
    }
}
