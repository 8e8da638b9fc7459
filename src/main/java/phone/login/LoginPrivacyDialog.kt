/*
 * Shows a modal consent dialog with agree and cancel buttons and a line of text whose
 * privacy-policy and user-agreement names are tappable links. onCreate builds the view through the
 * lazy binding and applies texts, colors, sizes and backgrounds from the PnDialog style named by
 * PhoneLoginHelper.mConfirmDialogStyleRes. It then wires the buttons and calls bindPolicyLinks
 * with the same TypedArray before recycling it. Tapping a link opens PhoneLoginWebClientActivity
 * with "url" and "title" extras, and agree dismisses the dialog and then calls onAgree.
 */
package phone.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

/**
 * onAgree may be null; cancel and agree both dismiss, but only agree calls it.
 */
class LoginPrivacyDialog(
    context: Context,
    val onAgree: (() -> Unit)?
) : Dialog(context, R.style.PnCustomDialog) {

    companion object {
        val DEFAULT_INT: Int = 0
    }
    /**
     * Built by hand on first access, which setContentView in onCreate triggers, and reused after
     * that. The children are looked up in the order agree, cancel, tvInfo, tvTitle, and id tracks
     * the one being sought.
     */
    private val binding: DialogVerifyLoginBinding by lazy {
        val view = layoutInflater.inflate(R.layout.pl_dialog_verify_login_layout, null, false)
        var id = R.id.agree
        val agree = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (agree != null) {
            id = R.id.cancel
            val cancel = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (cancel != null) {
                id = R.id.tvInfo
                val tvInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvInfo != null) {
                    id = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvTitle != null) {
                        // The layout root must be a FrameLayout, or this cast throws
                        // ClassCastException.
                        return@lazy DialogVerifyLoginBinding(view as FrameLayout, agree, cancel, tvInfo, tvTitle)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the first missing view, e.g. a
        // layout without tvInfo reports the resource name of R.id.tvInfo.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * 根据从属性中[attribs]获取的扩展数据源更新信息
     */
    private fun bindPolicyLinks(attribs: TypedArray?) {
        // attribs is null when the style could not be read; a missing or blank value falls back to
        // str_pl_privacy_policy.
        var privacyPolicyText = attribs?.getString(R.styleable.PnDialog_pn_privacy_policy_text)
            ?: context.getString(R.string.str_pl_privacy_policy)
        if (privacyPolicyText.isBlank()) {
            privacyPolicyText = context.getString(R.string.str_pl_privacy_policy)
        }

        // Kept as read; a blank override counts as absent when a link is tapped.
        val privacyUrlOverride = attribs?.getString(R.styleable.PnDialog_pn_privacy_policy_url)
        val protocolUrlOverride = attribs?.getString(R.styleable.PnDialog_pn_user_agreement_url)

        var protocolText = attribs?.getString(R.styleable.PnDialog_pn_user_agreement_text)
            ?: context.getString(R.string.str_pl_str_protocol)
        if (protocolText.isBlank()) {
            protocolText = context.getString(R.string.str_pl_str_protocol)
        }

        val defaultPolicyLinkColor = ContextCompat.getColor(context, R.color.color_2782FF)
        // Without a style, or without this attribute, links use color_2782FF.
        val policyLinkColor = attribs?.getColor(R.styleable.PnDialog_pn_deal_text_url_area_color, defaultPolicyLinkColor)
            ?: defaultPolicyLinkColor

        // The names are wrapped in 《》 before formatting, so the linked range includes the
        // brackets: privacy text Terms becomes 《Terms》, seven characters.
        val wrappedPrivacy = "《${privacyPolicyText}》"
        val wrappedProtocol = "《${protocolText}》"
        // str_pl_code_verify_user_info receives the two wrapped names as its first and second
        // format arguments.
        val finalPoliciesSpan = SpannableString(
            context.getString(
                R.string.str_pl_code_verify_user_info,
                wrappedPrivacy,
                wrappedProtocol
            )
        )
        val privacySpan = object : PrivacySpan(policyLinkColor) {
            override fun onClick(v: View) {
                val alteredTitle = privacyPolicyText
                // Any failure to start the web page is swallowed, so the tap then does nothing.
                try {
                    PhoneLoginWebClientActivity.start(context, Bundle().apply {
                        // The URL comes from the style, else from mProtocolParams at click time.
                        // The title is the bare name, without brackets.
                        putString("url", privacyUrlOverride?.takeIf { it.isNotBlank() } ?: PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)
                        putString("title", alteredTitle)
                    })
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
        val agreementSpan = object : PrivacySpan(policyLinkColor) {
            override fun onClick(v: View) {
                // Mirrors the privacy span, using the user-agreement text, its override and
                // PhoneLoginHelper.mProtocolParams.userProtocolUrl.
                val alteredTitle = protocolText
                try {
                    PhoneLoginWebClientActivity.start(context, Bundle().apply {
                        putString("url", protocolUrlOverride?.takeIf { it.isNotBlank() } ?: PhoneLoginHelper.mProtocolParams.userProtocolUrl)
                        putString("title", alteredTitle)
                    })
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
        // privHashCode and protHashCode hold the start offset of the first occurrence of each
        // wrapped name. If a name is absent, indexOf gives -1 and setSpan throws; the catch in
        // onCreate swallows this, and tvInfo keeps its layout text.
        val privHashCode = finalPoliciesSpan.indexOf(wrappedPrivacy)
        val protHashCode = finalPoliciesSpan.indexOf(wrappedProtocol)
        finalPoliciesSpan.setSpan(
            privacySpan,
            privHashCode,
            privHashCode + wrappedPrivacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        finalPoliciesSpan.setSpan(
            agreementSpan,
            protHashCode,
            protHashCode + wrappedProtocol.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvInfo.run {
            text = finalPoliciesSpan
            // LinkMovementMethod routes taps on the text to the spans' onClick, so without it the
            // links would not respond.
            movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps the tapped link from being tinted while pressed.
            highlightColor = Color.TRANSPARENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        // Any exception while reading the style gives null attribs, so every customisation below
        // is skipped and bindPolicyLinks uses its defaults.
        val attribs = try {
            context.obtainStyledAttributes(
                PhoneLoginHelper.mConfirmDialogStyleRes,
                R.styleable.PnDialog
            )
        } catch (e: Exception) {
            null
        }
        // Text attributes apply only when non-blank. getDimension returns a Float, so all three
        // size blocks always run: when a size is absent, tvInfo still gets 14dp and each button
        // 16dp, converted by ScreenUtils.dpToPx and set in pixels.
        attribs?.let {
            //标题
            it.getString(R.styleable.PnDialog_pn_title_name)?.let { s ->
                if (s.isNotBlank()) {
                    binding.tvTitle.text = s
                }
            }
            //标题颜色
            it.getColorStateList(R.styleable.PnDialog_pn_title_color)?.let { titleColor ->
                binding.tvTitle.setTextColor(titleColor)
            }
            //底部提示内容颜色
            it.getColorStateList(R.styleable.PnDialog_pn_deal_text_custom_color)?.let { tvInfoColor ->
                binding.tvInfo.setTextColor(tvInfoColor)
            }
            //底部提示内容文字大小
            it.getDimension(R.styleable.PnDialog_pn_deal_text_size, ScreenUtils.dpToPx(14F).toFloat())?.let { tvInfoSize ->
                binding.tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvInfoSize)
            }
            //取消按钮文本
            it.getString(R.styleable.PnDialog_pn_button_cancel_text)?.let { cancelTxt ->
                if (cancelTxt.isNotBlank()) {
                    binding.cancel.text = cancelTxt
                }
            }
            //取消按钮文字大小
            it.getDimension(R.styleable.PnDialog_pn_button_cancel_text_size, ScreenUtils.dpToPx(16F).toFloat())?.let { cancelTxtSize ->
                binding.cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelTxtSize)
            }
            //取消按钮文字颜色
            it.getColorStateList(R.styleable.PnDialog_pn_button_cancel_text_color)?.let { cancelTxtColor ->
                binding.cancel.setTextColor(cancelTxtColor)
            }
            //取消按钮背景
            it.getDrawable(R.styleable.PnDialog_pn_button_cancel_bg)?.let { cancelBg ->
                binding.cancel.background = cancelBg
            }
            //确认按钮文本
            it.getString(R.styleable.PnDialog_pn_button_confirm_text)?.let { agreeTxt ->
                if (agreeTxt.isNotBlank()) {
                    binding.agree.text = agreeTxt
                }
            }
            //确认按钮文字大小
            it.getDimension(R.styleable.PnDialog_pn_button_confirm_text_size, ScreenUtils.dpToPx(16F).toFloat())?.let { agreeTxtSize ->
                binding.agree.setTextSize(TypedValue.COMPLEX_UNIT_PX, agreeTxtSize)
            }
            //确认按钮文字颜色
            it.getColorStateList(R.styleable.PnDialog_pn_button_confirm_text_color)?.let { agreeTxtColor ->
                binding.agree.setTextColor(agreeTxtColor)
            }
            //确认按钮背景
            it.getDrawable(R.styleable.PnDialog_pn_button_confirm_bg)?.let { agreeBg ->
                binding.agree.background = agreeBg
            }
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.agree.setOnClickListener {
            // Dismisses first and only then calls onAgree.
            dismiss()
            onAgree?.invoke()
        }
        // Failures while building the links are swallowed so the dialog stays usable.
        try {
            bindPolicyLinks(attribs)
        } catch (e: Exception) {
            // ignore exceptions catching
        }
        // Recycled last because bindPolicyLinks still reads from it.
        attribs?.recycle()
    }

    /**
     * Does nothing when the context is an Activity that is finishing or destroyed, and swallows
     * BadTokenException, so a late call neither crashes nor displays.
     */
    override fun show() {
        val c = context
        if (c is Activity) {
            if (c.isFinishing || c.isDestroyed) {
                return
            }
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // ignore
        }
    }
}
