/*
 * Factory function that returns a new NetworkMonitor on every call.
 */
package phone.login

object DefaultModelFactory : () -> NetworkMonitor {
    override fun invoke(): NetworkMonitor {
        return NetworkMonitor()
    }
}
