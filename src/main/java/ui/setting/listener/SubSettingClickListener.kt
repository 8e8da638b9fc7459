/*
 * Routes a click on a settings screen to one of three behaviours, chosen by the action given at
 * construction: opening AboutUsActivity, closing the hosting activity, or toggling notifications
 * through the activity's view model.
 */
package ui.setting.listener

import android.content.Intent
import android.view.View
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.subsetting.SettingViewModel
import com.raltevo.simple.module.setting.subsetting.SubSettingActivity
import com.raltevo.simple.sp.MsgNotifySp

class SubSettingClickListener(
    val activity: SubSettingActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.startActivity(Intent(activity, AboutUsActivity::class.java))
            }
            1 -> {
                activity.finish()
            }
            else -> {
                // The stored flag defaults to true, so when nothing is saved the request writes 0
                // to state.
                val isOpen = MsgNotifySp.instance.getBoolean("key_is_notification_open", true)
                val viewModel: SettingViewModel? = activity.viewModel
                // Ask for the opposite of the current notification state
                viewModel?.state?.value = if (!isOpen) 1 else 0
            }
        }
    }
}
