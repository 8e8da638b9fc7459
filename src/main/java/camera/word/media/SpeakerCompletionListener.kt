/*
 * Handles the end of playback in one of two ways chosen by the action value: 0 treats the target
 * as a view and, if it is a Lottie animation, stops it on its last frame; any other value treats
 * the target as the headset description activity and restarts its video.
 */
package camera.word.media

import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.raltevo.simple.module.headset.setting.detail.HeadsetSettingsDetailUseDescActivity

class SpeakerCompletionListener(
    private val target: KeyEvent.Callback,
    private val action: Int,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        when (action) {
            0 -> {
                val speakerView = target as View
                if (speakerView is LottieAnimationView) {
                    speakerView.cancelAnimation()
                    speakerView.progress = 1f
                }
            }
			// Any other action restarts the description video
			else -> {
				(target as HeadsetSettingsDetailUseDescActivity).apply {
					videoView.start() } }
        }
    }

}
