/*
 * Holds the shared Bluetooth headset state: the audio manager, a HeadsetTimer and a
 * BluetoothScoReceiver, both built with this controller, plus flags that the receiver reads and
 * sets.
 */
package app.asr.bluetooth

import android.content.Context
import android.media.AudioManager
import app.asr.AsrDelegate

/**
 * 蓝牙耳机音频控制器
 *
 *   scoStarted   — 耳机连上后已切到通话模式并启动计时器
 *   scoReleasing — 为 true 时，SCO 连上即复位音频，SCO 断开时不作处理
 */
internal class BluetoothHeadsetController(
    val context: Context,
    owner: AsrDelegate
) {
    val owner: AsrState = owner
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val timer        = HeadsetTimer(this)
    val receiver     = BluetoothScoReceiver(this)

    var scoStarted   = false
    var scoReleasing = false
    var scoEnabled   = false

    fun resetAudio() {
        // The timer is cancelled only if an audio-headset connection started it. The mode still
        // returns to MODE_NORMAL on every call.
        if (scoStarted) {
            scoStarted = false; timer.cancel()
        }
        audioManager.mode = AudioManager.MODE_NORMAL
    }
}
