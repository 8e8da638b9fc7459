/*
 * Handles play taps on the headset-side list. A user who is not signed in is sent to login and
 * nothing plays. Otherwise any TTS playback is stopped, and the row previously marked as playing
 * has its flags cleared and is redrawn. This row then becomes the fragment's currentPlayBean with
 * isFromLeft true, the audio mode is reset, and playback starts.
 */
package com.raltevo.simple.module.headset

import com.base.subscribe.UserManager
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.module.headset.adapter.HeadsetTransAdapter
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager
import com.raltevo.simple.service.AppUserManager

class LoginGatedPlayClickListener(private val fragment: HeadsetTranslateModeOutputFragment) : HeadsetTransAdapter.OnPlayClickListener {
    override fun onPlayClick(position: Int, bean: HeadsetTransModeOutputHistoryBean) {
        if (!UserManager.isLogin()) {
            AppUserManager.doLogin(fragment.requireActivity())
            return
        }

        fragment.stopTtsPlayback()

        // A pos of -1 means no row is tracked, and tapping the tracked row again skips the reset;
        // e.g. tracked pos 3, tap pos 5: row 3 is cleared and redrawn.
        if (fragment.currentPlayBean.pos != -1 && fragment.currentPlayBean.pos != position) {
            fragment.currentPlayBean.data?.isPendPlay = false
            fragment.currentPlayBean.data?.isDowning = false
            fragment.currentPlayBean.data?.isPlaying = false

            // isFromLeft picks the adapter holding the old row, which can be the phone list even
            // though this tap came from the headset list.
            if (fragment.currentPlayBean.isFromLeft) {
                fragment.headsetAdapter.notifyItemChanged(fragment.currentPlayBean.pos)
            } else {
                fragment.phoneAdapter.notifyItemChanged(fragment.currentPlayBean.pos)
            }
        }

        fragment.currentPlayBean = CurrentPlayBean(position, bean, true)
        // Unlike the phone-side listener, this plays right after resetting the audio mode instead
        // of waiting on the speakerphone callback.
        BluetoothScoManager.resetAudioMode()
        fragment.playTts(bean, autoPlay = false, fromLeftSection = true)
    }
}
