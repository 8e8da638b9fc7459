/*
 * Builds the warning dialog's view binding. It inflates the layout with no parent, then looks up
 * the agree, cancel and info text views in that order. If all three are found, it wraps them
 * together with the root view. Otherwise it throws with the resource name of the first missing id.
 */
package phone.login

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R

class WarnDialogBindingLambda(val dialog: PrivacyWarnDialog) : Function0<LoginWarnDialogBinding> {
    @Override
    override fun invoke(): LoginWarnDialogBinding {
        // With a null parent, the layout params written on the XML root are ignored until the
        // dialog attaches the view.
        val view = dialog.layoutInflater.inflate(R.layout.dialog_login_warn_layout, null, false)
        // id of the view looked up last, reported if it is missing
        var id = R.id.agree
        val agree = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (agree != null) {
            id = R.id.cancel
            val cancel = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (cancel != null) {
                id = R.id.tvLoginDialogInfo
                val tvLoginDialogInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvLoginDialogInfo != null) {
                    // The cast assumes the layout's root is a FrameLayout; any other root type
                    // throws ClassCastException.
                    return LoginWarnDialogBinding(view as FrameLayout, agree, cancel, tvLoginDialogInfo)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
