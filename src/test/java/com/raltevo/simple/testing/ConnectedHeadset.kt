package com.raltevo.simple.testing

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The device's stand-in: a Bluetooth headset connected as the host's Bluetooth reports it, on
 * Robolectric's shadows. The adapter is on and its headset profile hands out a proxy with one
 * connected device.
 */
object ConnectedHeadset {
    const val NAME = "Headset"
    const val ADDRESS = "00:1A:7D:DA:71:13"

    fun connect(): BluetoothDevice {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = ShadowBluetoothDevice.newInstance(ADDRESS)
        shadowOf(device).setName(NAME)
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(headset).addConnectedDevice(device)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        return device
    }
}
