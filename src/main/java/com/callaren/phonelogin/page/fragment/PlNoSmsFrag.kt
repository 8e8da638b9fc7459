/*
 * Shows the alternative-login page: it inflates a layout, checks that every required view exists,
 * and keeps the views it uses in a NoSmsBinding that the other methods reach through `binding`.
 * onViewCreated then styles the page from the PhonePage attributes of
 * PhoneLoginHelper.mPhoneStyleRes, builds the privacy notice with two clickable links, and wires
 * the back, checkbox and provider buttons. The checkbox state lives in privacyChecked and is
 * copied into PhoneLoginHelper.smsPrivacyState on each change, and onHuaweiClick reads it to
 * decide whether LoginPrivacyDialog comes first. Button clicks report to
 * PhoneLoginHelper.mPlCallback with the "sms_login" source, and on phones the keyboard height
 * becomes bottom padding on the root.
 */
package com.callaren.phonelogin.page.fragment

import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.widget.PlHideBordView
import phone.login.LoginLogger
import phone.login.NoSmsBackCallback
import phone.login.NoSmsBinding
import phone.login.NoSmsLoginLambda
import phone.login.LoginPrivacyDialog
import phone.login.ScreenUtils
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import phone.login.WindowInsetHelper
import phone.login.isTablet

/**
 * 其他登录方式
 */
class PlNoSmsFrag : Fragment(), Bean {
    /**
     * Assigned only in onCreateView, once every required view has been found, so it is null before
     * then and every use goes through binding?.
     */
    @JvmField
    var binding: NoSmsBinding? = null

    // 隐私协议是否已勾选
    @JvmField
    var privacyChecked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.pl_frag_no_sms, container, false)
        // 逐个查找布局中必需的控件，缺失时抛出异常
        var missingId = R.id.agreeInfo
        // Each lookup first stores its id in missingId, so when one returns null and return@run
        // leaves the block, missingId still holds the id that failed and control falls through to
        // the throw. Only nine of the views are kept for NoSmsBinding; the others are checked for
        // presence only.
        run {
            val privacyText =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.clTopTitle
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.close
            val backIcon =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.csBottomRoot
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.flAli
            ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.ivGoAliLogin
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivGoHonorLogin
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivGoHwLogin
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivGoWxLogin
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.llGoAliLogin
            val aliBtn =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.llGoHonorLogin
            val honorBtn =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.llGoHwLogin
            val huaweiBtn =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.llGoWxLogin
            val weixinBtn =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.llPhoneParent
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.multipleIvAgree
            val privacyCheck =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            // The layout's root must be a PlHideBordView; any other root type fails this cast with
            // a ClassCastException rather than the missing-view message.
            val root = view as PlHideBordView
            missingId = R.id.tvGoAliLogin
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvGoHonorLogin
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvGoHwLogin
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvGoWxLogin
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitle
            val titleText =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.viewHolder
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            binding = NoSmsBinding(
                root, privacyText, backIcon, aliBtn, honorBtn, huaweiBtn, weixinBtn,
                privacyCheck, titleText
            )
            // This is a non-local return from onCreateView through the inline run, so the throw
            // below is reached only when a lookup came back null.
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Clears the checkbox flag; PhoneLoginHelper.smsPrivacyState is not reset here and keeps
        // its last value.
        privacyChecked = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point binding is set, because onCreateView either built it or threw.
        initView()
        var array: TypedArray? = null
        try {
            // If this call throws, array stays null and every attribute read below is skipped
            // through ?., so the layout's own values remain.
            array = requireContext().obtainStyledAttributes(
                PhoneLoginHelper.mPhoneStyleRes, R.styleable.PhonePage
            )
        } catch (e: Exception) {
        }
        binding?.run {
            (array?.getDrawable(R.styleable.PhonePage_pn_back_icon))
                ?.let(backIcon::setImageDrawable)//标题注释返回按钮图标
            (array?.getString(R.styleable.PhonePage_pn_no_sms_title_name))
                ?.takeIf { it.isNotBlank() }
                ?.let(titleText::setText)//其他方式登录标题注释
            (array?.getColorStateList(R.styleable.PhonePage_pn_title_color))?.let(titleText::setTextColor)//标题注释名称颜色
            backIcon.setOnClickListener { onBackClick() }//标题注释返回按钮
            (array?.getDrawable(R.styleable.PhonePage_pn_sel_img_state))//协议选择框资源
                ?.let(privacyCheck::setImageDrawable)
            // getDimension returns pixels, and the 12dp default is converted to pixels as well, so
            // the text size is set with COMPLEX_UNIT_PX to avoid scaling it a second time.
            val size = array?.getDimension(
                R.styleable.PhonePage_pn_deal_text_size, ScreenUtils.dpToPx(12f).toFloat()
            )
            size?.let { privacyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            val customColor =
                array?.getColorStateList(R.styleable.PhonePage_pn_deal_text_custom_color)
            customColor?.let(privacyText::setTextColor)
            try {
                // Passes the receiver of binding?.run, the non-null binding, so setupPrivacyText
                // needs no null checks on it.
                setupPrivacyText(this, array)
            } catch (e: Exception) {
            }
            // Runs after the checkbox drawable has been applied, so the restored selected state is
            // drawn with the styled image.
            initPrivacyState()
        }
        // Safe to recycle here because the link spans captured only the strings and colour already
        // read out, not the array.
        array?.recycle()
    }

    private fun initPrivacyState() {
        // Restores the checkbox from privacyChecked and publishes the same value to
        // PhoneLoginHelper, so both agree from the first frame.
        binding?.privacyCheck?.setSelected(privacyChecked)
        PhoneLoginHelper.smsPrivacyState = privacyChecked
        binding?.privacyCheck?.setOnClickListener { onPrivacyCheckClick(it) }//协议选择框
        // On tablets only a root insets listener is installed, and it hands the insets back
        // unchanged; phones get a transparent status bar plus keyboard-height callbacks.
        if (requireContext().isTablet()) {
            binding?.run {
                ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                    if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                        val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    }
                    insets
                }
            }
        } else {
            WindowInsetHelper.transparentStatusBar(requireActivity().window)
            val activity = requireActivity()
            // The callback goes through the companion method, which reads binding again each time
            // and so ignores heights that arrive after the view is gone.
            WindowInsetHelper.setInsetListener(activity.window) { height ->
                onSoftInputHeightChanged(this, height)
            }
        }
    }

    private fun initView() {
        LoginLogger.log("PhoneLoginHelper", "initView")
        try {
            // Registering with viewLifecycleOwner removes the back callback when the view is
            // destroyed; if registration throws, the page runs without it.
            val backCallback = NoSmsBackCallback(this)
            requireActivity().onBackPressedDispatcher.addCallback(
                this.viewLifecycleOwner,
                backCallback
            )
        } catch (e: Exception) {
        }
        binding?.run {
            // Each provider row is shown only when the second value of its pair in
            // PhoneLoginHelper is true; GONE also frees the row's space in the layout.
            huaweiBtn.setVisibility(if (PhoneLoginHelper.mHuaweiBtnPair.second) View.VISIBLE else View.GONE)
            aliBtn.setVisibility(if (PhoneLoginHelper.mAliBtnPair.second) View.VISIBLE else View.GONE)
            weixinBtn.setVisibility(if (PhoneLoginHelper.mWeiXinBtnPair.second) View.VISIBLE else View.GONE)
            honorBtn.setVisibility(if (PhoneLoginHelper.mHonorBtnPair.second) View.VISIBLE else View.GONE)

            this.huaweiBtn.setOnClickListener {
                onHuaweiClick()
            }
            // 荣耀登录没有对应的回调处理
            this.honorBtn.setOnClickListener {
            }
            // This callback fires without checking privacyChecked, unlike the Huawei path.
            this.aliBtn.setOnClickListener {
                // The Ali button is reported through onSmsCodeSent, the Alipay entry of PlCallback,
                // with the "sms_login" source.
                PhoneLoginHelper.mPlCallback?.onSmsCodeSent("sms_login")
            }
            // 微信登录没有对应的回调处理
            this.weixinBtn.setOnClickListener {
            }
        }
    }

    private fun setupPrivacyText(
        binding: NoSmsBinding, array: TypedArray?
    ) {
        // Display-name fallback: the style attribute if present, otherwise the string resource; a
        // blank value such as "  " is replaced by the same resource.
        val privacyText = array?.getString(R.styleable.PhonePage_pn_privacy_policy_text)
            ?: getString(R.string.str_pl_privacy_policy)
        val finalPrivacyText = privacyText.takeIf { it.isNotBlank() }
            ?: requireActivity().getString(R.string.str_pl_privacy_policy) //隐私政策
        val privacyUrl = array?.getString(R.styleable.PhonePage_pn_privacy_policy_url)
        val userAgreementUrl = array?.getString(R.styleable.PhonePage_pn_user_agreement_url)
        val userAgreementText = array?.getString(R.styleable.PhonePage_pn_user_agreement_text)
            ?: getString(R.string.str_pl_str_protocol)
        val finalUserAgreementText = userAgreementText.takeIf { it.isNotBlank() }
            ?: requireActivity().getString(R.string.str_pl_str_protocol) //用户服务协议
        // The link colour comes from the style attribute, with color_2782FF as the default, and
        // also when no style array exists.
        val protocolColor = array?.getColor(
            R.styleable.PhonePage_pn_deal_text_url_area_color, ContextCompat.getColor(
                requireContext(), R.color.color_2782FF
            )
        ) ?: ContextCompat.getColor(requireContext(), R.color.color_2782FF)
        // The names are wrapped in 《》 both to format the sentence and to find the same substrings
        // for the spans.
        val privacyStr = "《${finalPrivacyText}》"
        val protocolStr = "《${finalUserAgreementText}》"
        val fullText = requireActivity().getString(
            R.string.str_pl_code_verify_user_info, privacyStr, protocolStr
        )
        val spannableString = SpannableString(fullText)
        val privacyClickable = fullText.indexOf(privacyStr)
        val protocolClickable = fullText.indexOf(protocolStr)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickPrivacy(finalPrivacyText, privacyUrl)
                }

                // Draws the link in protocolColor with no underline instead of the default link
                // style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = protocolColor
                    ds.isUnderlineText = false
                }
            },
            privacyClickable,
            privacyClickable + privacyStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same span setup as the privacy link, but it opens the user agreement through
        // clickProtocol.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickProtocol(finalUserAgreementText, userAgreementUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = protocolColor
                    ds.isUnderlineText = false
                }
            },
            protocolClickable,
            protocolClickable + protocolStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.privacyText.setText(spannableString)
        // LinkMovementMethod passes taps to the ClickableSpans, and the transparent highlight
        // hides the selection colour on tap.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.highlightColor = Color.TRANSPARENT
    }

    /**
     * Opens the web page with the style URL, or, when that is null or blank,
     * PhoneLoginHelper.mProtocolParams.privacyProtocolUrl; the title is the name without brackets.
     */
    fun clickPrivacy(text: String, privacyPolicyUrl: String?) {
        Bundle().run {
            putString("url", privacyPolicyUrl?.takeIf { it.isNotBlank() } ?: PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)
            putString("title", text)
            PhoneLoginWebClientActivity.start(requireActivity(), this)
        }
    }

    /**
     * Same as clickPrivacy, with the user-agreement URL and its fallback in
     * mProtocolParams.userProtocolUrl.
     */
    fun clickProtocol(text: String, userAgreeUrl: String?) {
        Bundle().run {
            putString("url", userAgreeUrl?.takeIf { it.isNotBlank() } ?: PhoneLoginHelper.mProtocolParams.userProtocolUrl)
            putString("title", text)
            PhoneLoginWebClientActivity.start(requireActivity(), this)
        }
    }

    // 需要时先弹出隐私协议确认框，再回调华为登录
    private fun onHuaweiClick() {
        // With the dialog flag off, Huawei login is reported at once; with it on, it is reported
        // only when privacyChecked is true, otherwise LoginPrivacyDialog is shown with a
        // NoSmsLoginLambda for this fragment.
        if (PhoneLoginHelper.mShowPrivateDialogForHuawei) {
            if (privacyChecked) {
                PhoneLoginHelper.mPlCallback?.onTokenGot("sms_login")
            } else {
                LoginPrivacyDialog(requireContext(), NoSmsLoginLambda(this)).show()
            }
        } else {
            PhoneLoginHelper.mPlCallback?.onTokenGot("sms_login")
        }
    }

    private fun onPrivacyCheckClick(view: View) {
        // Flips the checkbox, then reads the new state back into privacyChecked and the helper so
        // all three stay in step.
        view.setSelected(!view.isSelected)
        privacyChecked = view.isSelected
        PhoneLoginHelper.smsPrivacyState = this.privacyChecked
    }

    companion object {
        /** The keyboard's height changed: the page keeps its bottom part above it. */
        @JvmStatic
        fun onSoftInputHeightChanged(fragment: PlNoSmsFrag, height: Int) {
            val root = fragment.binding?.root ?: return
            // The keyboard height replaces only the bottom padding, so a height of 0 sets the
            // bottom padding to 0.
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, height)
        }
    }

    /**
     * Reports onStartAuth with "sms_login" and then closes the hosting activity; an exception, for
     * example from requireActivity once the fragment is detached, is dropped.
     */
    private fun onBackClick() {
        try {
            PhoneLoginHelper.mPlCallback?.onStartAuth("sms_login")
            requireActivity().finish()
        } catch (e: Exception) {
        }
    }

}
