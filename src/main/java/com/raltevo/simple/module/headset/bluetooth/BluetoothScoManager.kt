package com.raltevo.simple.module.headset.bluetooth

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.session.MediaSession
import android.view.KeyEvent
import app.headset.sco.ScoCompletionListener
import app.headset.sco.ScoErrorListener
import app.headset.sco.ScoPreparedListener
import com.raltevo.simple.module.headset.audio.AudioManagerUtil
import com.raltevo.simple.utils.ApplicationUtils

/**
 * Audio routing of the headset screens: the microphone of the headset over its SCO link while its
 * wearer speaks, playback through the phone's speaker or back to the normal route (the headset),
 * the short tip sound, and the media session that receives the headset's button.
 */
object BluetoothScoManager {

    /**
     * The tip sound being played; the sco listeners release it and clear this when it ends.
     */
    var player: MediaPlayer? = null

    var mediaSession: MediaSession? = null

    /**
     * Routes the microphone (and call audio) to the connected headset over its SCO link, so what
     * its wearer says is recorded there; [enableSpeakerphone] and [resetAudioMode] end the link.
     */
    fun startSco() {
        val audioManager = AudioManagerUtil.audioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = false
        // Refused when no headset is connected; the phone's microphone then stays in use.
        runCatching { audioManager.startBluetoothSco() }
        audioManager.isBluetoothScoOn = true
    }

    private fun stopSco() {
        val audioManager = AudioManagerUtil.audioManager
        if (audioManager.isBluetoothScoOn) {
            runCatching { audioManager.stopBluetoothSco() }
            audioManager.isBluetoothScoOn = false
        }
    }

    /**
     * Ends the headset's SCO link and routes playback to the phone's loudspeaker, then runs
     * [onReady].
     */
    fun enableSpeakerphone(onReady: () -> Unit) {
        val audioManager = AudioManagerUtil.audioManager
        stopSco()
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = true
        onReady()
    }

    /**
     * Back to the normal route, the SCO link ended, so playback goes to the connected headset and
     * the phone's microphone records again.
     */
    fun resetAudioMode() {
        val audioManager = AudioManagerUtil.audioManager
        stopSco()
        audioManager.isSpeakerphoneOn = false
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    /**
     * Plays the system notification sound once as the "start speaking" tip.
     */
    fun playTipSound() {
        val context: Context = ApplicationUtils.getContext()
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        player?.release()
        player = try {
            MediaPlayer().apply {
                setDataSource(context, uri)
                setOnPreparedListener(ScoPreparedListener())
                setOnCompletionListener(ScoCompletionListener())
                setOnErrorListener(ScoErrorListener())
                prepareAsync()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A media session, so the headset's play/pause button reaches BluetoothHeadsetManager's play
     * control listeners while a headset screen is open.
     */
    fun registerMediaButtonReceiver() {
        mediaSession?.release()
        mediaSession = MediaSession(ApplicationUtils.getContext(), "HeadsetTranslate").apply {
            setCallback(object : MediaSession.Callback() {
                override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
                    val event: KeyEvent = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                        ?: return super.onMediaButtonEvent(mediaButtonIntent)
                    return BluetoothHeadsetManager.getInstance().onMediaButton(event) ||
                        super.onMediaButtonEvent(mediaButtonIntent)
                }
            })
            isActive = true
        }
    }
}
