/*
 * Dispatches clicks on the settings screen by an action code fixed at construction, and saves
 * toggled preferences through the Sp helpers. Codes 0–3 handle notification status, the auto-play
 * toggle, the about page and the multi-product screen. Any other code toggles the personal
 * recommendation flag.
 */
package app.setting.listener

import android.content.Intent
import android.view.View
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.sp.AudioControlSp
import com.raltevo.simple.sp.MsgNotifySp
import com.raltevo.simple.sp.PersonalRecremendSp

class SettingClickListener(
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) = when (action) {
        0 -> openNotificationSetting()
        1 -> toggleAutoTts()
        2 -> openAbout()
        3 -> gotoMulTemplate()
        else -> toggleIsOpenRecremend()
    }

    private fun gotoMulTemplate() {
        SubMultiProductsActivity.start(activity)
    }

    private fun toggleIsOpenRecremend() {
        // Flips pushEnabled, then saves the flipped value under KEY_PERSONSL_RECREMEND, so the
        // stored flag matches the screen.
        activity.viewModel?.pushEnabled?.value =
            !activity.viewModel?.pushEnabled?.value!!
        PersonalRecremendSp.putBoolean2(
            "KEY_PERSONSL_RECREMEND",
            activity.viewModel?.pushEnabled?.value!!
        )
    }

    private fun openNotificationSetting() {
        val isEnabled = MsgNotifySp.getBoolean2(
            "key_is_notification_open",
            true
        )
        // The stored flag defaults to true, so with nothing saved unreadCount becomes 0. A saved
        // false gives 1.
        activity.viewModel.unreadCount.value = if (!isEnabled) 1 else 0
    }

    private fun toggleAutoTts() {
        val binding = activity.binding
        // The view's selected state is flipped first, then read back and saved. If binding is
        // null, nothing flips and false is saved.
        binding?.ivAutoPlay?.let { it.isSelected = !(it.isSelected ?: true) }
        AudioControlSp.instance.putBoolean2("key_is_auto_play", binding?.ivAutoPlay?.isSelected ?: false)
    }

    private fun openAbout() {
        activity.startActivity(Intent(activity, AboutUsActivity::class.java))
    }
}
