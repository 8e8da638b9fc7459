package app.asr.socket

/**
 * Posted when a connection starts: a socket still connecting when it runs is dropped and retried.
 */
internal class ConnectTimeoutTask(val socket: AsrWebSocket) : Runnable {
    override fun run() {
        if (socket.state == 0) {
            socket.webSocket?.cancel()
            socket.scheduleReconnect()
        }
    }
}
