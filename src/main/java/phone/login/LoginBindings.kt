/*
 * Holds typed references to the views of the phone-login screens and dialogs, so callers reach
 * each child without looking it up again. Every class implements ViewBinding, and its getRoot
 * returns the root with its concrete type, so callers can use PlHideBordView, FrameLayout or
 * ConstraintLayout members without a cast. The child views are public @JvmField properties, which
 * Java reads as plain fields, while the root stays private behind getRoot. The code that inflates
 * a layout must find each child and pass it in. LoginPrivacyDialog, for example, builds
 * DialogVerifyLoginBinding only after all four lookups succeed, and otherwise throws with the
 * missing ID.
 */
package phone.login

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.callaren.phonelogin.widget.PlHideBordView

// View bindings of the phone-login screens and dialogs, filled by hand where each view is inflated.

class NoteLoginBinding(
    private val rootView: ConstraintLayout,
    @JvmField val navHostFragment: FragmentContainerView,
    @JvmField val noteLoginRoot: ConstraintLayout
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, and every binding here overrides
     * getRoot in the same way.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * The constructor parameters are non-null, so a missing view has to be caught where the binding is
 * built, not when a field is read.
 */
class NoSmsBinding(
    private val rootView: PlHideBordView,
    @JvmField val privacyText: AppCompatTextView,
    @JvmField val backIcon: AppCompatImageView,
    @JvmField val aliBtn: LinearLayout,
    @JvmField val honorBtn: LinearLayout,
    @JvmField val huaweiBtn: LinearLayout,
    @JvmField val weixinBtn: LinearLayout,
    @JvmField val privacyCheck: AppCompatImageView,
    @JvmField val titleText: AppCompatTextView
) : ViewBinding {
    /**
     * Returns the PlHideBordView root, which is also the root type of the phone-number and code
     * pages.
     */
    override fun getRoot(): PlHideBordView = rootView
}

/** The phone number page (pl_frag_phone_input). toggle is the agreement check. */
class PhoneInputBinding(
    private val rootView: PlHideBordView,
    @JvmField val backIcon: AppCompatImageView,
    @JvmField val phoneInputView: LinearLayout,
    @JvmField val etPhone: EditText,
    @JvmField val ivClearInput: AppCompatImageView,
    @JvmField val loginButton: AppCompatTextView,
    @JvmField val footerView: LinearLayout,
    @JvmField val toggle: AppCompatImageView,
    @JvmField val privacyText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): PlHideBordView = rootView
}

/** The code page (pl_frag_verify_input). */
class VerifyInputBinding(
    private val rootView: PlHideBordView,
    @JvmField val backIcon: AppCompatImageView,
    @JvmField val inputView: LinearLayout,
    @JvmField val tvPhone: AppCompatTextView,
    @JvmField val etCode: EditText,
    @JvmField val sendCodeView: AppCompatTextView,
    @JvmField val confirmButton: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): PlHideBordView = rootView
}

/**
 * Built by LoginPrivacyDialog's lazy binding. That code requires all four text views and casts the
 * inflated root to FrameLayout.
 */
class DialogVerifyLoginBinding(
    private val rootView: FrameLayout,
    @JvmField val agree: AppCompatTextView,
    @JvmField val cancel: AppCompatTextView,
    @JvmField val tvInfo: AppCompatTextView,
    @JvmField val tvTitle: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

class LoginWarnDialogBinding(
    private val rootView: FrameLayout,
    @JvmField val confirmButton: AppCompatTextView,
    @JvmField val cancelButton: AppCompatTextView,
    @JvmField val dealText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/**
 * Has no verifying factory like the dialog's, so whoever builds it must resolve all five child
 * views first.
 */
class ActivityPlWebClientBinding(
    private val rootView: ConstraintLayout,
    @JvmField val back: AppCompatImageView,
    @JvmField val progress: ProgressBar,
    @JvmField val toolbar: ConstraintLayout,
    @JvmField val tvWebTitle: AppCompatTextView,
    @JvmField val webContent: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class LoginFragBinding(
    private val rootView: ConstraintLayout,
    @JvmField val loginButton: LinearLayout,
    @JvmField val back: AppCompatImageView,
    @JvmField val pageLogo: AppCompatImageView,
    @JvmField val buttonLogo: AppCompatImageView,
    @JvmField val buttonText: AppCompatTextView,
    @JvmField val dealText: AppCompatTextView,
    @JvmField val titleText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** The Honor button of the one-key login page; Honor sign-in is not offered (as on PlNoSmsFrag). */
class HonorLoginClickListener : View.OnClickListener {
    /**
     * The body is empty: a tap reaches this listener and nothing else happens.
     */
    override fun onClick(v: View?) {}
}
