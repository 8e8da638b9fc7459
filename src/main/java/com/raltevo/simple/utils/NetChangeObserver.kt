/*
 * Ties network-change callbacks to a lifecycle owner. attach builds an observer, takes
 * ConnectivityManager from ApplicationUtils.application, gives it a NetworkChangeCallback and adds
 * it to the owner's lifecycle. onResume registers that callback and onPause unregisters it, so
 * events arrive only while the owner is resumed; onDestroy clears UiRunner work under
 * "NetChangeObserver2" and detaches the observer. netStatus, networkType and timestamp are state
 * that NetworkChangeCallback reads and updates to decide whether a change should reach the
 * listener installed by observe.
 */
package com.raltevo.simple.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class NetChangeObserver:DefaultLifecycleObserver {
    companion object {

        @JvmStatic
        fun attach(owner: LifecycleOwner): NetChangeObserver {

            TranslatorObjects.requireNonNull(owner, "owner 不能为空")

            return NetChangeObserver()
                .also {
                    it.netStatus = NetStatus.STATUS_INIT
                    it.networkType = NetworkType.NETWORK_NO
                    it.timestamp = 0
                    // If the application or the service is missing, connectivityManager and
                    // networkCallback stay null, onResume and onPause register nothing, and
                    // isNetworkAvailable returns false.
                    it.connectivityManager = (ApplicationUtils.application
                        ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
                        ?.also { connectivityManager ->
                            it.networkCallback = NetworkChangeCallback(it)
                        }
                }
                .also {
                    owner.lifecycle.addObserver(it)
                }
        }

        // 调试跟踪点，当前不做任何处理
        @JvmStatic
        fun trace() {
        }
    }

    interface OnNetChangeListener {
        /**
         * The empty default body lets implementers leave the method out.
         */
        fun onNetChange(isAvailable: Boolean) {
        }
    }

    /**
     * From now on, block hears whether the network came back (true) or was lost (false).
     */
    fun observe(block: (Boolean) -> Unit) {
        // Replaces any earlier listener; only one is held at a time.
        listener = object : OnNetChangeListener {
            override fun onNetChange(isAvailable: Boolean) = block(isAvailable)
        }
    }

    enum class NetStatus {
        STATUS_INIT,
        STATUS_OK,
        STATUS_NO,
    }

    enum class NetworkType {
        NETWORK_MOBILE,
        NETWORK_WIFI,
        NETWORK_NO,
    }

    var connectivityManager: ConnectivityManager? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * STATUS_INIT makes the first onAvailable after attach a baseline that only records state and
     * notifies no one.
     */
    var netStatus = NetStatus.STATUS_INIT
    var networkType = NetworkType.NETWORK_NO
    var timestamp: Long = 0

    var listener: OnNetChangeListener? = null

    /**
     * 判断当前是否有网络
     */
    fun isNetworkAvailable(): Boolean {
        // Checks only the active network: true for Wi-Fi or cellular transport, false for any
        // other transport or when capabilities are unavailable.
        val connectivityManager = connectivityManager ?: return false
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        trace()
        val connectivityManager = connectivityManager ?: return
        val networkCallback = networkCallback ?: return
        // Below API 24 the request matches networks with either Wi-Fi or cellular transport; from
        // API 24 the callback follows the system default network instead.
        if (Build.VERSION.SDK_INT < 24) {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build(),
                networkCallback
            )
        } else {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        trace()
        // With no callback the elvis returns before unregistering, so nothing is passed to the
        // manager.
        connectivityManager?.unregisterNetworkCallback(networkCallback ?: return)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        UiRunner.removeCallbacks("NetChangeObserver2")
        // Detaching here stops further lifecycle calls to this observer.
        owner.lifecycle.removeObserver(this)
    }
}
