/*
 * Shows a source text and a target text from a TranslateShowBean carried in the launching intent,
 * and wires a window-insets listener plus four button listeners that each receive this activity
 * and the code 5.
 */
package com.raltevo.simple.module

import androidx.core.view.ViewCompat
import base.BaseActivity
import com.base.subscribe.helper.ClickHelperListener
import com.base.subscribe.module.product.ProductClickListener
import com.base.subscribe.module.product.PurchaseWindowInsetsListener
import com.raltevo.simple.R
import com.raltevo.simple.bean.TranslateShowBean
import databinding.EditResultBinding
import handler.ShareClickListener
import listener.ViewClickListener

class EditResultActivity : BaseActivity<EditResultBinding>(R.layout.edit_result) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Read once on first access and cached after that; it stays null when the intent has no
     * "extra_name" extra, which leaves both text views blank.
     */
    val bean: TranslateShowBean? by lazy {
        intent.getParcelableExtra<TranslateShowBean>("extra_name")
    }

    override fun initViews() {
        binding?.contentView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, ProductClickListener(it, 1))
        }
        binding?.sourceText?.text = bean?.source
        binding?.targetText?.text = bean?.target

        binding?.backButton?.setOnClickListener(PurchaseWindowInsetsListener(this, 5))
        binding?.playButton?.setOnClickListener(ViewClickListener(this, 5))
        binding?.copyButton?.setOnClickListener(ClickHelperListener(this, 5))
        binding?.shareButton?.setOnClickListener(
            ShareClickListener(
                this,
                5
            )
        )
    }

}
