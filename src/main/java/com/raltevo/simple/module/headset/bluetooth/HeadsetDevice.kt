package com.raltevo.simple.module.headset.bluetooth

/**
 * The connected headset as the screens show it: its Bluetooth name and address.
 */
data class HeadsetDevice(
    val name: String?,
    val address: String?
)
