/*
 * Click handler that opens NotificationBarSettingActivity from the fragment's context, doing
 * nothing when the fragment is detached.
 */
package com.raltevo.simple.module.text

import android.app.Activity
import android.content.Intent
import android.view.View
import com.raltevo.simple.module.notificationbar.NotificationBarSettingActivity

/**
 * 通知栏快速翻译
 */
internal class NotificationBarClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.context?.let { context ->
            val intent = Intent(context, NotificationBarSettingActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
