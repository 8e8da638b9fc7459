package app.sub

/**
 * Factory that returns a new NetworkMonitor on every call.
 */
internal object NetworkMonitorFactory : () -> NetworkMonitor {
    override fun invoke(): NetworkMonitor {
        return NetworkMonitor()
    }
}
