/*
 * Handles taps on rows of the offline-language list, branching on the tapped Language's offline
 * model state. A not-downloaded language opens a download confirmation dialog for VIP users, and
 * non-VIP users are sent to the VIP launcher instead. A downloaded language opens a delete
 * confirmation dialog. The dialogs receive DownloadLanguageAction or DeleteLanguageAction bound to
 * the activity and the language.
 */
package com.raltevo.simple.module.setting.offline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.OfflineLanguageDialog
import com.raltevo.simple.lib.adapter.itembinder2.ItemViewHolder
import com.raltevo.simple.lib.adapter.itembinder2.OnItemListener
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState
import com.raltevo.simple.service.AppUserManager

class OfflineLanguageClickListener(private val activity: OfflineLanguageManageActivity) : OnItemListener<Language> {

    override fun onItemBind(holder: ItemViewHolder) {

    }

    override fun onItemClick(view: View, holder: ItemViewHolder, data: Any) {
        // Both guards return silently: a holder without an item, or one no longer bound to an
        // adapter position (NO_POSITION), ignores the click.
        val position = holder.bindingAdapterPosition
        val language = holder.getItem() as Language? ?: return
        if (position == RecyclerView.NO_POSITION) return
        // Only NOT_DOWNLOAD and DOWNLOADED respond; a click in any other state does nothing.
        when (language.offlineModelState) {
            //下载
            ModelState.NOT_DOWNLOAD -> {
                // Only downloading is gated on VIP status; a non-VIP tap opens the VIP launcher
                // and shows no dialog.
                if (AppUserManager.isUserVip()) {
                    OfflineLanguageDialog(
                        activity,
                        activity.getString(R.string.app_ts_offline_download_language),
                        activity.getString(R.string.app_ts_offline_language_size, language.name),
                        activity.getString(R.string.ts_translator_cancel),
                        activity.getString(R.string.app_ts_offline_download_language_confirm),
                        DownloadLanguageAction(activity, language)
                    ).show()
                } else {
                    VipLauncherManager.launch(activity)
                }
            }
            //删除
            ModelState.DOWNLOADED -> {
                // Deletion has no VIP check, so a downloaded model can be removed regardless of
                // VIP status.
                OfflineLanguageDialog(
                    activity,
                    activity.getString(R.string.app_ts_offline_detele_language),
                    activity.getString(R.string.app_ts_offline_language_size, language.name),
                    activity.getString(R.string.ts_translator_cancel),
                    activity.getString(R.string.ts_confirm),
                    DeleteLanguageAction(activity, language)
                ).show()
            }

            else -> {}
        }

    }
}
