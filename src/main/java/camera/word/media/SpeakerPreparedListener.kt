/*
 * Starts playback as soon as the player is prepared and, if the speaker view is a Lottie
 * animation, plays it alongside the audio.
 */
package camera.word.media

import android.media.MediaPlayer
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class SpeakerPreparedListener(private val speakerView: View) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        if (speakerView is LottieAnimationView) {
            speakerView.playAnimation()
        }
    }

}
