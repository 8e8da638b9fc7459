package app.asr.socket

/**
 * The context the socket was made with is gone, so no connection can be made: every session is
 * told.
 */
internal class ContextLostTask(val socket: AsrWebSocket) : Runnable {
    override fun run() {
        socket.sessions?.toList()?.forEach { it.onConnectFailed() }
    }
}
