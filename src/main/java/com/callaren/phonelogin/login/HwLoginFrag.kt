/*
 * Shows a phone login page with a back icon, a logo, a title, a login button and an agreement
 * line, all styled from the style resource in PhoneLoginHelper.mLoginPageRes through the
 * HwLoginPage styleable. onCreateView inflates the layout and builds the binding, and
 * onViewCreated then runs initView (applies styling and builds the agreement links) before
 * initClick (attaches handlers). The agreement flag is the selected state of the agreement text
 * view: tapping that view toggles it, a login tap reads it, and the warning dialog sets it. Login
 * itself is delegated to the PlHwLoginCallback, while the two agreement links open
 * PhoneLoginWebClientActivity with a url and a title.
 */
package com.callaren.phonelogin.login

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.PlHwLoginCallback
import phone.login.LoginFragBinding
import phone.login.PrivacySpan
import phone.login.PrivacyWarnDialog
import phone.login.ScreenUtils
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class HwLoginFrag : Fragment(),Bean {
    /**
     * Non-null only between onCreateView and onDestroyView; every handler below reads it at event
     * time and returns early when it is null.
     */
    private var mBinding: LoginFragBinding? = null
    /**
     * May stay null, in which case a login tap does nothing beyond showing the warning dialog.
     */
    private var mCallback: PlHwLoginCallback? = null

    private fun initClick() {
        mBinding?.back?.setOnClickListener {
            // 返回上一页
            try {
                // requireActivity throws when the fragment is detached, and the catch turns that
                // tap into a no-op.
                requireActivity().finish()
            } catch (e: Exception) {
            }
        }
        //点击--登录
        mBinding?.loginButton?.setOnClickListener {
            parseClickLogin()
        }
        //点击-check主按钮
        mBinding?.dealText?.setOnClickListener {
            val bind = mBinding ?: return@setOnClickListener
            // This toggle is the only place the agreement is unchecked; a state-list drawable set
            // from pn_sel_img_state can follow this selected state.
            bind.dealText.isSelected = !bind.dealText.isSelected
        }
    }

    private fun initView() {
        val bind = mBinding ?: return
        // If the style cannot be read, ta is null, every attribute step below is skipped and the
        // layout defaults stay, but the agreement text is still built from string resources and
        // the default color.
        val ta = try {
            requireContext().obtainStyledAttributes(PhoneLoginHelper.mLoginPageRes, R.styleable.HwLoginPage)
        } catch (e: Exception) {
            null
        }

        //返回按钮
        val back = ta?.getDrawable(R.styleable.HwLoginPage_pn_back_icon)
        if (back != null) {
            bind.back.setImageDrawable(back)
        }

        //logo
        val pageLogo = ta?.getDrawable(R.styleable.HwLoginPage_pn_page_logo)
        if (pageLogo != null) {
            bind.pageLogo.setImageDrawable(pageLogo)
        }

        //title
        val title = ta?.getString(R.styleable.HwLoginPage_pn_title_name)
        if (!title.isNullOrBlank()) {
            bind.titleText.text = title
        }

        //title color
        val titleColor = ta?.getColorStateList(R.styleable.HwLoginPage_pn_title_color)
        if (titleColor != null) {
            bind.titleText.setTextColor(titleColor)
        }

        //title size
        val titleSize = ta?.getDimension(R.styleable.HwLoginPage_pn_title_size, ScreenUtils.dpToPx(20f).toFloat())
        if (titleSize != null) {
            bind.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        }

        //login button
        val buttonText = ta?.getString(R.styleable.HwLoginPage_pn_button_text)
        if (!buttonText.isNullOrBlank()) {
            bind.buttonText.text = buttonText
        }

        //button textSize
        val buttonTextSize = ta?.getDimension(R.styleable.HwLoginPage_pn_button_text_size, ScreenUtils.dpToPx(16f).toFloat())
        if (buttonTextSize != null) {
            bind.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
        }

        //button textColor
        val buttonTextColor = ta?.getColorStateList(R.styleable.HwLoginPage_pn_button_text_color)
        if (buttonTextColor != null) {
            bind.buttonText.setTextColor(buttonTextColor)
        }

        //button background
        val buttonBg = ta?.getDrawable(R.styleable.HwLoginPage_pn_button_bg)
        if (buttonBg != null) {
            bind.loginButton.background = buttonBg
        }

        //button logo
        val buttonLogo = ta?.getDrawable(R.styleable.HwLoginPage_pn_button_logo)
        // A missing pn_button_logo keeps whatever icon the layout set.
        if (buttonLogo != null) {
            bind.buttonLogo.setImageDrawable(buttonLogo)
        }

        //checkbox选中状态图片
        val DrawableSpecial = ta?.getDrawable(R.styleable.HwLoginPage_pn_sel_img_state)
        if (DrawableSpecial != null) {
            //设置组件图片
            setCompoundDrawable(bind, DrawableSpecial)
        }

        //deal text size
        val dealTextSize = ta?.getDimension(R.styleable.HwLoginPage_pn_deal_text_size, ScreenUtils.dpToPx(12f).toFloat())
        if (dealTextSize != null) {
            bind.dealText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealTextSize)
        }

        //deal text color
        val dealTextCustomColor = ta?.getColorStateList(R.styleable.HwLoginPage_pn_deal_text_custom_color)
        if (dealTextCustomColor != null) {
            bind.dealText.setTextColor(dealTextCustomColor)
        }

        //用户隐私协议相关
        try {
            // Runs inside try so a failure keeps the layout's own agreement text; ta is recycled
            // only afterwards because parseUserAgree still reads from it.
            parseUserAgree(bind, ta)
        } catch (e: Exception) {
        }
        // Must follow every read from ta, since a recycled TypedArray may not be used again.
        ta?.recycle()
    }

    private fun parseClickLogin() {
        val bind = mBinding ?: return
        val dealSelect = bind.dealText.isSelected
        // Without agreement a warning dialog is shown, and confirming it marks the agreement as
        // selected and starts the login.
        if (!dealSelect) {
            try {
                PrivacyWarnDialog(requireContext()).apply {
                    dismissCallback = {
                        this@HwLoginFrag.mBinding?.dealText?.isSelected = true
                        this@HwLoginFrag.mCallback?.onLogin()
                    }
                }.show()
            } catch (e: Exception) {
            }
        } else {
            // Agreement already checked, so login starts directly with no dialog.
            mCallback?.onLogin()
        }
    }

    private fun startWebClientActivity(bundle: Bundle) {
        // requireActivity throws when detached; the span click handlers wrap these calls in try
        // for that reason.
        PhoneLoginWebClientActivity.start(requireActivity(), bundle)
    }

    fun clickPrivacy(text: String, privacyPolicyUrl: String?) {
        val bundle = Bundle()
        // The URL comes from the style, else from PhoneLoginHelper.mProtocolParams, and the title
        // is the visible link text without the 《》 brackets.
        bundle.putString("url", privacyPolicyUrl?.takeIf { it.isNotBlank() } ?: PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)
        bundle.putString("title", text)
        startWebClientActivity(bundle)
    }

    /**
     * Same flow as clickPrivacy: a null or blank pn_user_agreement_url falls back to
     * PhoneLoginHelper.mProtocolParams.userProtocolUrl.
     */
    fun clickProtocol(text: String, userAgreeUrl: String?) {
        val bundle = Bundle()
        bundle.putString("url", userAgreeUrl?.takeIf { it.isNotBlank() } ?: PhoneLoginHelper.mProtocolParams.userProtocolUrl)
        bundle.putString("title", text)
        startWebClientActivity(bundle)
    }

    private fun parseUserAgree(bind: LoginFragBinding, ta: TypedArray?) {
        // Null attribute falls back to the default string; a blank one (for example an empty
        // attribute) is replaced below by the same resource string.
        var privacyPolicyText = ta?.getString(R.styleable.HwLoginPage_pn_privacy_policy_text)
            ?: getString(R.string.str_pl_privacy_policy)
        if (privacyPolicyText.isBlank()) {
            privacyPolicyText = requireActivity().getString(R.string.str_pl_privacy_policy)
        }

        val privacyPolicyUrl : String? = ta?.getString(R.styleable.HwLoginPage_pn_privacy_policy_url)

        val userAgreeUrl : String? = ta?.getString(R.styleable.HwLoginPage_pn_user_agreement_url)
        var userAgreeText  = ta?.getString(R.styleable.HwLoginPage_pn_user_agreement_text)
            ?: getString(R.string.str_pl_str_protocol)
        if (userAgreeText.isBlank()) {
            userAgreeText = requireActivity().getString(R.string.str_pl_str_protocol)
        }

        // Link color comes from pn_deal_text_url_area_color when present, else from color_009EFF,
        // both when the attribute is absent and when ta is null.
        var mProtocolTextColor : Int
        if(ta != null){
            mProtocolTextColor = ta.getColor(
                R.styleable.HwLoginPage_pn_deal_text_url_area_color,
                ContextCompat.getColor(requireContext(),R.color.color_009EFF)
            )
        }else{
            mProtocolTextColor = ContextCompat.getColor(requireContext(),R.color.color_009EFF)
        }

        val privacyProtocolText = "《${privacyPolicyText}》"
        val userAgreeUrlText = "《${userAgreeText}》"
        // The format string takes the bracketed privacy text first and the bracketed agreement
        // text second.
        val protocolString = requireActivity().getString(
            R.string.str_pl_code_verify_user_info,
            privacyProtocolText,
            userAgreeUrlText
        )

        val spannableString = SpannableString(protocolString)
        // indexOf finds the first occurrence, so if both link texts are equal both spans start at
        // the same index; a missing placeholder yields -1, setSpan then throws, and the caller's
        // catch leaves the text unset.
        val privacyPolicyTextIndex = protocolString.indexOf(privacyProtocolText)

        val userAgreeTextIndex = protocolString.indexOf(userAgreeUrlText)

        // Clicks pass the unbracketed text as the page title and the raw style URL, which may be
        // null.
        val privacyPolicySpan = object : PrivacySpan(mProtocolTextColor) {
            override fun onClick(view: View) {
                try {
                    clickPrivacy(privacyPolicyText, privacyPolicyUrl)
                } catch (e: Exception) {
                }
            }
        }

        val userAgreementSpan = object : PrivacySpan(mProtocolTextColor) {
            override fun onClick(view: View) {
                try {
                    clickProtocol(userAgreeText, userAgreeUrl)
                } catch (e: Exception) {
                }
            }
        }

        // Span covers the brackets too: for the text Privacy, the bracketed string is 9 chars, so
        // it spans index to index + 9; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // outside the link.
        spannableString.setSpan(
            privacyPolicySpan,
            privacyPolicyTextIndex,
            privacyPolicyTextIndex + privacyProtocolText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            userAgreementSpan,
            userAgreeTextIndex,
            userAgreeTextIndex + userAgreeUrlText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        bind.dealText.apply {
            text = spannableString
            // Without LinkMovementMethod the ClickableSpan clicks are not delivered; the
            // transparent highlight hides the tap highlight on the link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun setCompoundDrawable(bind :LoginFragBinding ,selStateDrawable : Drawable) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to the
        // intrinsic size here; unset bounds would leave the icon invisible.
        selStateDrawable.setBounds(0, 0, selStateDrawable.intrinsicWidth, selStateDrawable.intrinsicHeight)
        bind.dealText.setCompoundDrawables(selStateDrawable, null, null, null)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.frag_hw_login, container, false)
        //绑定布局中的控件, 缺少任何一个则抛出异常
        var id = R.id.LlHwLogin
        val loginButton = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (loginButton != null) {
            id = R.id.back
            val back = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (back != null) {
                id = R.id.ivAppLaunch
                val pageLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (pageLogo != null) {
                    id = R.id.ivLoginIcon
                    val buttonLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (buttonLogo != null) {
                        id = R.id.toolbar
                        // The toolbar must exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            id = R.id.tvBtnName
                            val buttonText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (buttonText != null) {
                                id = R.id.tvLoginBottomInfo
                                val dealText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (dealText != null) {
                                    id = R.id.tvPageName
                                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (titleText != null) {
                                        mBinding = LoginFragBinding(
                                            view as ConstraintLayout,
                                            loginButton,
                                            back,
                                            pageLogo,
                                            buttonLogo,
                                            buttonText,
                                            dealText,
                                            titleText
                                        )
                                        return mBinding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Cleared before super so click handlers firing after teardown see null and return early.
        mBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initClick()
    }

    fun setLoginCallback(callback: PlHwLoginCallback?) {
        // Handlers read mCallback at click time, so a callback set after creation still takes
        // effect.
        mCallback = callback
    }

    @Keep
    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(callback: PlHwLoginCallback? = null): HwLoginFrag {
            return HwLoginFrag().apply {
                setLoginCallback(callback)
            }
        }
    }
}
