/*
 * Plays audio from a URL through one shared MyPlayer, reached through a singleton created on first
 * access. Each play call ends the previous listener's session with onFinish, releases any old
 * MediaPlayer, and builds a new one wired to MyPlayer's callbacks, with its speed read from stored
 * preferences. Playback starts asynchronously once MyPlayer's onPrepared runs. stop halts and
 * releases the current MediaPlayer without notifying the listener.
 */
package com.raltevo.simple.lib.player

import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import com.raltevo.simple.sp.AudioControlSp

open class TtsPlayerManager {

    val player = MyPlayer()

    companion object {
        @JvmStatic
        fun getInstance(): TtsPlayerManager = SingletonHolder.INSTANCE
    }

    object SingletonHolder {
        @JvmStatic
        val INSTANCE = TtsPlayerManager()
    }

    fun play(activity: Context?, url: String?, listener: MyPlayer.PlayEventListener?) {
        if (activity == null) return
        // An empty or null URL reports onError2 and then onFinish at once; a null context returns
        // without notifying anyone.
        if (url.isNullOrEmpty()) {
            listener?.let {
                it.onError2()
                it.onFinish()
            }
            return
        }
        val uri = Uri.parse(url)

        player.apply {
            // The previous listener is told its playback is over before it is replaced.
            this.listener?.onFinish()
            this.listener = listener
            prepared = false
            mediaPlayer?.let {
                it.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            try {
                if (prepared) {
                    mediaPlayer?.pause()
                    mediaPlayer?.stop()
                }
                mediaPlayer?.reset()
                mediaPlayer?.let {
                    it.setOnPreparedListener(null)
                    it.setOnCompletionListener(null)
                    it.setOnErrorListener(null)
                }
                mediaPlayer?.setOnErrorListener(this)
                mediaPlayer?.setOnCompletionListener(this)
                mediaPlayer?.setOnPreparedListener(this)
                mediaPlayer?.setDataSource(activity, uri)
                val params =
                    PlaybackParams().apply {
                        // Speed comes from the key_play_speed preference and defaults to 1, the
                        // normal rate.
                        speed =
                            AudioControlSp.getInstance().getSharedPreferences()
                                .getFloat("key_play_speed", 1f)
                    }
                mediaPlayer?.setPlaybackParams(params)
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                // Setup errors reach only onError2 here; this listener's onFinish comes later,
                // when a following play call replaces it.
                listener?.onError2()
            }
        }
    }

    fun stop() {
        if (null != player.mediaPlayer) {
            player.prepared = false
            player.mediaPlayer?.let {
                it.stop()
                it.release()
                player.mediaPlayer = null
            }
        }
    }
}
