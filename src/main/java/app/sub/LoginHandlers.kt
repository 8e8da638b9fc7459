package app.sub

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.base.subscribe.R
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.login.LoginAlterDialog
import com.base.subscribe.module.web.WebClientActivity

// Handlers of the Alipay login page (ALiLoginActivity) and its confirmation dialog.

/** The dialog's agree button: the protocol counts as accepted and the login starts. */
class AliLoginCheckAndLogin(private val activity: ALiLoginActivity) : () -> Unit {
    override fun invoke() {
        activity.viewBinding.cbProtocol.isChecked = true
        activity.login()
    }
}

/** Back on the login page closes it. */
class BackPressCallback(private val activity: ALiLoginActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}

/** After the signed-in user is stored: tell and close the login page with the user as result. */
class LoginSuccessHandler(private val activity: ALiLoginActivity) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        Toast.makeText(activity, R.string.ts_login_suc, Toast.LENGTH_SHORT).show()
        activity.setResult(android.app.Activity.RESULT_OK)
        activity.finish()
    }
}

/** A link in an agreement text, drawn in color without underline. */
abstract class ColoredLinkSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}

class PrivacyClick(private val activity: ALiLoginActivity, color: Int) : ColoredLinkSpan(color) {
    override fun onClick(widget: View) {
        activity.clickPrivacy()
    }
}

class ProtocolSpan(private val activity: ALiLoginActivity, color: Int) : ColoredLinkSpan(color) {
    override fun onClick(widget: View) {
        activity.clickProtocol()
    }
}

class DialogPrivacySpan(private val dialog: LoginAlterDialog) : ColoredLinkSpan(Color.parseColor("#2782FF")) {
    override fun onClick(widget: View) {
        WebClientActivity.launch(dialog.context, dialog.userPrivacy,
            dialog.context.getString(R.string.str_privacy_policy))
    }
}

class DialogProtocolSpan(private val dialog: LoginAlterDialog) : ColoredLinkSpan(Color.parseColor("#2782FF")) {
    override fun onClick(widget: View) {
        WebClientActivity.launch(dialog.context, dialog.userProtocol,
            dialog.context.getString(R.string.str_user_protocol))
    }
}
