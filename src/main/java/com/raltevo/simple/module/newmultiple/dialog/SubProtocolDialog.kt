/*
 * Presents a bottom-anchored dialog fragment that explains renewal terms for a product, with
 * tappable links to the service agreement and, for subscription products, also to the auto-renewal
 * agreement. onCreateDialog fixes the window behaviour, onCreateView inflates the binding kept in
 * protocolBinding, and onViewCreated fills its message view once that binding exists. Each link
 * opens its page through UrlOpenManager, passing a title string and a URL string resource.
 */
package com.raltevo.simple.module.newmultiple.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.bean.ProductEntity
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogRenewalProtocolBinding
import com.raltevo.simple.service.UrlOpenManager
import com.raltevo.simple.widget.HiLinkSpan

class SubProtocolDialog(private val product: ProductEntity?) : SubBaseProtocolDialog() {

    /**
     * Set in onCreateView and read in onViewCreated; it stays null until inflation.
     */
    private var protocolBinding: DialogRenewalProtocolBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog cannot be dismissed by back presses or outside taps. It dims the content
        // behind it to 60%, sits full width at the bottom and animates with show_bottom_in_out.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.6f)
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                windowAnimations = R.style.show_bottom_in_out
                // Assigning the edited attributes back to the window makes it apply them.
                window?.attributes = this
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        protocolBinding =
            DialogRenewalProtocolBinding.inflate(inflater, container, false)
        return protocolBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a product the message view keeps the text from its layout.
        val product = this.product ?: return
        protocolBinding?.messageView?.let { messageView ->
            if (product.isSubProduct) {
                // Names are wrapped in 《》 before formatting so indexOf finds each name's exact
                // range in the final sentence; the brackets become part of the tappable link.
                val app = "《" + requireContext().getString(R.string.pay_str_app_protocol_vip_service) + "》"
                val app1 = "《" + requireContext().getString(R.string.pay_str_app_protocol_renewal) + "》"
                val noticeStr =
                    requireContext().getString(R.string.str_member_notice_bottom, app, app1)
                val spannableString = SpannableString(noticeStr)
                // Only the first occurrence of each bracketed name is linked.
                val index = noticeStr.indexOf(app, 0)
                val index1 = noticeStr.indexOf(app1, 0)
                // Both links share one colour; the first opens the VIP service page and the second
                // opens the renewal page.
                spannableString.setSpan(
                    object : HiLinkSpan("#2782FF") {
                        override fun onClick(view: View) {
                            UrlOpenManager.openUrl(
                                view.context,
                                R.string.pay_str_app_protocol_vip_service,
                                R.string.vip_service_url
                            )
                        }
                    },
                    index,
                    index + app.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    object : HiLinkSpan("#2782FF") {
                        override fun onClick(view: View) {
                            UrlOpenManager.openUrl(
                                view.context,
                                R.string.pay_str_app_protocol_renewal,
                                R.string.vip_renew_url
                            )
                        }
                    },
                    index1,
                    index1 + app1.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // A transparent highlight stops the text view from painting a selection colour
                // behind a tapped link. LinkMovementMethod is what routes taps to the spans'
                // onClick handlers.
                messageView.highlightColor = ContextCompat.getColor(messageView.context, R.color.transparent)
                messageView.text = spannableString
                messageView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // Products that are not subscriptions link only the service agreement, through the
                // str_member_notice_bottom_forever template.
                val app = "《" + requireContext().getString(R.string.pay_str_app_protocol_vip_service) + "》"
                val noticeStr =
                    requireContext().getString(R.string.str_member_notice_bottom_forever, app)
                val spannableString = SpannableString(noticeStr)
                val index = noticeStr.indexOf(app, 0)
                spannableString.setSpan(
                    object : HiLinkSpan("#2782FF") {
                        override fun onClick(view: View) {
                            UrlOpenManager.openUrl(
                                view.context,
                                R.string.pay_str_app_protocol_vip_service,
                                R.string.vip_service_url
                            )
                        }
                    },
                    index,
                    index + app.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                messageView.highlightColor = ContextCompat.getColor(
                    messageView.context, com.base.subscribe.R.color.transparent
                )
                messageView.text = spannableString
                messageView.movementMethod = LinkMovementMethod.getInstance()
                messageView.text = noticeStr
            }
        }
    }

}
