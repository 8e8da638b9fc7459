/*
 * Dialog with two permission steps, overlay drawing first and accessibility second, whose button
 * sends the user to whichever step is still missing. onCreate binds the layout, paints the step
 * state and wires the button. refreshPermissionState can be called again after the user returns
 * from settings, and it dismisses the dialog once both permissions are granted. show returns
 * without showing when the owning activity is finishing or destroyed, and it swallows a bad-token
 * error.
 */
package com.raltevo.simple.module.screen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogScreenInfoLayoutBinding
import com.raltevo.simple.service.accessibility.isAccessibilitySettingsOn
import com.raltevo.simple.utils.setDebouncingClick

class ScreenInfoDialog(
    ctx: ScreenTranslationActivity,
    private val gotoFloatPage: () -> Unit,
    private val gotoAccessiblePag: () -> Unit,
) : Dialog(ctx, R.style.CustomDialog) {

    /**
     * Kept as a Context for the overlay checks and for the Activity test in show.
     */
    private val ctx: Context = ctx

    private var binding: DialogScreenInfoLayoutBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_screen_info_layout, null)
        // If bind yields null, the raw view is shown, and refreshPermissionState and the button
        // wiring do nothing.
        binding = DataBindingUtil.bind(view)
        setContentView(binding?.root ?: view)
        refreshPermissionState()
        binding?.run {
            // Overlay permission decides the target: without it the overlay page opens, and with
            // it the accessibility page opens.
            btnGet.setDebouncingClick {
                if (Settings.canDrawOverlays(ctx)) {
                    gotoAccessiblePag.invoke()
                } else {
                    gotoFloatPage.invoke()
                }
            }
        }
    }

    /**
     * Does nothing until onCreate has set binding. Example: with overlay granted and accessibility
     * off, step one shows the finished icon and step two the in-progress icon, and the dialog
     * stays open.
     */
    fun refreshPermissionState() {
        binding?.let { currentBinding ->
            val canDrawOverlay = Settings.canDrawOverlays(ctx)
            with(currentBinding) {
                if (canDrawOverlay) {
                    imgStatusOne.setImageResource(R.drawable.app_icon_screen_finish_img)
                    containerOne.isSelected = false
                    if (context.isAccessibilitySettingsOn()) {
                        imgStatusTwo.setImageResource(R.drawable.app_icon_screen_finish_img)
                        containerTwo.isSelected = true
                        // Both permissions are on, so the dialog closes itself.
                        dismiss()
                    } else {
                        imgStatusTwo.setImageResource(R.drawable.app_icon_two_two_img)
                        containerTwo.isSelected = true
                    }
                } else {
                    imgStatusOne.setImageResource(R.drawable.app_icon_one_img)
                    containerOne.isSelected = true
                    if (context.isAccessibilitySettingsOn() && Settings.canDrawOverlays(ctx)) {
                        imgStatusTwo.setImageResource(R.drawable.app_icon_screen_finish_img)
                        containerTwo.isSelected = true
                        dismiss()
                    } else {
                        imgStatusTwo.setImageResource(R.drawable.app_icon_two_1_img)
                        containerTwo.isSelected = false
                    }
                }
            }
        }
    }

    override fun show() {
        if (ctx is Activity) {
            val activity = ctx as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        // The window token can be invalid even when the activity checks pass, so a
        // BadTokenException makes show do nothing.
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }


}
