/*
 * Builds a settings screen for a headset that routes taps to other screens and reflects the
 * current connection state. Each tap target is wired through setDebouncingClick: going back,
 * opening the system Bluetooth settings, launching a usage description activity, navigating to a
 * detail settings destination, and copying the shown device address. A placeholder view is resized
 * from window insets. The observer on the activity-scoped view model's langPair swaps between
 * connected and disconnected layouts. That observer also writes the text the copy action later
 * reads.
 */
package com.raltevo.simple.module.headset.setting

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetSettingsLayoutBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.module.headset.HeadsetTranslateViewModel
import com.raltevo.simple.module.headset.setting.detail.HeadsetSettingsDetailUseDescActivity
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDebouncingClick

class HeadsetSettingsFragment :
    BaseBindingFragment<FragmentHeadsetSettingsLayoutBinding>() {

    /**
     * activityViewModels shares one instance with the hosting activity, so langPair and
     * hasPendingState are the same objects other screens of that activity see.
     */
    private val viewModel by activityViewModels<HeadsetTranslateViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_headset_settings_layout
    }

    /**
     * binding?.x?.let skips wiring a handler when the binding or that view is null.
     */
    override fun initView(view: View) {
        binding?.a?.let {
            setDebouncingClick(DEFAULT_DELAY, it) {
                requireActivity().onBackPressed()
            }
        }
        binding?.e?.let {
            setDebouncingClick(DEFAULT_DELAY, it) {
                context?.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
        }
        binding?.h?.let {
            setDebouncingClick(DEFAULT_DELAY, it) {
                val context = requireContext()
                context.startActivity(Intent(context, HeadsetSettingsDetailUseDescActivity::class.java))
            }
        }
        binding?.g?.let {
            setDebouncingClick(DEFAULT_DELAY, it) {
                findNavController().navigate(R.id.headset_translate_settings_detail_settings_fragment)
            }
        }
        binding?.c?.let {
            setDebouncingClick(DEFAULT_DELAY, it) {
                // This text is whatever the langPair observer last wrote into b, so copying only
                // does anything after a connected update.
                val deviceAddress = binding?.b?.text.toString()
                if (deviceAddress.isNotEmpty()) {
                    ClipboardUtils.copyText(ApplicationUtils.getContext(), deviceAddress)
                    ToastUtils.showToastRes(R.string.ts_copy_success)
                }
            }
        }
        binding?.i?.let { statusBarView ->
            // Sizes the placeholder view to the status bar height
            ViewCompat.setOnApplyWindowInsetsListener(statusBarView) { _, insets ->
                statusBarView.updateLayoutParams {
                    height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                }
                // The insets are passed on unchanged rather than consumed.
                insets
            }
        }
        viewModel.langPair.observe(this) {
            val isConnect = it.first
            val device = it.second
            // Both parts must hold: a pair of (true, null) still takes the disconnected branch.
            if (isConnect && device != null) {
                binding?.f?.text = device.name
                binding?.e?.visibility = View.GONE
                binding?.d?.visibility = View.VISIBLE
                binding?.b?.text = device.address
                binding?.b?.visibility = View.VISIBLE
                binding?.c?.visibility = View.VISIBLE
            } else {
                binding?.f?.text =
                    getString(R.string.headset_trans_settings_detail_device_address_disconnected)
                binding?.d?.visibility = View.GONE
                binding?.e?.visibility = View.VISIBLE
                // Clearing b means a later copy tap finds empty text and does nothing, instead of
                // copying the previous device's address.
                binding?.b?.text = ""
                binding?.b?.visibility = View.GONE
                binding?.c?.visibility = View.GONE
            }
        }
        viewModel.hasPendingState = true
    }

    companion object {

        /**
         * Debounce interval given to all five setDebouncingClick calls above.
         */
        private const val DEFAULT_DELAY = 500L
    }
}
