/*
 * Keeps one process-wide connection flag, seeded from the active network's internet capability
 * when built, then set by the callback's events once registered.
 */
package app.sub

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Follows the default network; SubInitManager registers networkCallback at start.
 */
class NetworkMonitor {

    /**
     * Needs AppHolder.context set first, else the lateinit throws while the monitor is built.
     */
    val connectivityManager: ConnectivityManager? =
        AppHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @Volatile
    var isConnected: Boolean = connectivityManager?.let { cm ->
        cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } == true
        private set

    val networkCallback: ConnectivityManager.NetworkCallback? = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isConnected = true
        }

        override fun onLost(network: Network) {
            isConnected = false
        }
    }

    companion object {
        private val instance by lazy(NetworkMonitorFactory)

        fun get(): NetworkMonitor = instance
    }
}
