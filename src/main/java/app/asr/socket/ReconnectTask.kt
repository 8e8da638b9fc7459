/*
 * Performs one reconnect: each registered session's state is stopped and its socket URL reset to
 * mUrl, then the socket reconnects. Each session must be an AsrStateHandler whose owner is an
 * AsrSession.
 */
package app.asr.socket

import app.asr.AsrSession
import app.asr.callback.AsrStateHandler

/**
 * 重连任务 Runnable
 */
internal class ReconnectTask(val socket: AsrWebSocket) : Runnable {
    override fun run() {
        socket.sessions?.forEach { session ->
            val handler = session as AsrStateHandler
            handler.state.stop()
            handler.state.apply { webSocket?.url = mUrl }
            handler.state.run {
                (owner as AsrSession).asrManager.run {
                    // mHasReconnect makes only the first retry report onAsrReconnecting.
                    if (!mHasReconnect) {
                        mAsrListener.onAsrReconnecting()
                        isHasConnected = true
                    }
                    mHasReconnect = true
                }
            }
        }
        socket.connect()
    }
}
