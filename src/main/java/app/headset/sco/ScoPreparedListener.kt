/*
 * Starts playback as soon as the player reports it is prepared.
 */
package app.headset.sco

import android.media.MediaPlayer

class ScoPreparedListener : MediaPlayer.OnPreparedListener{
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
    }
}
