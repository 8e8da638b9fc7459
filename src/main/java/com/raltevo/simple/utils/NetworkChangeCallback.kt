/*
 * Turns ConnectivityManager callbacks into delayed notifications for a NetChangeObserver.
 * onAvailable classifies the network as Wi-Fi, mobile or none, ignores it when that matches the
 * owner's stored networkType, and otherwise clears "NetChangeObserver2" work, posts a
 * NetChangeNotifyRunnable after 1000 ms if a listener is set, and records STATUS_OK with the new
 * type. onLost posts a NetLostRunnable after 1000 ms unless the stored type is already none. The
 * remaining callbacks only call the trace hook.
 */
package com.raltevo.simple.utils

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.raltevo.simple.utils.NetChangeObserver.NetStatus.STATUS_INIT
import com.raltevo.simple.utils.NetChangeObserver.NetStatus.STATUS_NO
import com.raltevo.simple.utils.NetChangeObserver.NetStatus.STATUS_OK
import com.raltevo.simple.utils.NetChangeObserver.NetworkType.NETWORK_MOBILE
import com.raltevo.simple.utils.NetChangeObserver.NetworkType.NETWORK_NO
import com.raltevo.simple.utils.NetChangeObserver.NetworkType.NETWORK_WIFI

class NetworkChangeCallback(val owner: NetChangeObserver) : ConnectivityManager.NetworkCallback() {
    final override fun onAvailable(network: Network) {
        super.onAvailable(network)
        NetChangeObserver.trace()
        val connectivityManager = owner.connectivityManager ?: return
        // Without capabilities the event is dropped and the owner's state stays as it was.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return
        val networkType = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
            else -> NETWORK_NO
        }
        // A repeated onAvailable for the same transport type posts nothing and changes no state;
        // e.g. a second Wi-Fi network while Wi-Fi is stored.
        if (owner.networkType == networkType) {
            return
        }
        // Clears anything queued under "NetChangeObserver2" before a new notification is queued.
        UiRunner.removeCallbacks("NetChangeObserver2")
        // After a recorded loss the runnable gets 0, after a switch between connected types it
        // gets 1, and in STATUS_INIT nothing is posted.
        when {
            (STATUS_NO == owner.netStatus) -> {
                NetChangeObserver.trace()
                // The post depends on a listener being set, but the state update below happens
                // either way.
                owner.listener?.also {
                    // 延迟 1 秒后再通知
                    UiRunner.postDelayed(1000, NetChangeNotifyRunnable(this, networkType, 0))
                }
            }
            (STATUS_INIT == owner.netStatus) -> {
            }
            else -> {
                owner.netStatus.toString()
                NetChangeObserver.trace()
                // 通知接口回调
                owner.listener?.also {
                    UiRunner.postDelayed(1000, NetChangeNotifyRunnable(this, networkType, 1))
                }
            }
        }

        // 更新公共变量
        owner.netStatus = STATUS_OK
        // Reached from all three branches, so the INIT baseline is also recorded here.
        owner.networkType = networkType
    }

    final override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
        NetChangeObserver.trace()
    }

    final override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, capabilities)
    }

    final override fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties
    ) {
        super.onLinkPropertiesChanged(network, linkProperties)
        linkProperties.toString()
        NetChangeObserver.trace()
    }

    final override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        NetChangeObserver.trace()
    }

    final override fun onLost(network: Network) {
        super.onLost(network)
        NetChangeObserver.trace()
        // Nothing is stored as connected, so there is no loss to report.
        if (NETWORK_NO == owner.networkType) {
            return
        }
        UiRunner.removeCallbacks("NetChangeObserver2")
        UiRunner.postDelayed(1000, NetLostRunnable(this, 0))
    }

    final override fun onUnavailable() {
        super.onUnavailable()
        NetChangeObserver.trace()
    }
}
