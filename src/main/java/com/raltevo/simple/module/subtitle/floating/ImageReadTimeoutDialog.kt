/*
 * A prompt view that inflates the shared prompt layout into itself and has no way to be shown
 * other than being added as a window. Its close and confirm buttons both remove it with
 * removeViewImmediate, which only works if it was added through WindowManager.
 */
package com.raltevo.simple.module.subtitle.floating

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import com.zenletia.ycfy.databinding.DialogCommonPromptLayoutBinding
import com.raltevo.simple.utils.setDefaultDebouncingClick

@SuppressLint("ViewConstructor")
class ImageReadTimeoutDialog(
    context: Context
) : FrameLayout(context) {

    init {
        val binding = DialogCommonPromptLayoutBinding.inflate(LayoutInflater.from(context), this)
        binding.close.setDefaultDebouncingClick {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeViewImmediate(this)
        }
        binding.confirm.setDefaultDebouncingClick {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeViewImmediate(this)
        }
    }
}
