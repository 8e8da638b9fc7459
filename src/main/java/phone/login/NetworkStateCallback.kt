package phone.login

import android.net.ConnectivityManager
import android.net.Network

/**
 * Keeps NetworkMonitor.connected in step with the default network; registers itself on creation.
 */
class NetworkStateCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    init {
        monitor.connectivityManager?.registerDefaultNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        monitor.connected = true
    }

    override fun onLost(network: Network) {
        monitor.connected = false
    }
}
