/*
 * Builds the headset translation settings screen. It wires buttons to music-stream volume, stored
 * toggles, font size, tips, history clearing and a navigation-bar spacer. Toggle states are read
 * from and written to HeadsetTranslateLanguageSp, and some changes are also posted to the
 * activity-scoped HeadsetTranslateViewModel so other screens react. ViewModel observers push
 * current index, stream volume and font size back into the views.
 */
package com.raltevo.simple.module.headset.setting.detail

import android.media.AudioManager
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetSettingsDetailSettingsLayoutBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.dialog.ConfirmDialog
import com.raltevo.simple.dialog.TipsDialog
import com.raltevo.simple.module.headset.HeadsetTranslateViewModel
import com.raltevo.simple.module.headset.audio.AudioManagerUtil
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.setDebouncingClick

class HeadsetSettingsDetailSettingsFragment :
    BaseBindingFragment<FragmentHeadsetSettingsDetailSettingsLayoutBinding>() {

    /**
     * Scoped to the host activity, so the fragment shares one instance with the activity and its
     * other fragments, and values posted here reach their observers.
     */
    private val viewModel by activityViewModels<HeadsetTranslateViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_headset_settings_detail_settings_layout

    override fun initView(view: View) {
        // Each click handler here is debounced by 500 ms, so quick repeated taps act once.
        binding?.c?.setDebouncingClick(500) { requireActivity().onBackPressed() }
        binding?.o?.setDebouncingClick(500) {
            // Raises the music stream by one system step and shows the system volume UI; the lower
            // button below mirrors this.
            AudioManagerUtil.audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI
            )
        }
        binding?.m?.setDebouncingClick(500) {
            AudioManagerUtil.audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI
            )
        }
        // The slider reports a fraction of the maximum, which is scaled to a stream step, e.g. 0.5
        // × max 15 = 7.5, truncated to 7, and capped at the maximum.
        binding?.n?.onProgressChangeListener = { progress ->
            val volume = (progress * AudioManagerUtil.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
            AudioManagerUtil.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volume.toInt().coerceAtMost(AudioManagerUtil.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                AudioManager.FLAG_SHOW_UI
            )
        }

        // 自动结束拾音
        binding?.a?.isSelected =
            HeadsetTranslateLanguageSp.instance.getBoolean("aissfyg_key_auto_end_pick_up_voice", true)
        binding?.a?.setDebouncingClick(500) {
            binding?.a?.isSelected = !binding?.a?.isSelected!!
            val data = binding?.a?.isSelected ?: false
            // Posts and saves only when the new state differs from the stored one; the default
            // true must match the default used when the view was initialised.
            if (data != HeadsetTranslateLanguageSp.instance.getBoolean("aissfyg_key_auto_end_pick_up_voice", true)) {
                viewModel.autoEndPickUpVoice.postValue(data)
                HeadsetTranslateLanguageSp.instance.putBoolean("aissfyg_key_auto_end_pick_up_voice", data)
            }
        }

        // 旋转顶部设备朝向
        binding?.i?.isSelected =
            HeadsetTranslateLanguageSp.instance.getBoolean("aissfyg_key_is_rotate_top_screen", false)
        // Same compare-then-post-and-save pattern as the auto-end toggle, with a default of false
        // for this key.
        binding?.i?.setDebouncingClick(500) {
            binding?.i?.isSelected = !binding?.i?.isSelected!!
            val data = binding?.i?.isSelected ?: false
            if (data != HeadsetTranslateLanguageSp.instance.getBoolean("aissfyg_key_is_rotate_top_screen", false)) {
                viewModel.rotateTopScreen.postValue(data)
                HeadsetTranslateLanguageSp.instance.putBoolean("aissfyg_key_is_rotate_top_screen", data)
            }
        }

        // 翻译后不自动播放
        binding?.k?.isSelected =
            HeadsetTranslateLanguageSp.instance.getBoolean("aissfyg_key_is_not_auto_play", false)
        binding?.k?.setDebouncingClick(500) {
            binding?.k?.isSelected = !binding?.k?.isSelected!!
            val data = binding?.k?.isSelected ?: false
            // Only persisted and never posted to the ViewModel, so readers must take it from the
            // preference.
            HeadsetTranslateLanguageSp.instance.putBoolean("aissfyg_key_is_not_auto_play", data)
        }

        // 小贴士
        binding?.b?.setDebouncingClick(500) {
            context?.also {
                TipsDialog(it, R.style.CustomDialog).show()
            }
        }

        // 字号大小控制
        binding?.f?.setDebouncingClick(500) {
            // Does nothing until the ViewModel holds a font size.
            val it = viewModel.fontSize.value ?: return@setDebouncingClick
            // Lowers by one but never below 14, e.g. 15 gives 14 and 14 stays 14; the clamped
            // value is what gets posted and saved.
            val faceSize = if (it - 1 < 14) 14 else it - 1
            viewModel.fontSize.postValue(faceSize)
            HeadsetTranslateLanguageSp.instance.putInt("aissfyg_key_font_size", faceSize)
        }

        binding?.g?.setDebouncingClick(500) {
            val it = viewModel.fontSize.value ?: return@setDebouncingClick
            // Raises by one with a ceiling of 22, e.g. 22 stays 22.
            val faceSize = if (it + 1 > 22) 22 else it + 1
            viewModel.fontSize.postValue(faceSize)
            HeadsetTranslateLanguageSp.instance.putInt("aissfyg_key_font_size", faceSize)
        }

        // 开启连接提示
        binding?.j?.isSelected =
            HeadsetTranslateLanguageSp.instance.getBoolean("aissfyg_key_is_open_connect_tip", false)
        binding?.j?.setDebouncingClick(500) {
            binding?.j?.isSelected = !binding?.j?.isSelected!!
            // Saves the new state on every click without comparing it to the stored value.
            HeadsetTranslateLanguageSp.instance.putBoolean(
                "aissfyg_key_is_open_connect_tip",
                binding?.j?.isSelected ?: false
            )
        }

        // 清空聊天记录
        binding?.d?.setDebouncingClick(500) {
            context?.also {
                val confirmDialog = ConfirmDialog(it) {
                    // Index 0 clears the history of all three modes, and 1 to 3 each clear one
                    // mode. Any other value, such as the -1 set in onDestroy, clears nothing.
                    when (viewModel.currentIndex.value) {
                        0 -> {
                            viewModel.clearHistoryModeTouch()
                            viewModel.clearHistoryModeOutput()
                            viewModel.clearHistoryModeFree()
                        }
                        1 -> viewModel.clearHistoryModeTouch()
                        2 -> viewModel.clearHistoryModeOutput()
                        3 -> viewModel.clearHistoryModeFree()
                    }
                }
                confirmDialog.setTitle(getString(R.string.headset_trans_settings_clear_dialog_title))
                confirmDialog.show()
            }
        }

        // 导航栏占位高度跟随系统导航栏
        binding?.l?.let { navigationBar ->
            ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { _, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Sizes the spacer to the system navigation bar's bottom inset, and returns the
                // insets unchanged so other views still receive them.
                navigationBar.layoutParams = navigationBar.layoutParams.apply { height = bottom }
                insets
            }
        }

        viewModel.langPair.observe(this) {

        }

        // View h is shown only when index 2 is current.
        viewModel.currentIndex.observe(this) {
            if (it == 2) {
                binding?.h?.visibility = View.VISIBLE
            } else {
                binding?.h?.visibility = View.GONE
            }
        }
        viewModel.streamVolume.observe(this) {
            // Converts the step back to a fraction, using float division so that 7 of 15 gives
            // about 0.47 instead of 0.
            binding?.n?.setProgress(((it.toFloat() / AudioManagerUtil.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))))
        }
        viewModel.fontSize.observe(this) {
            binding?.e?.text = it.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel outlives this fragment, so the index is reset to -1 and other observers
        // see that no mode is selected.
        viewModel.currentIndex.postValue(-1)
    }

}
