package com.raltevo.simple.module.headset

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetConnectLayoutBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDebouncingClick
import android.content.Intent
import android.provider.Settings

/**
 * Screen for headset translation that shows the connection state held in the activity-scoped
 * HeadsetTranslateViewModel and opens one of three translate modes only when the network is up and
 * the headset is connected; otherwise it shows a toast or a disconnect warning dialog.
 */
class HeadsetConnectFragment : BaseBindingFragment<FragmentHeadsetConnectLayoutBinding>() {

    companion object {
        private const val ZERO = 0

        //蓝牙断开提示
        fun showDisconnectWarning(hf: HeadsetConnectFragment) {
            // Takes the fragment as a parameter so the mode click handlers can share it; if the
            // fragment has no context, nothing is shown.
            LogHelper.logVerbose(hf.tag)
            hf.context?.let {
                // The new dialog replaces the reference in warnDialog, which stays set until the
                // dismiss listener below clears it.
                hf.warnDialog = WarnDialog(it)
                hf.warnDialog?.show()
                hf.warnDialog?.showWarning(
                    hf.getString(R.string.headset_trans_bluetooth_disconnected_tips),
                    hf.getString(R.string.headset_trans_confirm)
                )
                hf.warnDialog?.setOnDismissListener { hf.warnDialog = null }
            }
        }
    }

    private val tag = "HeadsetConnectFragment"

    /**
     * Shared with the activity, so the settings and mode screens this fragment navigates to see
     * the same langPair and currentIndex.
     */
    internal val viewModel: HeadsetTranslateViewModel by activityViewModels()

    internal var warnDialog: WarnDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_headset_connect_layout
    }

    override fun initView(view: View) {
        // Each click listener ignores repeat clicks within 500 ms.
        mBinding?.ivHeadsetConnectClose?.setDebouncingClick(500L) {
            activity?.finish()
        }

        mBinding?.ivHeadsetConnectSetting?.setDebouncingClick(500L) {
            // postValue sets currentIndex asynchronously, so the settings screen may start before
            // the new value arrives.
            viewModel.currentIndex.postValue(ZERO)
            findNavController().navigate(R.id.headset_translate_settings_fragment)
        }
        mBinding?.tvHeadsetConnectDisconnected?.setDebouncingClick(500L) {
            //跳转打开系统蓝牙管理页面
            val intent = Intent()
            intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
            // The system Bluetooth settings page opens on top of the app, and if the fragment is
            // detached the click does nothing.
            context?.startActivity(intent)
        }
        mBinding?.llHeadsetConnectVipView?.setDebouncingClick(500L) {
            //点击VIP图标
            context?.let { VipLauncherManager.launch(it) }
        }
        //模式1
        mBinding?.clHeadsetTranslateMode1?.setDebouncingClick(500L) {
            //检查网络
            if (!NetworkUtils.isNetworkConnected(requireContext())) {
                // A failed network check shows the toast and stops, so the connection state is not
                // checked at all.
                ToastUtils.showToastRes(R.string.ts_net_error)
                return@setDebouncingClick
            }

            // A null langPair value or a false first element both count as disconnected and lead
            // to the warning dialog, the same as in the other two mode handlers.
            if (viewModel.langPair.value?.first == true) {
                findNavController().navigate(R.id.headset_translate_mode_touch_fragment)
            } else
                showDisconnectWarning(this)

        }
        //模式2
        mBinding?.clHeadsetTranslateMode2?.setDebouncingClick(500L) {
            //检查网络
            if (!NetworkUtils.isNetworkConnected(requireContext())) {
                ToastUtils.showToastRes(R.string.ts_net_error)
                return@setDebouncingClick
            }

            if (viewModel.langPair.value?.first == true) {
                findNavController().navigate(R.id.headset_translate_mode_output_fragment)
            } else
                showDisconnectWarning(this)
        }
        //模式3
        mBinding?.clHeadsetTranslateMode3?.setDebouncingClick(500L) {
            //检查网络
            if (!NetworkUtils.isNetworkConnected(requireContext())) {
                ToastUtils.showToastRes(R.string.ts_net_error)
                return@setDebouncingClick
            }

            if (viewModel.langPair.value?.first == true) {
                findNavController().navigate(R.id.headset_translate_mode_free_fragment)
            } else
                showDisconnectWarning(this)
        }



        mBinding?.statusBarView?.let {
            // The status bar placeholder takes the top system bar inset as its height, and the
            // insets are returned unchanged so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                //状态栏占位高度与系统栏一致
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                it.layoutParams?.let { params ->
                    params.height = top
                    it.layoutParams = params
                }
                insets
            }
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // replays the current langPair when the view is created again.
        viewModel.langPair.observe(viewLifecycleOwner) { pair ->

            val deviceName = pair.second
            if (pair.first) {
                mBinding?.tvHeadsetConnectName?.text =
                    if (deviceName?.name.isNullOrEmpty())
                        getString(R.string.headset_translate_device_name_default)
                    else
                        deviceName?.name ?: getString(R.string.headset_translate_device_name_default)

                mBinding?.tvHeadsetConnectDisconnected?.visibility = View.GONE

                //VIP会员显示VIP标识
                if (AppUserManager.isUserVip()) {
                    mBinding?.ivHeadsetConnectVipBadge?.visibility = View.VISIBLE
                } else {
                    mBinding?.llHeadsetConnectVipView?.visibility = View.VISIBLE
                }

            } else {
                // Disconnected: shows the disconnected title and the link to Bluetooth settings,
                // and hides both VIP views.
                mBinding?.tvHeadsetConnectName?.text =
                    getString(R.string.headset_translate_disconnected_title)
                mBinding?.tvHeadsetConnectDisconnected?.visibility = View.VISIBLE
                mBinding?.ivHeadsetConnectVipBadge?.visibility = View.GONE
                mBinding?.llHeadsetConnectVipView?.visibility = View.GONE
            }
        }
    }
}
