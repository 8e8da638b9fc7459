/*
 * The lazy instance builds one manager on first access. Its init seeds isNetworkAvailable from the
 * active network's capabilities, then the default-network callback rewrites it on each capability
 * change and clears it on loss; the field is volatile since the callback writes it while other
 * threads read it.
 */
package com.raltevo.simple.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Follows the system default network from the first use on (API 24+) and keeps whether it reaches
 * the internet.
 */
class NetworkStateManager private constructor() {
    /**
     * Null if ApplicationUtils.init has not yet run; then nothing registers and, the instance
     * being created once, the flag stays false.
     */
    val connectivityManager: ConnectivityManager? =
        ApplicationUtils.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @Volatile
    var isNetworkAvailable: Boolean = false
        private set

    init {
        val manager = connectivityManager
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isNetworkAvailable = manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    isNetworkAvailable = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }

                override fun onLost(network: Network) {
                    isNetworkAvailable = false
                }
            })
        }
    }

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
