/*
 * Shows a dialog that asks the user to accept the privacy policy and user protocol before logging
 * in. onCreate binds the views and reads the app name and URLs from the subConfig style, then
 * setupContent builds the linked text and wires the buttons. Cancel only dismisses the dialog,
 * while agree invokes the listener given to setListener and then dismisses. The overridden show()
 * does nothing when the host activity is finishing or destroyed, and it swallows
 * BadTokenException.
 */
package com.base.subscribe.module.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.sub.DialogLoginAlterBinding
import app.sub.DialogPrivacySpan
import app.sub.DialogProtocolSpan
import com.base.subscribe.R
import com.base.subscribe.SubInitManager

class LoginAlterDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    lateinit var viewBinding: DialogLoginAlterBinding
    /**
     * Stays null until setListener is called; agreeing with no listener only dismisses the dialog.
     */
    private var listener: (() -> Unit)? = null

    /**
     * These public values are overwritten in onCreate, so anything assigned before show() is
     * replaced by the theme values.
     */
    var appName = ""
    var userPrivacy = ""
    var userProtocol = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.dialog_login_alter, null, false)
        // 查找必需的子视图, 缺失时抛出异常
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id))

        val tvAgreeLogin = findRequired<AppCompatTextView>(R.id.tv_agree_login)
        val tvCancel = findRequired<AppCompatTextView>(R.id.tv_cancel)
        val tvLoginDialogInfo = findRequired<AppCompatTextView>(R.id.tv_login_dialog_info)
        viewBinding = DialogLoginAlterBinding(root as FrameLayout, tvAgreeLogin, tvCancel,
            tvLoginDialogInfo)
        setContentView(viewBinding.root)
        val theme = context.theme
        // The style resource is resolved against the dialog context's theme, so the attributes
        // match the activity's reading.
        val attributes =
            theme.obtainStyledAttributes(SubInitManager.subConfig.themeRes,
                R.styleable.SubscribeTheme)
        appName = attributes.getString(R.styleable.SubscribeTheme_appName).orEmpty()
        userPrivacy = attributes.getString(R.styleable.SubscribeTheme_userPrivacyUrl).orEmpty()
        userProtocol = attributes.getString(R.styleable.SubscribeTheme_userProtocolUrl).orEmpty()
        attributes.recycle()
        // Touches outside the dialog no longer cancel it; the back key still can.
        setCanceledOnTouchOutside(false)
        setupContent()
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun show() {
        val context = context
        // A finishing or destroyed activity has no usable window, so the dialog is skipped instead
        // of being attached to it.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        // If the window token is already gone, the exception is swallowed and nothing is shown.
        try {
            super.show()
        } catch (ignored: WindowManager.BadTokenException) {
        }
    }

    fun setupContent() {
        val privacyPolicy = "《${context.getString(R.string.str_privacy_policy)}》"
        val userProtocol = "《${context.getString(R.string.str_user_protocol)}》"
        val content =
            context.getString(R.string.str_login_dialog_info, appName, userProtocol, privacyPolicy)
        val spannableString = SpannableString(content)
        // If either title were absent from the formatted text, indexOf would give -1 and setSpan
        // would throw.
        val privacyPolicyStartIndex = content.indexOf(privacyPolicy, 0)
        val userProtocolStartIndex = content.indexOf(userProtocol, 0)
        // The spans receive this dialog rather than an activity.
        val p = DialogPrivacySpan(this)
        val u = DialogProtocolSpan(this)
        spannableString.setSpan(p,
            privacyPolicyStartIndex,
            privacyPolicyStartIndex + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(u,
            userProtocolStartIndex,
            userProtocolStartIndex + userProtocol.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvLoginDialogInfo.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        viewBinding.tvLoginDialogInfo.text = spannableString
        viewBinding.tvLoginDialogInfo.movementMethod = LinkMovementMethod.getInstance()

        viewBinding.tvCancel.setOnClickListener { dismiss() }

        viewBinding.tvAgreeLogin.setOnClickListener {
            // The listener runs before dismiss, so it executes while the dialog is still showing.
            listener?.invoke()
            dismiss()
        }
    }

}
