package com.raltevo.simple.testing

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The devices' stand-ins as the host has them, on Robolectric's shadows: Bluetooth with its
 * headset profile, one headset connected on it when asked, and a media player that plays what it
 * is given (a second of it) and, as Android's does, reports a call made in the wrong state as an
 * error.
 */
object HostDevices {
    const val HEADSET_NAME = "Headset"
    const val HEADSET_ADDRESS = "00:1A:7D:DA:71:13"

    fun install(headsetConnected: Boolean) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        if (headsetConnected) {
            val device = ShadowBluetoothDevice.newInstance(HEADSET_ADDRESS)
            shadowOf(device).setName(HEADSET_NAME)
            shadowOf(headset).addConnectedDevice(device)
        }
        // an app closing its proxy leaves the headset connected, as on a phone: the next proxy still has it
        ShadowBluetoothAdapter::class.java.getDeclaredField("profileProxies").apply { isAccessible = true }
            .set(shadowOf(adapter), object : HashMap<Int, BluetoothProfile>() { override fun remove(key: Int) = get(key) })
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
    }
}
