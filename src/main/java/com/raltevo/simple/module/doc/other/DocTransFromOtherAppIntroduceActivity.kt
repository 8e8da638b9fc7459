/*
 * Shows three instruction steps for translating documents sent from other apps, colours the
 * bracketed part of each step string with color_2782FF, and closes when the back icon is tapped.
 */
package com.raltevo.simple.module.doc.other

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.core.view.ViewCompat
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityDocTransFromOtherAppIntroduceBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.setDebouncingClick

/**
 * 作用：文档翻译 - 来自其他应用介绍界面
 */
class DocTransFromOtherAppIntroduceActivity : BaseBindingActivity<ActivityDocTransFromOtherAppIntroduceBinding>(
    R.layout.activity_doc_trans_from_other_app_introduce
) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each step repeats the same routine: read the string resource, find the first 【 and the first
     * 】, and wrap that range of a SpannableString in a foreground colour span before setting it on
     * the matching TextView.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        binding?.statusBar?.let { ViewCompat.setOnApplyWindowInsetsListener(it, a_2(it, 19)) }

        // 高亮【】括起来的部分
        var index1 = getString(R.string.doc_translate_doc_other_introduce_step_1).indexOf("【")
        var tIndex2 = getString(R.string.doc_translate_doc_other_introduce_step_1).indexOf("】")
        val spannableString1 = SpannableString(getString(R.string.doc_translate_doc_other_introduce_step_1))
        val foregroundColorSpan1 = ForegroundColorSpan(getColor(R.color.color_2782FF))
        // The end index is tIndex2 + 1 because span ends are exclusive, so the closing bracket is
        // coloured too; for "ab【cd】" the brackets sit at 2 and 5, giving a span from 2 to 6. Both
        // brackets must be present, with 【 first.
        spannableString1.setSpan(foregroundColorSpan1, index1, tIndex2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // binding is nullable, so when it is absent the text is simply not set.
        binding?.tvStep1?.text = spannableString1

        index1 = getString(R.string.doc_translate_doc_other_introduce_step_2).indexOf("【")
        tIndex2 = getString(R.string.doc_translate_doc_other_introduce_step_2).indexOf("】")
        val spannableString2 = SpannableString(getString(R.string.doc_translate_doc_other_introduce_step_2))
        val foregroundColorSpan2 = ForegroundColorSpan(getColor(R.color.color_2782FF))
        spannableString2.setSpan(foregroundColorSpan2, index1, tIndex2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvStep2?.text = spannableString2

        index1 = getString(R.string.doc_translate_doc_other_introduce_step_3).indexOf("【")
        tIndex2 = getString(R.string.doc_translate_doc_other_introduce_step_3).indexOf("】")
        val spannableString3 = SpannableString(getString(R.string.doc_translate_doc_other_introduce_step_3))
        val foregroundColorSpan3 = ForegroundColorSpan(getColor(R.color.color_2782FF))
        spannableString3.setSpan(foregroundColorSpan3, index1, tIndex2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvStep3?.text = spannableString3

        binding?.ivBack?.setDebouncingClick(500L) {
            finish()
        }
    }
}
