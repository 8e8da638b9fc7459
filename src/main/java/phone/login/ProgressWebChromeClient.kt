/*
 * Drives a page-loading progress bar from WebView progress reports. A value below 100 animates the
 * bar from its current value to the new one over 300 ms. A value of 100 or more, when no fade is
 * already running, sets the bar to that value and fades it out over 1500 ms. The activity's
 * progressState holds the bar and the animating flag, and that flag stops a second completion
 * report from starting another fade. Nothing happens when the activity has no progressState.
 */
package phone.login

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.util.ProgressUpdateListener
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class ProgressWebChromeClient(private val activity: PhoneLoginWebClientActivity) :
    WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.progressState?.let { state ->
            val progressBar = state.progressBar
            val currentProgress = progressBar.progress

            if (newProgress >= 100 && !state.animating) {
                state.animating = true
                progressBar.progress = newProgress

                // This is read after the assignment, so it is the completion value (for example
                // 100) and not the bar's earlier position.
                val startProgress = progressBar.progress
                ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f).apply {
                    duration = 1500
                    interpolator = DecelerateInterpolator()

                    addUpdateListener(ProgressUpdateListener(state, startProgress, 2))
                    addListener(ProgressHideListener(state)) // 添加监听器
                    start()
                }
            } else {
                val progressAnimator =
                    ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress)

                progressAnimator.apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                    addListener(AnimationEndClearListener(state))
                    start()
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
    }
}
