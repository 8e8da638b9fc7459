/*
 * Runs the SMS-code step of the phone login: onCreateView binds the layout's views into binding,
 * and onViewCreated shows the phone number, wires the back, confirm and send-code taps and starts
 * the resend countdown. Confirm and send-code encrypt the phone number and launch their requests
 * in the view's lifecycle scope, so both end with the view. binding, countDownJob, loading and
 * keyboardListener live only from view creation to onDestroyView, which releases them all. Helpers
 * such as the layout listener and countdown handlers receive the fragment and call back into
 * applyLayout, contentHeight and the send-code view.
 */
package com.callaren.phonelogin.page.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.widget.PlHideBordView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.idle.KeyboardLayoutListener
import phone.login.CountdownResetHandler
import phone.login.CountdownTextUpdater
import phone.login.CountdownTickHandler
import phone.login.FlowRunner
import phone.login.NonBlankTextWatcher
import phone.login.PhoneArgumentProvider
import phone.login.PhoneEncryptor
import phone.login.VerifyCodeCoroutine
import phone.login.VerifyInputBinding
import phone.login.VerifyInputLayoutListener
import phone.login.WindowInsetHelper
import phone.login.submitVerifyCode

/**
 * The code page of the SMS-code login: the code sent to the number (extra_phone) signs in; the
 * send-code text counts down before a new code can be asked for.
 */
class PlVerifyInputFrag : Fragment() {

    /**
     * Set in onCreateView and set to null again in onDestroyView, so any callback that can outlive
     * the view must check it for null.
     */
    @JvmField
    var binding: VerifyInputBinding? = null

    /**
     * Kept so that onDestroyView removes this same listener from the activity's decor view, which
     * outlives the fragment's view.
     */
    private var keyboardListener: KeyboardLayoutListener? = null

    /** Seconds before another code can be asked for. */
    @JvmField
    var countTime = 60

    /** Texts of the send-code view; null takes the module's own. */
    @JvmField
    var getCodeTextRes: Int? = null

    @JvmField
    var countdownTextRes: Int? = null

    @JvmField
    var countTimeTextRes: Int? = null

    /** Height of the input area, measured once by VerifyInputLayoutListener. */
    @JvmField
    var contentHeight = 0

    /**
     * Resolved on first use in onViewCreated; every later read reuses that value.
     */
    private val phone: String by lazy(PhoneArgumentProvider(this))
    /**
     * At most one countdown runs: startVerifyCountDown cancels this job before it launches a new
     * one.
     */
    private var countDownJob: Job? = null
    /**
     * Null when no dialog is up.
     */
    private var loading: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pl_frag_verify_input, container, false)
        // id always holds the last ID looked up, so the exception below names the view that was
        // missing; for example, a missing plEtCode leaves id at R.id.plEtCode.
        var id = R.id.plBack
        run {
            val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.plInputView
            val inputView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.plTvPhone
            val tvPhone = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.plEtCode
            val etCode = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.plSendCode
            val sendCode = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.plConfirmButton
            val confirm = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // The layout's root must be a PlHideBordView, or this cast throws.
            binding = VerifyInputBinding(view as PlHideBordView, backIcon, inputView, tvPhone, etCode, sendCode, confirm)
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = binding ?: return
        bind.backIcon.setOnClickListener { findNavController().popBackStack() }
        bind.tvPhone.text = phone
        // Starts disabled while the field is empty; the text watcher added next is left to change
        // it.
        bind.confirmButton.isEnabled = false
        bind.etCode.addTextChangedListener(NonBlankTextWatcher(bind))
        bind.confirmButton.setOnClickListener {
            val code = bind.etCode.text?.toString().orEmpty()
            // If encryption gives null, the tap does nothing: no request is sent.
            val encrypted = PhoneEncryptor.encrypt(phone) ?: return@setOnClickListener
            viewLifecycleOwner.lifecycleScope.launch { submitVerifyCode(this@PlVerifyInputFrag, encrypted, code) }
        }
        bind.sendCodeView.setOnClickListener {
            val encrypted = PhoneEncryptor.encrypt(phone) ?: return@setOnClickListener
            viewLifecycleOwner.lifecycleScope.launch { VerifyCodeCoroutine(this@PlVerifyInputFrag, encrypted).run() }
        }
        bind.inputView.viewTreeObserver.addOnGlobalLayoutListener(VerifyInputLayoutListener(this, bind))
        // The login pages' keyboard case of a_2 keeps the page above the soft keyboard.
        val window = requireActivity().window
        // The window's current inset height goes in as a one-element array.
        keyboardListener = KeyboardLayoutListener(window, intArrayOf(WindowInsetHelper.getInsetHeight(window)), a_2(this, 14), 1)
            .also { window.decorView.viewTreeObserver.addOnGlobalLayoutListener(it) }
        // The code was just sent by the phone page.
        startVerifyCountDown()
    }

    /** Places the page once the input area is measured. */
    fun applyLayout(binding: VerifyInputBinding) {
        // Uses the contentHeight that the layout listener stored; requestLayout applies the new
        // minimum on the next layout pass.
        binding.root.minHeight = contentHeight
        binding.root.requestLayout()
    }

    fun startVerifyCountDown() {
        // Does nothing without a view; onViewCreated calls this only after binding has been set.
        val sendCode = binding?.sendCodeView ?: return
        countDownJob?.cancel()
        countDownJob = viewLifecycleOwner.lifecycleScope.launch(
            block = FlowRunner(
                countTime,
                CountdownTickHandler(sendCode, this),
                CountdownResetHandler(sendCode, this),
                CountdownTextUpdater(sendCode, this)
            )
        )
    }

    fun showLoading() {
        // A second call while the dialog is showing is ignored, so dialogs never stack.
        if (loading?.isShowing == true) return
        loading = ProgressDialog(requireContext()).apply {
            // The user can't dismiss it, so only hideLoading closes it.
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun onDestroyView() {
        // The activity can be gone here, in which case removal is skipped.
        keyboardListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        countDownJob?.cancel()
        // Dismisses the dialog so it doesn't stay up after the view is gone.
        hideLoading()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The keyboard's height changed: the page keeps the button above it. */
        @JvmStatic
        fun onSoftInputHeightChanged(fragment: PlVerifyInputFrag, height: Int) {
            // Does nothing after onDestroyView; otherwise the bottom padding becomes the keyboard
            // height (800 px of keyboard gives 800 px of padding), and the left, top and right
            // padding stay as they are.
            val root = fragment.binding?.root ?: return
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, height)
        }
    }
}
