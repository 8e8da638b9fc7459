package app.asr.socket

import app.asr.AsrSession
import app.asr.callback.AsrStateHandler
import app.asr.util.AsrHandlerUtil
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * OkHttp's events of the recognition socket, handed to the main thread: an open socket may send
 * and starts the sessions, each message is dispatched as a result, a failure is retried.
 */
internal class ConnectionListener(val asrWebSocket: AsrWebSocket) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        AsrHandlerUtil.post {
            AsrHandlerUtil.removeCallbacks(asrWebSocket.connectTimeoutTask)
            asrWebSocket.webSocket = webSocket
            asrWebSocket.state = 1
            asrWebSocket.isReady = true
            asrWebSocket.retryCount = 0
            asrWebSocket.sessions?.toList()?.forEach { session ->
                val state = (session as AsrStateHandler).state
                (state.owner as AsrSession).asrManager.run {
                    // Audio is sent from now on; silence until timeoutStart is reported.
                    isHasConnected = true
                    mAsrListener.onAsrStart()
                    AsrHandlerUtil.removeCallbacks(silentStartRunnable)
                    AsrHandlerUtil.postDelayed(silentStartRunnable, mAsrParams.timeoutStart)
                }
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        AsrHandlerUtil.post(ResultDispatchTask(this, text))
    }

    // The server closes a session once it has answered its end (the client waits for that): the
    // close is answered, which completes it.
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        AsrHandlerUtil.post {
            asrWebSocket.state = -1
            asrWebSocket.sessions?.toList()?.forEach { it.onStopped() }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        AsrHandlerUtil.post {
            AsrHandlerUtil.removeCallbacks(asrWebSocket.connectTimeoutTask)
            // A socket closed on purpose is not reconnected.
            if (asrWebSocket.isCancelled) {
                asrWebSocket.state = -1
            } else {
                asrWebSocket.scheduleReconnect()
            }
        }
    }
}
