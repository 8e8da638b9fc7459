package app.asr.socket

/**
 * A recognition session attached to an AsrWebSocket: told when the connection can't be made and
 * when it has stopped.
 */
abstract class AsrSessionCallback {
    abstract fun onConnectFailed()

    abstract fun onStopped()
}
