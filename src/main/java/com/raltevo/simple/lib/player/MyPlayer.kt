/*
 * Receives MediaPlayer prepare, error and completion callbacks, tracks whether the current player
 * is prepared, and forwards each event to the optional PlayEventListener, whose hooks do nothing
 * unless overridden.
 */
package com.raltevo.simple.lib.player

import android.media.MediaPlayer

open class MyPlayer : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    var prepared = false

    var mediaPlayer: MediaPlayer? = null

    var listener: PlayEventListener? = null

    override fun onCompletion(mp: MediaPlayer) {
        prepared = false
        listener?.let {
            it.onComplete()
            it.onFinish()
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        listener?.let {
            it.onError2()
            it.onFinish()
        }
        // Returning false lets MediaPlayer go on to call onCompletion, so after an error the
        // listener also gets onComplete and a second onFinish.
        return false
    }

    override fun onPrepared(mp: MediaPlayer) {
        prepared = true
        mediaPlayer?.start()
        listener?.onPrepared2()
    }


    abstract class PlayEventListener {

        open fun onPrepared2() {
        }

        open fun onError2() {
        }

        open fun onComplete() {
        }

        open fun onFinish() {
        }

    }

}
