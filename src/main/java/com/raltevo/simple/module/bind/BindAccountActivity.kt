/*
 * Activity that stores the "fromSource" intent extra and attaches BindAccountClickListener to both
 * text views. It passes 0 for tvToBind and 1 for tvBindCancel, so one listener class serves both
 * buttons.
 */
package com.raltevo.simple.module.bind

import android.os.Bundle
import app.module.bind.BindAccountClickListener
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityBindAccountBinding
import com.raltevo.simple.base.BaseBindingActivity

@Deprecated("v1.0.4 不再使用")
class BindAccountActivity : BaseBindingActivity<ActivityBindAccountBinding>(R.layout.activity_bind_account) {
    companion object {
        const val INITIAL_STATE = 0
    }

    private var fromSource: String? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // Read here so finish() can branch on it; it stays null when the extra is absent.
        fromSource = intent.getStringExtra("fromSource")

        binding?.tvToBind?.setOnClickListener(BindAccountClickListener(this, 0))

        binding?.tvBindCancel?.setOnClickListener(BindAccountClickListener(this, 1))
    }

    override fun finish() {
        if (fromSource == "home_banner" || fromSource == "home_crown" || fromSource == "text_translator") {
        } else if (fromSource == "splash") {
        }
        super.finish()
    }
}
