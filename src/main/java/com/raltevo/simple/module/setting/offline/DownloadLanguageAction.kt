/*
 * A no-argument callable that starts the offline model download for one language through the
 * activity's view model, or shows a short toast if the network check fails.
 */
package com.raltevo.simple.module.setting.offline

import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils

internal class DownloadLanguageAction(
    private val activity: OfflineLanguageManageActivity,
    private val language: Language
) : () -> Unit {


    override fun invoke() {

        if (NetworkUtils.isNetworkOk(activity)) {

            activity.viewModel.downloadOfflineMode(language)

        } else ToastUtils.showShortToast(R.string.app_ts_offline_download_net_error)
    }
}
