/*
 * Shows a full-width, non-cancelable member notice dialog for one product, styled from a style
 * resource and ending with a protocol notice. onCreate reads colors, drawables and protocol names
 * from the style's ProtocolDialogTheme attributes into fields, applies them to the views, then
 * wires the buttons. For subscription products with a nonzero subscribe price, the notice is built
 * inside the PaySdkManager.getAutoSubPrice callback from two formatted prices and two colored
 * protocol names. Otherwise one bracketed service protocol becomes a ProtocolLinkSpan.
 */
package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.WindowManager

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import app.sub.PhoneLoginConfig
import app.sub.ProtocolLinkSpan

import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

class MemberNoticeDialog(
    context: Context,
    val product: ProductEntity,
    val onBtnClick: (() -> Unit)?
) : Dialog(context, R.style.SubDialogStyle) {

    /**
     * Inflated on first access, which in normal use is the setContentView call in onCreate.
     */
    val viewBinding: PhoneLoginConfig by lazy { PhoneLoginConfig.inflate(layoutInflater) }


    fun getString(@StringRes res: Int): String {
        return context.getString(res)
    }

    /**
     * The style whose attributes onCreate reads; nothing in this class reassigns it.
     */
    private var styleRes = R.style.MemberNoticeDialog

    /**
     * These hold defaults only until onCreate overwrites them from the style; the color defaults
     * match the fallbacks passed to getColor there.
     */
    private var closeIcon: Drawable? = null
    private var background: Drawable? = null
    private var titleColor: Int = Color.BLACK
    private var subLinkSpanColor: Int = Color.parseColor("#FF0660FC")
    private var subProtocolTextColor: Int = Color.parseColor("#FF7E7975")
    private var buttonBackground: Drawable? = null
    private var buttonTextColor: Int = Color.BLACK

    private var vipServiceProtocol: String = ""
    private var vipRenewalProtocol: String = ""

    private fun bindClickListeners() {
        viewBinding.closeButton.setOnClickListener {
            dismiss()
        }

        // Dismisses first, then runs the callback; with a null callback the button only dismisses.
        viewBinding.confirmButton.setOnClickListener {
            dismiss()
            onBtnClick?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框的布局
        setContentView(viewBinding.root)

        // Reads values declared in the style styleRes, not in the current theme. Every read must
        // happen before recycle() below.
        val styledAttributes = context.theme.obtainStyledAttributes(
            styleRes,
            R.styleable.ProtocolDialogTheme
        )

        // A missing attribute yields null, so the bundled drawable is used instead.
        closeIcon = styledAttributes.getDrawable(R.styleable.ProtocolDialogTheme_closeIcon)
            ?: AppCompatResources.getDrawable(context, R.drawable.ic_dialog_close)
        background = styledAttributes.getDrawable(R.styleable.ProtocolDialogTheme_background)
            ?: AppCompatResources.getDrawable(context, R.drawable.bg_white_radius_16)

        titleColor = styledAttributes.getColor(
            R.styleable.ProtocolDialogTheme_titleColor,
            Color.BLACK
        )
        subLinkSpanColor = styledAttributes.getColor(
            R.styleable.ProtocolDialogTheme_subLinkSpanColor, Color.parseColor("#FF0660FC")
        )
        subProtocolTextColor = styledAttributes.getColor(
            R.styleable.ProtocolDialogTheme_subProtocolTextColor,
            Color.parseColor("#FF7E7975")
        )

        // Without the attribute the button gets a plain white background.
        buttonBackground =
            styledAttributes.getDrawable(R.styleable.ProtocolDialogTheme_buttonBackground)
                ?: ColorDrawable(Color.WHITE)
        buttonTextColor = styledAttributes.getColor(
            R.styleable.ProtocolDialogTheme_buttonTextColor,
            Color.BLACK
        )


        // getString returns null when the attribute is unset; this maps it to an empty string so
        // the format calls below always get an argument.
        vipServiceProtocol =
            styledAttributes.getString(R.styleable.ProtocolDialogTheme_vipServiceProtocol)
                ?: ""

        vipRenewalProtocol =
            styledAttributes.getString(R.styleable.ProtocolDialogTheme_vipRenewalProtocol)
                ?: ""

        styledAttributes.recycle()

        // 设置对话框的其他属性
        setCancelable(false)// 是否可以通过返回键取消
        // Together with setCancelable(false), only the close and confirm buttons can dismiss the
        // dialog.
        setCanceledOnTouchOutside(false) // 点击外部是否关闭对话框

        window?.apply {
            setWindowAnimations(R.style.show_bottom_in_out)
            val layoutParams = attributes
            // Only the width changes; reassigning attributes below pushes the edited params back
            // to the window.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

            attributes = layoutParams

        }


        viewBinding.container.background = background
        viewBinding.closeButton.setImageDrawable(closeIcon)

        viewBinding.titleText.setTextColor(titleColor)

        viewBinding.protocolText.setTextColor(subProtocolTextColor)

        viewBinding.confirmButton.background = buttonBackground
        viewBinding.confirmButton.setTextColor(buttonTextColor)


        bindClickListeners()

        // A subscription product whose subscribe price is 0L falls through to the single-protocol
        // branch.
        if (product.isSubProduct() && product.sku.getSubscribePrice() != 0L) {
            // All text updates in this branch run inside the callback; until it runs, protocolText
            // keeps whatever the layout set.
            PaySdkManager.getAutoSubPrice(product.sku) { subPriceFormat, trialFormat ->
                val fullServiceProtocol =
                    context.getString(R.string.string_protocol_vip_service, vipServiceProtocol)
                val fullRenewalProtocol =
                    context.getString(R.string.string_protocol_vip_renewal, vipRenewalProtocol)
                // The argument order must match the placeholders in str_member_notice_bottom_sub:
                // service, renewal, price, trial.
                val vipText =
                    context.getString(
                        R.string.str_member_notice_bottom_sub,
                        fullServiceProtocol,
                        fullRenewalProtocol,
                        subPriceFormat,
                        trialFormat
                    )

                val ssb = SpannableString(vipText)
                // Uses the first occurrence. If it starts at 10 and is 6 characters long, the span
                // covers indices 10 to 15.
                val startIndex = vipText.indexOf(fullServiceProtocol)
                val serviceProtocolStyle =
                    ContextCompat.getColor(context, R.color.sub_protocol_select)
                // Both names get the sub_protocol_select color rather than subLinkSpanColor, and
                // neither gets a click span.
                ssb.setSpan(
                    ForegroundColorSpan(serviceProtocolStyle),
                    startIndex,
                    startIndex + fullServiceProtocol.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val startIndex1 = vipText.indexOf(fullRenewalProtocol)
                val renewaProtocolStyle =
                    ContextCompat.getColor(context, R.color.sub_protocol_select)
                ssb.setSpan(
                    ForegroundColorSpan(renewaProtocolStyle),
                    startIndex1,
                    startIndex1 + fullRenewalProtocol.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A transparent highlight keeps tapped spans from showing a colored background.
                viewBinding.protocolText.setHighlightColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                viewBinding.protocolText.text = ssb
                // The link movement method lets clickable spans in the text receive taps.
                viewBinding.protocolText.movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            // The 《 》 brackets are part of protocolString, so the span below covers them as well.
            val protocolString =
                "《" + context.getString(R.string.string_protocol_vip_service, vipServiceProtocol) + "》"

            val vipText = context.getString(R.string.str_member_notice_bottom_forever, protocolString)

            val ssb = SpannableString(vipText)
            val startIndex = vipText.indexOf(protocolString)
            // The span receives this dialog and the style's link color.
            ssb.setSpan(
                ProtocolLinkSpan(this, this.subLinkSpanColor),
                startIndex,
                startIndex + protocolString.length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewBinding.protocolText.setHighlightColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            viewBinding.protocolText.text = ssb
            viewBinding.protocolText.movementMethod = LinkMovementMethod.getInstance()
        }

    }

}
