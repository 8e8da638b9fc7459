/*
 * Plays an intro video from the app's internal files directory in a VideoView with an attached
 * MediaController, and a debounced back button closes the screen. Playback is started by a post on
 * the scroll view, so it runs after the current layout pass. The VideoView field is set in
 * initViews, and onPause and onDestroy rely on it already being assigned. onPause pauses the video
 * and onDestroy stops it.
 */
package com.raltevo.simple.module.headset.setting.detail

import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.a_2
import camera.word.media.SpeakerCompletionListener
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityHeadsetSettingsUseDescLayoutBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.setDebouncingClick
import java.io.File

class HeadsetSettingsDetailUseDescActivity :
    BaseBindingActivity<ActivityHeadsetSettingsUseDescLayoutBinding>(R.layout.activity_headset_settings_use_desc_layout) {

    private val TAG = "HeadsetSettingsDetailUseDescActivity"
    /**
     * The video is looked up by this name directly under filesDir. If it is missing, no video path
     * is set.
     */
    private val videoFileName = "headset_trans_intro.mp4"
    /**
     * Assigned in initViews. onPause and onDestroy use it without a check, so initViews must run
     * before them.
     */
    lateinit var videoView: VideoView

    override fun initViews(savedInstanceState: Bundle?) {
        val rootLayout: View? = binding?.viewStatus
        rootLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, a_2(13, it))
        }
        videoView = findViewById(R.id.videoView)
        binding?.back?.let {
            setDebouncingClick(500L, it) {
                finish()
            }
        }
        // 添加控制条
        val mediaController = MediaController(this)
        // Anchoring to the VideoView places the control bar over the video rather than over the
        // whole window.
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)

        val file = File(filesDir, videoFileName)
        // The path and the completion listener are set only when the file exists. Otherwise
        // start() below runs with no source set.
        if (file.exists()) {
            file.absolutePath
            LogHelper.logVerbose(TAG)
            videoView.setVideoPath(file.absolutePath)
            videoView.setOnCompletionListener(SpeakerCompletionListener(this, 1))
        } else {
            LogHelper.logVerbose(TAG)
        }
        // Starts the intro once laid out; SpeakerCompletionListener starts it again when it ends.
        binding?.scroll?.post { videoView.start() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // stopPlayback releases the player when the screen is destroyed, not when it is paused, so
        // a paused video keeps its position.
        videoView.stopPlayback()
    }
}
