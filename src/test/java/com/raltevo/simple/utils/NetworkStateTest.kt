package com.raltevo.simple.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * How screens learn of the network: NetChangeObserver (the home screen) reports a loss and a return
 * a second later while its owner is resumed; NetworkStateManager (the message centre) keeps whether
 * the default network reaches the internet.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkStateTest {

    private val cm get() = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun network(id: Int, transport: Int) = ShadowNetwork.newInstance(id).also {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(it, caps)
    }

    private fun pass(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun theObserverReportsALossAndAReturnOneSecondLater() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val observer = NetChangeObserver.attach(controller.get())
        val heard = mutableListOf<Boolean>()
        observer.listener = object : NetChangeObserver.OnNetChangeListener {
            override fun onNetChange(isAvailable: Boolean) {
                heard += isAvailable
            }
        }
        val callback = observer.networkCallback!!
        assertTrue(shadowOf(cm).networkCallbacks.contains(callback))
        val wifi = network(1, NetworkCapabilities.TRANSPORT_WIFI)
        val mobile = network(2, NetworkCapabilities.TRANSPORT_CELLULAR)

        // the network present at the start is only recorded
        callback.onAvailable(wifi)
        pass(2000)
        assertEquals(emptyList<Boolean>(), heard)

        callback.onLost(wifi)
        pass(500)
        assertEquals(emptyList<Boolean>(), heard)
        pass(600)
        assertEquals(listOf(false), heard)

        callback.onAvailable(wifi)
        pass(1100)
        callback.onAvailable(mobile)
        callback.onAvailable(mobile)
        pass(1100)
        assertEquals(listOf(false, true, true), heard)

        controller.pause()
        assertFalse(shadowOf(cm).networkCallbacks.contains(callback))
    }

    @Test
    fun theStateFollowsTheDefaultNetwork() {
        // the app's one instance was made by whichever test came first; a new one follows this app
        val manager = NetworkStateManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val callback = shadowOf(cm).networkCallbacks
            .single { it.javaClass.name.startsWith(NetworkStateManager::class.java.name) }
        val net = ShadowNetwork.newInstance(3)
        val caps = ShadowNetworkCapabilities.newInstance()

        callback.onCapabilitiesChanged(net, caps)
        assertFalse(manager.isNetworkAvailable)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        callback.onCapabilitiesChanged(net, caps)
        assertTrue(manager.isNetworkAvailable)
        callback.onLost(net)
        assertFalse(manager.isNetworkAvailable)
    }
}
