/*
 * Handles play taps on the phone-side list. A user who is not signed in is sent to login.
 * Otherwise TTS playback is stopped, and a different row previously marked as playing has its
 * flags cleared and is redrawn in its own adapter. This row becomes currentPlayBean with
 * isFromLeft false.
 */
package com.raltevo.simple.module.headset

import com.base.subscribe.UserManager
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.module.headset.adapter.HeadsetTransAdapter
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager
import com.raltevo.simple.service.AppUserManager

class TtsPlayClickListener(private val fragment: HeadsetTranslateModeOutputFragment) : HeadsetTransAdapter.OnPlayClickListener {
    override fun onPlayClick(position: Int, bean: HeadsetTransModeOutputHistoryBean) {
        if (!UserManager.isLogin()) {
            AppUserManager.doLogin(fragment.requireActivity())
            return
        }

        fragment.stopTtsPlayback()

        // Same rule as the headset side: pos -1 or the same row skips the reset.
        if (fragment.currentPlayBean.pos != -1 && fragment.currentPlayBean.pos != position) {
            fragment.currentPlayBean.data?.isPendPlay = false
            fragment.currentPlayBean.data?.isDowning = false
            fragment.currentPlayBean.data?.isPlaying = false

            if (fragment.currentPlayBean.isFromLeft) {
                fragment.headsetAdapter.notifyItemChanged(fragment.currentPlayBean.pos)
            } else {
                fragment.phoneAdapter.notifyItemChanged(fragment.currentPlayBean.pos)
            }
        }

        fragment.currentPlayBean = CurrentPlayBean(position, bean, false)

        // playTts runs only when enableSpeakerphone invokes this callback.
        BluetoothScoManager.enableSpeakerphone { fragment.playTts(bean, autoPlay = false, fromLeftSection = false) }
    }
}
