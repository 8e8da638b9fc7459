/*
 * On any playback error, releases the player and clears BluetoothScoManager.player. Returning true
 * marks the error as handled.
 */
package app.headset.sco

import android.media.MediaPlayer
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager

class ScoErrorListener : MediaPlayer.OnErrorListener{

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        mp.release()
        BluetoothScoManager.player = null
        return true
    }

}
