/*
 * Resets the player after an error and stops a Lottie speaker icon on its last frame; returning
 * true marks the error handled, so no completion callback follows.
 */
package camera.word.media

import android.media.MediaPlayer
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class SpeakerErrorListener(private val speakerView: View) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        mp.reset()
        if (speakerView is LottieAnimationView) {
            speakerView.cancelAnimation()
            speakerView.progress = 1f
        }
        return true
    }

}
