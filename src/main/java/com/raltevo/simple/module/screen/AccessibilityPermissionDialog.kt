/*
 * Shows a centred system-overlay prompt asking the user to grant accessibility permission. The
 * constructor inflates the shared prompt layout into this FrameLayout and sets its texts.
 * showAsWindow adds the frame to the WindowManager. Either button removes the frame again, and
 * confirm then opens the accessibility settings for AccessibilityApi.serviceClass.
 */
package com.raltevo.simple.module.screen

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogCommonPromptLayoutBinding
import com.raltevo.simple.service.accessibility.AccessibilityApi
import com.raltevo.simple.service.accessibility.core.utils.openAccessibilitySettings
import com.raltevo.simple.utils.setDefaultDebouncingClick

class AccessibilityPermissionDialog(context: Context) : FrameLayout(context) {

    init {
        // Inflating with this as root makes the layout a child of this FrameLayout, so the frame
        // itself is the view that gets added to and removed from the window.
        val binding = DialogCommonPromptLayoutBinding.inflate(LayoutInflater.from(context), this)
        binding.content.setText(R.string.app_str_need_accessibility_permission_content)
        val text = R.string.app_str_need_accessibility_permission_confirm
        binding.confirm.setText(text)
        binding.close.setDefaultDebouncingClick {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(this)
        }
        binding.confirm.setDefaultDebouncingClick {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(this)
            openAccessibilitySettings(context, AccessibilityApi.serviceClass)
        }
    }

    fun showAsWindow() {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.addView(this, WindowManager.LayoutParams().apply {
            // Width is 80 percent of the screen width, e.g. 1080 px gives 864 px, while height
            // follows the content.
            width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Apps must use TYPE_APPLICATION_OVERLAY from Android O on; either type needs the
            // draw-over-other-apps permission.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            // FLAG_DIM_BEHIND with dimAmount 0.6 darkens everything behind the dialog.
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dimAmount = 0.6f
            format = PixelFormat.RGBA_8888
            gravity = Gravity.CENTER
        })
    }
}
