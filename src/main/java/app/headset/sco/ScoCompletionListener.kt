/*
 * Once playback completes, releases the player and clears the shared BluetoothScoManager.player
 * reference.
 */
package app.headset.sco

import android.media.MediaPlayer
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager

class ScoCompletionListener : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        mp.release()
        BluetoothScoManager.player = null
    }

}
