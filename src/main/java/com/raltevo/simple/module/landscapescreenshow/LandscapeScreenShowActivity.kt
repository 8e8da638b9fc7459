/*
 * Shows translated text in full screen, taking the text and a language code from intent extras
 * written by start(). A bottom button speaks the text. If the user is logged out, it switches to
 * portrait and starts one-key login, and either login callback restores landscape. If the user is
 * logged in, TtsUpLoadManger loads the audio while a centre animation plays, and on success
 * TtsPlayerManager plays the returned file while the bottom animation runs. onPause cancels any
 * pending load and stops playback, so audio never continues after the screen leaves the
 * foreground.
 */
package com.raltevo.simple.module.landscapescreenshow

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import app.inset.WindowInsetsApplier
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityFullScreenShowBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.common.utils.isHuaweiDevice
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.presentation.ui.user.onekey.OneKeyLoginManager
import com.raltevo.simple.service.AppUserManagerLoginCallback
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.setDebouncingClick
import java.io.File

class LandscapeScreenShowActivity : BaseBindingActivity<ActivityFullScreenShowBinding>(R.layout.activity_full_screen_show) {

    override fun initViews(savedInstanceState: Bundle?) {
        val rootLayout = binding?.rootLayout
        rootLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsApplier(it, 5))
        }
        binding?.backButton?.let {
            it.setDebouncingClick(500L) {
                finish()
            }
        }

        // These extra keys must match the ones written in start().
        val translatorContent = intent?.getStringExtra("TranslatorContent")
        binding?.textView?.text = translatorContent
        val languageCode = intent?.getStringExtra("LanguageCode")
        // The speak button is shown unless ApplicationUtils.isTtsHidden() returns true.
        binding?.bottomAnimation?.visibility = if (!ApplicationUtils.isTtsHidden()) View.VISIBLE else View.GONE
        binding?.bottomAnimation?.let { bottomAnimation ->
            bottomAnimation.setDebouncingClick(500L) {
                // This value is captured so the login callbacks can restore the landscape
                // orientation.
                val orientation = DEFAULT_ORIENTATION
                // A tap does nothing if either extra is missing or empty. This check is also what
                // keeps the later languageCode!! from throwing.
                if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(translatorContent)) {
                    return@setDebouncingClick
                }
                if (!UserManager.isLogin()) {
                    // The screen is forced to portrait for the login flow. Both the success and
                    // failure callbacks put it back to landscape, whatever the result.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    val onAccountLoginSuccess: (Boolean) -> Unit = { requestedOrientation = orientation }
                    val onAccountLoginFailure: (String) -> Unit = { requestedOrientation = orientation }
                    OneKeyLoginManager.setBottomBtnVisible(isHuaweiDevice())
                    OneKeyLoginManager.startOneKeyLogin(this, AppUserManagerLoginCallback(this, onAccountLoginSuccess, onAccountLoginFailure))
                    return@setDebouncingClick
                }

                // The activity is captured here because, inside the anonymous listeners below,
                // this refers to the listener object.
                val activity = this
                TtsUpLoadManger
                    .load(
                        activity,
                        languageCode!!,
                        translatorContent,
                        object : TtsUpLoadManger.LoadEventListener() {
                            // When loading starts, the bottom animation is faded and paused, and
                            // the centre animation plays as a loading indicator.
                            override fun onStarted() = setBottomAnimationPlaying(activity, false).also {
                                setCenterAnimationPlaying(activity, true)
                            }

                            // Shows the play-error toast, hides the centre animation, and leaves
                            // the bottom animation fully visible on its last frame.
                            override fun onFinished() {
                                ToastUtils.showToastRes(R.string.ts_tts_play_error)
                                setCenterAnimationPlaying(activity, false)
                                binding?.bottomAnimation?.apply {
                                    cancelAnimation()
                                    alpha = 1.0f
                                    progress = 1.0f
                                }
                            }

                            override fun onSuccess(ttsTransId: String, filePath: String) {
                                setCenterAnimationPlaying(activity, false)
                                // Audio plays only if the screen is still resumed. A load that
                                // finishes after onPause produces no sound.
                                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                    TtsPlayerManager
                                        .getInstance()
                                        .play(
                                            activity,
                                            filePath,
                                            object : MyPlayer.PlayEventListener() {
                                                // The bottom animation starts only once the player
                                                // reports that it is prepared.
                                                override fun onPrepared2() {
                                                    setBottomAnimationPlaying(activity, true)
                                                }

                                                // On a playback error, the toast is shown and the
                                                // audio file at filePath is deleted through
                                                // TtsFileUtils.
                                                override fun onError2() {
                                                    ToastUtils.showToastRes(R.string.ts_tts_play_error)
                                                    if (filePath != null) {
                                                        TtsFileUtils.deleteTtsFile(activity, File(filePath))
                                                    }
                                                }

                                                override fun onComplete() {
                                                    setBottomAnimationPlaying(activity, false)
                                                }

                                                // Returns the bottom animation to its resting state,
                                                // fully visible on its last frame, the same state
                                                // the load-failure path leaves.
                                                override fun onFinish() {
                                                    binding?.bottomAnimation?.apply {
                                                        cancelAnimation()
                                                        alpha = 1.0f
                                                        progress = 1.0f
                                                    }
                                                }
                                            },
                                        )
                                }
                            }
                        },
                    )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the RESUMED check in onSuccess: a pending load is cancelled and any
        // current playback stopped once the screen is paused.
        TtsUpLoadManger.cancelLoad()
        TtsPlayerManager.getInstance().stop()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    companion object {
        const val DEFAULT_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?, translatorContent: String?, code: String) {
            if (context != null) {
                val intent = Intent(context, LandscapeScreenShowActivity::class.java)
                intent.putExtra("TranslatorContent", translatorContent)
                intent.putExtra("LanguageCode", code)
                context.startActivity(intent)
            }
        }

        /**
         * true restarts the centre animation from frame 0 and makes it visible. false stops it and
         * hides it with alpha 0, so it still keeps its place in the layout.
         */
        private fun setCenterAnimationPlaying(activity: LandscapeScreenShowActivity, boolean: Boolean) {
            activity.binding?.centerAnimation?.apply {
                if (boolean) {
                    progress = 0f
                    alpha = 1f
                    playAnimation()
                } else {
                    pauseAnimation()
                    cancelAnimation()
                    alpha = 0f
                }
            }
        }

        /**
         * true makes the bottom animation visible and plays it from its current frame, since
         * progress is not reset. false fades it to alpha 0 and pauses it, but leaves its
         * visibility unchanged.
         */
        private fun setBottomAnimationPlaying(activity: LandscapeScreenShowActivity, boolean: Boolean) {
            activity.binding?.bottomAnimation?.apply {
                if (boolean) {
                    visibility = View.VISIBLE
                    alpha = 1f
                    playAnimation()
                } else {
                    alpha = 0f
                    pauseAnimation()
                }
            }
        }
    }
}
