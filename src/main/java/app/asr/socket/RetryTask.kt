package app.asr.socket

/**
 * Reconnecting has failed too often: the socket gives up, and every session is told that the
 * connection failed.
 */
internal class RetryTask(val socket: AsrWebSocket) : Runnable {
    override fun run() {
        socket.state = -1
        socket.retryCount = 0
        socket.sessions?.toList()?.forEach { it.onConnectFailed() }
    }
}
