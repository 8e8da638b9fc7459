package app.asr.bluetooth

import android.os.CountDownTimer

/**
 * Started once a headset is connected and the call mode is on: asks for the headset's SCO audio
 * link each second until it is on, for three seconds.
 */
internal class HeadsetTimer(private val controller: BluetoothHeadsetController) : CountDownTimer(3000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (!controller.audioManager.isBluetoothScoOn) {
            runCatching { controller.audioManager.startBluetoothSco() }
        }
    }

    override fun onFinish() {
        controller.scoStarted = false
    }
}
