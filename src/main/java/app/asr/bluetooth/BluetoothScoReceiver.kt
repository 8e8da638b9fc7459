/*
 * Turns SCO audio-state and ACL broadcasts into updates on the shared BluetoothHeadsetController
 * and into connect or disconnect calls on the owner's ASR listener. Every listener call casts the
 * controller's owner to AsrDelegate.
 */
package app.asr.bluetooth

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.asr.AsrDelegate

/**
 * SCO 广播接收器
 */
internal class BluetoothScoReceiver(
    val controller: BluetoothHeadsetController
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                // A missing extra gives -1. That value, like any state other than connected or
                // disconnected, matches no branch and is ignored.
                when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                        // A pending release is finished on connect: audio is reset and the flag is
                        // cleared, so later disconnects are reported again. The listener hears of
                        // the connection either way.
                        if (controller.scoReleasing) { controller.resetAudio(); controller.scoReleasing = false }
                        (controller.owner as AsrDelegate).asrManager.mAsrListener.onBluetoothAudioConnected()
                    }
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                        // While a release is pending, an SCO disconnect is neither acted on nor
                        // reported.
                        if (!controller.scoReleasing) {
                            if (controller.audioManager.isBluetoothScoOn) {
                                // Any exception from stopBluetoothSco is swallowed, so the
                                // listener is still notified.
                                runCatching { controller.audioManager.stopBluetoothSco() }
                            }
                            (controller.owner as AsrDelegate).asrManager.mAsrListener.onBluetoothAudioDisconnected()
                        }
                    }
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                // A broadcast without the device extra throws NullPointerException here.
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                // Only hands-free, wearable-headset and headphone classes pass. A device with a
                // null bluetoothClass fails all three tests.
                if (BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE == device.bluetoothClass?.deviceClass ||
                    BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET == device.bluetoothClass?.deviceClass ||
                    BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES == device.bluetoothClass?.deviceClass) {
                    controller.audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    controller.scoStarted = true; controller.timer.start()
                }
            }
            // Every ACL disconnect, of any device class, resets audio and is reported.
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                controller.resetAudio()
                (controller.owner as AsrDelegate).asrManager.mAsrListener.onBluetoothAudioDisconnected()
            }
        }
    }
}
