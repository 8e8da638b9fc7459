/*
 * Runs the settings screen for notification bar translation: a pager of guide pages with tabs, a
 * back button, and a switch that turns a persistent notification on or off. A tap stores the
 * user's choice through the view model, while the view model's enabled StateFlow decides what is
 * shown. onResume rebuilds that flow from the stored choice and whether notifications are allowed,
 * so coming back from a permission request brings the switch up to date. A collector that runs
 * while the screen is STARTED posts the ongoing notification when the value is true and cancels it
 * when false.
 */
package com.raltevo.simple.module.notificationbar

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityNotificationBarSettingBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.NotificationSystemUtils
import com.raltevo.simple.utils.setDefaultDebouncingClick
import kotlinx.coroutines.launch

class NotificationBarSettingActivity : BaseBindingActivity<ActivityNotificationBarSettingBinding>(
    layoutId = R.layout.activity_notification_bar_setting
) {

    /**
     * Built by a direct constructor call, not a ViewModelProvider, so it belongs to this activity
     * object alone and starts with enabled false until onResume pushes a value.
     */
    private val settingViewModel: NotificationBarTranslationSettingViewModel by lazy {
        NotificationBarTranslationSettingViewModel()
    }

    companion object {
        /**
         * The same id is used to find, post and cancel the notification, so all three steps must
         * agree on it.
         */
        private const val NOTIFICATION_ID = 1001
        /**
         * Passed both to the channel created on Android O and later and to the notification
         * builder, so the two must match.
         */
        private const val CHANNEL_ID = "notification_bar_channel"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.root?.let {
            // Pads the root by the system bar insets so content sits clear of the status and
            // navigation bars, and returns the insets unconsumed for child views.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        binding?.apply {
            back.setDefaultDebouncingClick {
                finish()
            }
            val adapter = NotificationBarTranslationGuideAdapter(this@NotificationBarSettingActivity)
            viewPager.adapter = adapter
            // The empty configure lambda gives each tab no text or icon.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        }

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and stops below it, so the
            // notification logic runs again with the current value on every return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                settingViewModel.enabled.collect { isEnabled ->
                    binding?.apply {
                        notificationBarTranslationSwitch.isSelected = isEnabled
                        // Set again on each emission; it reads isSelected, which the line above
                        // just set from the flow, so a tap computes the opposite of what is shown.
                        notificationBarTranslationSwitch.setDefaultDebouncingClick {
                            val isChecked = notificationBarTranslationSwitch.isSelected.not()
                            // The choice is stored before the permission is known, so a later
                            // onResume can turn the feature on once the user allows notifications.
                            settingViewModel.setEnabled(isChecked)
                            if (isChecked) {
                                val areNotificationsEnabled =
                                    NotificationManagerCompat.from(this@NotificationBarSettingActivity)
                                        .areNotificationsEnabled()
                                // With notifications allowed the flow changes at once; otherwise
                                // it is left alone and onResume, after the permission screen,
                                // combines the stored choice with the permission.
                                if (areNotificationsEnabled) {
                                    settingViewModel.updateEnabledState(isChecked)
                                    return@setDefaultDebouncingClick
                                }
                                NotificationSystemUtils.requestNotificationPermission(this@NotificationBarSettingActivity)
                            } else {
                                // Turning off needs no permission, so the flow goes false at once
                                // and the else branch below cancels the notification.
                                settingViewModel.updateEnabledState(isChecked)
                            }
                        }
                        if (isEnabled) {
                            // 检查并创建通知
                            val notificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            // Scans posted notifications so a true value that arrives while the
                            // notification is already showing does not build and post it again.
                            var hasNotify = false
                            // 检查当前通知栏是否已有我们的通知
                            notificationManager.activeNotifications.forEach {
                                if (it.id == NOTIFICATION_ID) {
                                    hasNotify = true
                                    return@forEach
                                }
                            }
                            // Leaves the handling of this value only; the collector keeps
                            // receiving later values.
                            if (hasNotify) return@collect
                            // 创建通知渠道
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val channel = NotificationChannel(
                                    CHANNEL_ID,
                                    "Notification Bar Translation",
                                    NotificationManager.IMPORTANCE_LOW
                                )
                                channel.setShowBadge(false)
                                channel.enableLights(false)
                                channel.enableVibration(false)
                                notificationManager.createNotificationChannel(channel)
                            }
                            // The custom layout gets one click target of its own, the settings
                            // icon; taps elsewhere fall to the content intent.
                            val notificationLayout =
                                RemoteViews(packageName, R.layout.notification_bar_translation)
                            val intent =
                                Intent(
                                    this@NotificationBarSettingActivity,
                                    NotificationBarTranslateActivity::class.java
                                )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Request codes 0 and 1 keep the two PendingIntents apart;
                            // FLAG_IMMUTABLE is required from Android 12, and FLAG_UPDATE_CURRENT
                            // refreshes the extras of an existing matching one.
                            val pendingIntent =
                                PendingIntent.getActivity(
                                    this@NotificationBarSettingActivity,
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            val intent1 =
                                Intent(
                                    this@NotificationBarSettingActivity,
                                    NotificationBarSettingActivity::class.java
                                )
                            val pendingIntentSetting =
                                PendingIntent.getActivity(
                                    this@NotificationBarSettingActivity,
                                    1,
                                    intent1,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            notificationLayout.setOnClickPendingIntent(
                                R.id.notification_bar_translation_setting_icon,
                                pendingIntentSetting
                            )
                            // Title and text are null because the custom view supplies all of the
                            // content.
                            val notification =
                                NotificationCompat.Builder(
                                    this@NotificationBarSettingActivity,
                                    CHANNEL_ID
                                )
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setCustomContentView(notificationLayout)
                                    .setOngoing(true)  // 设置为持续通知，不会被滑动删除
                                    .setShowWhen(false)  // 不显示时间戳
                                    .setContentText(null)
                                    .setContentTitle(null)
                                    .setContentIntent(pendingIntent)  // 设置点击通知后的跳转页面
                                    .build()
                            notificationManager.notify(NOTIFICATION_ID, notification)
                        } else {
                            // 取消通知
                            val notificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            // Cancelling an id that is not posted does nothing, so this can run on
                            // every false value.
                            notificationManager.cancel(NOTIFICATION_ID)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onStart, so the collector is already active; for example, a stored true with
        // notifications blocked gives false and the notification is cancelled.
        settingViewModel.updateEnabledState(settingViewModel.getLastPermissionState(this))
    }
}
