package app.ui.util

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.raltevo.simple.module.setting.web.SlowlyProgressBar
import phone.login.ProgressBarHolder

/**
 * While a finished page's progress bar fades out, fills it from the progress it had reached to
 * 100. kind 1: target is a SlowlyProgressBar; kind 2: a ProgressBarHolder (phone-login web page).
 */
class ProgressUpdateListener(
    private val target: Any,
    private val startProgress: Int,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progressBar: ProgressBar = if (kind == 1) {
            (target as SlowlyProgressBar).progressBar
        } else {
            (target as ProgressBarHolder).progressBar
        }
        progressBar.progress = (startProgress + (100 - startProgress) * animation.animatedFraction).toInt()
    }
}
