/*
 * onCreateView builds PhoneInputBinding from the required views or throws, and onViewCreated wires
 * them and ends with initView. The toggle and PhoneLoginHelper.smsPrivacyState mirror each other:
 * clicks write the shared state, and initView reads it back into the toggle. The get-code button
 * runs onInputClick, which either shows the privacy dialog or encrypts the number and runs
 * VerifyCodeRequest in the view's scope. The companion functions take the fragment or binding as
 * arguments, and binding goes null in onDestroyView. So everything that reads binding checks it
 * first.
 */
package com.callaren.phonelogin.page.fragment

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.callaren.phonelogin.widget.PlHideBordView
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.idle.KeyboardLayoutListener
import phone.login.PhoneEncryptor
import phone.login.PhoneInputBackCallback
import phone.login.PhoneInputBinding
import phone.login.PhoneInputFilter
import phone.login.PhoneInputLayoutListener
import phone.login.PhoneInputSelectLambda
import phone.login.PhoneInputWatcher
import phone.login.PrivacyClickListener
import phone.login.LoginPrivacyDialog
import phone.login.ProtocolClickListener
import phone.login.SelectSmsTabAction
import phone.login.VerifyCodeRequest
import phone.login.WindowInsetHelper

/**
 * The phone number page of the SMS-code login: with the agreements accepted (toggle), the button
 * asks the server for a code and goes on to PlVerifyInputFrag.
 */
class PlPhoneInputFrag : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: PhoneInputBinding? = null

    /**
     * Kept so it can be removed from the decor view, which outlives this fragment's view.
     */
    private var keyboardListener: KeyboardLayoutListener? = null

    /** Heights of the input area and of the footer, measured once by PhoneInputLayoutListener. */
    @JvmField
    var topHeight = 0

    /**
     * Summed with topHeight in updateLayout.
     */
    @JvmField
    var bottomHeight = 0

    /**
     * At most one dialog at a time.
     */
    private var loading: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new page, not a restored one, starts with the agreements not accepted.
        if (savedInstanceState == null) PhoneLoginHelper.smsPrivacyState = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pl_frag_phone_input, container, false)
        // id always holds the last id looked up, so a missing view ends the run block and the
        // exception below names that view. For example, a missing plToggle reports plToggle.
        var id = R.id.plBack
        run {
            val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.plPhoneInputView
            val phoneInputView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.plEtPhone
            val etPhone = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.plIvClearInput
            val ivClearInput = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.plLoginButton
            val loginButton = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.plFooterView
            val footerView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.plToggle
            val toggle = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.plPrivacyText
            val privacyText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // The layout's root must be a PlHideBordView, or this cast throws.
            binding = PhoneInputBinding(view as PlHideBordView, backIcon, phoneInputView, etPhone,
                ivClearInput, loginButton, footerView, toggle, privacyText)
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back icon calls this same callback, so the icon and system Back behave alike.
        val backCallback = PhoneInputBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        val bind = binding ?: return
        bind.backIcon.setOnClickListener { backCallback.handleOnBackPressed() }
        // Input is capped at 11 characters, and initView enables the button only at exactly 11.
        bind.etPhone.filters = arrayOf(PhoneInputFilter(), InputFilter.LengthFilter(11))
        bind.etPhone.addTextChangedListener(PhoneInputWatcher(bind, this))
        bind.ivClearInput.setOnClickListener { handleInputClick(bind, it) }
        bind.loginButton.setOnClickListener { onInputClick(bind, this, it) }
        // Each tap flips the tick and stores it in the shared state that initView and onCreate
        // use.
        bind.toggle.setOnClickListener {
            it.isSelected = !it.isSelected
            PhoneLoginHelper.smsPrivacyState = it.isSelected
        }
        // The Huawei button is optional and shows only when mHuaweiBtnPair.second is true.
        view.findViewById<View>(R.id.plHwLogin)?.let { huawei ->
            huawei.visibility = if (PhoneLoginHelper.mHuaweiBtnPair.second) View.VISIBLE else View.GONE
            huawei.setOnClickListener {
                // With mShowPrivateDialogForHuawei set and the box unticked, the privacy dialog
                // comes first. Otherwise the callback receives "sms_login", or nothing happens if
                // no callback is set.
                if (PhoneLoginHelper.mShowPrivateDialogForHuawei && !bind.toggle.isSelected) {
                    LoginPrivacyDialog(requireContext(), SelectSmsTabAction(this)).show()
                } else {
                    PhoneLoginHelper.mPlCallback?.onTokenGot("sms_login")
                }
            }
        }
        bind.phoneInputView.viewTreeObserver.addOnGlobalLayoutListener(PhoneInputLayoutListener(bind, this))
        // The login pages' keyboard case of a_2 keeps the page above the soft keyboard.
        val window = requireActivity().window
        keyboardListener = KeyboardLayoutListener(window, intArrayOf(WindowInsetHelper.getInsetHeight(window)), a_2(this, 13), 1)
            .also { window.decorView.viewTreeObserver.addOnGlobalLayoutListener(it) }
        setupPrivacyText(bind)
        // Runs last, after the views are wired, so the button state matches any text already
        // restored.
        initView()
    }

    /** Shows the page's state: the agreement check and the button for the number typed so far. */
    fun initView() {
        // Does nothing once the view is gone.
        val bind = binding ?: return
        // A view recreated on this page shows the stored acceptance; a tick set just before (the
        // privacy dialog's agree) is stored.
        bind.toggle.isSelected = bind.toggle.isSelected || PhoneLoginHelper.smsPrivacyState
        PhoneLoginHelper.smsPrivacyState = bind.toggle.isSelected
        bind.ivClearInput.visibility = if (bind.etPhone.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // For example, 10 characters leave the button disabled.
        bind.loginButton.isEnabled = bind.etPhone.text?.length == 11
    }

    /** Keeps the footer below the input once both are measured. */
    fun updateLayout() {
        val bind = binding ?: return
        // Example: an input height of 600 and a footer height of 200 make the root at least 800 px
        // tall.
        bind.root.minHeight = topHeight + bottomHeight
        bind.root.requestLayout()
    }

    private fun setupPrivacyText(bind: PhoneInputBinding) {
        val privacyName = getString(R.string.str_pl_privacy_policy)
        val protocolName = getString(R.string.str_pl_str_protocol)
        // The 《》 marks fall inside the clickable ranges. The formatted string must contain both
        // bracketed names, since indexOf returns -1 otherwise and setSpan then fails.
        val privacyStr = "《$privacyName》"
        val protocolStr = "《$protocolName》"
        val fullText = getString(R.string.str_pl_code_verify_user_info, privacyStr, protocolStr)
        val color = ContextCompat.getColor(requireContext(), R.color.color_2782FF)
        // Each URL is read once, here, so a later change to mProtocolParams does not reach these
        // spans.
        val privacyUrl = Ref.ObjectRef<String>().apply { element = PhoneLoginHelper.mProtocolParams.privacyProtocolUrl }
        val protocolUrl = Ref.ObjectRef<String>().apply { element = PhoneLoginHelper.mProtocolParams.userProtocolUrl }
        val span = SpannableString(fullText)
        val privacyIndex = fullText.indexOf(privacyStr)
        val protocolIndex = fullText.indexOf(protocolStr)
        span.setSpan(PrivacyClickListener(color, this, privacyUrl, privacyName),
            privacyIndex, privacyIndex + privacyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ProtocolClickListener(color, this, protocolUrl, protocolName),
            protocolIndex, protocolIndex + protocolStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        bind.privacyText.text = span
        // LinkMovementMethod passes taps on to the spans, and the transparent highlight hides the
        // tap background.
        bind.privacyText.movementMethod = LinkMovementMethod.getInstance()
        bind.privacyText.highlightColor = Color.TRANSPARENT
    }

    fun clickPrivacy(url: String, title: String) {
        // The web page receives the address and title as the extras "url" and "title".
        PhoneLoginWebClientActivity.start(requireActivity(), Bundle().apply {
            putString("url", url)
            putString("title", title)
        })
    }

    fun clickProtocol(url: String, title: String) {
        // The user agreement opens in the same web page as the privacy policy.
        clickPrivacy(url, title)
    }

    fun showLoading() {
        // Repeated calls keep the dialog already showing.
        if (loading?.isShowing == true) return
        loading = ProgressDialog(requireContext()).apply {
            // The user cannot dismiss it; only hideLoading closes it.
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        // Does nothing when no dialog is showing.
        loading?.dismiss()
        loading = null
    }

    override fun onDestroyView() {
        // Removed before binding is cleared, while the activity's window is still reachable.
        keyboardListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        hideLoading()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The keyboard's height changed: the page keeps its footer above it. */
        @JvmStatic
        fun onSoftInputHeightChanged(fragment: PlPhoneInputFrag, height: Int) {
            val root = fragment.binding?.root ?: return
            // Only the bottom padding changes: for example, an 800 px keyboard gives 800 px of
            // bottom padding.
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, height)
        }

        /** The clear icon: empties the number. */
        @JvmStatic
        fun handleInputClick(binding: PhoneInputBinding, view: View) {
            // setText notifies the attached text watchers just as typing does.
            binding.etPhone.setText("")
        }

        /**
         * The get-code button: without the agreements accepted the privacy dialog comes first;
         * then the code is requested for the number.
         */
        @JvmStatic
        fun onInputClick(binding: PhoneInputBinding, fragment: PlPhoneInputFrag, view: View) {
            // The toggle's tick decides here, not the stored smsPrivacyState.
            if (!binding.toggle.isSelected) {
                LoginPrivacyDialog(fragment.requireContext(), PhoneInputSelectLambda(fragment)).show()
                return
            }
            val phone = binding.etPhone.text?.toString().orEmpty()
            // If encryption returns null, the tap does nothing and shows no message.
            val encrypted = PhoneEncryptor.encrypt(phone) ?: return
            // The request runs in the view's scope and is cancelled if the view is destroyed. It
            // receives both the encrypted number and the number as typed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                VerifyCodeRequest(fragment, encrypted, phone).invoke()
            }
        }
    }
}
