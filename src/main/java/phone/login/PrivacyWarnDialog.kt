/*
 * Shows a login privacy warning. Its text, button labels, sizes and colours come from the style in
 * PhoneLoginHelper.mLoginWarnDialogRes, with defaults when an attribute is missing or the style
 * can't be read. onCreate builds one sentence holding the agreement and policy names in 《》 and
 * puts a clickable span on each name. The cancel and confirm buttons pass the dialog and 0 or 1 to
 * DialogActionClickListener. show does nothing for a finishing or destroyed Activity.
 */
package phone.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import kotlin.jvm.internal.Ref
import app.dialog.DialogActionClickListener

class PrivacyWarnDialog(context: Context) : Dialog(context, R.style.pl_customDialog) {

    var dismissCallback: (() -> Unit)? = null
    /**
     * Created on first access; in this class, setContentView in onCreate is the first use.
     */
    val binding: LoginWarnDialogBinding by lazy(WarnDialogBindingLambda(this))

    companion object {
        // Code handed to the cancel button's listener; the confirm button gets 1.
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        // If the style can't be read, att is null and every att?. step below is skipped, so the
        // layout's own values stay.
        val att = try {
            context.obtainStyledAttributes(
                PhoneLoginHelper.mLoginWarnDialogRes,
                R.styleable.PnLoginWarnDialog
            )
        } catch (e: Exception) { null }

        att?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_deal_text_custom_color)?.apply {
            binding.dealText.setTextColor(this)
        }

        // While att exists, the text size is always set: an unset attribute gives the 14dp
        // default, converted to pixels.
        att?.getDimension(R.styleable.PnLoginWarnDialog_pn_deal_text_size, ScreenUtils.dpToPx(14f).toFloat())?.apply {
            binding.dealText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
        }

        // A missing or blank label keeps the text the layout already has.
        att?.getString(R.styleable.PnLoginWarnDialog_pn_button_cancel_text)?.apply {
            if (isNotBlank()) binding.cancelButton.text = this
        }

        att?.getDimension(R.styleable.PnLoginWarnDialog_pn_button_cancel_text_size, ScreenUtils.dpToPx(16f).toFloat())?.apply {
            binding.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
        }

        att?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_button_cancel_text_color)?.apply {
            binding.cancelButton.setTextColor(this)
        }

        att?.getString(R.styleable.PnLoginWarnDialog_pn_button_confirm_text)?.apply {
            if (isNotBlank()) binding.confirmButton.text = this
        }

        att?.getDimension(R.styleable.PnLoginWarnDialog_pn_button_confirm_text_size, ScreenUtils.dpToPx(16f).toFloat())?.apply {
            binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
        }

        att?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_button_confirm_text_color)?.apply {
            binding.confirmButton.setTextColor(this)
        }

        // With no title attribute, the app name goes into the sentence as an empty string.
        val appName = att?.getString(R.styleable.PnLoginWarnDialog_pn_title_name) ?: ""

        // Uses the attribute text unless it is null or blank, and otherwise the built-in policy
        // string. After the elvis step element is non-null, which the !! relies on. The click span
        // shares this reference.
        val privacy = Ref.ObjectRef<String?>().apply {
            element = att?.getString(R.styleable.PnLoginWarnDialog_pn_privacy_policy_text)
            element = element ?: context.getString(R.string.str_pl_privacy_policy)
            if (element!!.isBlank()) element = context.getString(R.string.str_pl_privacy_policy)
        }

        // Same fallback rules as the policy name, using the built-in agreement string.
        val protocol = Ref.ObjectRef<String?>().apply {
            element = att?.getString(R.styleable.PnLoginWarnDialog_pn_user_agreement_text)
            element = element ?: context.getString(R.string.str_pl_str_protocol)
            if (element!!.isBlank()) element = context.getString(R.string.str_pl_str_protocol)
        }

        val string = SpannableString(context.getString(R.string.pl_str_login_dialog_info, appName, "《${protocol.element}》", "《${privacy.element}》"))

        // indexOf finds the first match. If a name is missing from the formatted text, the result
        // is -1, which setSpan rejects with an exception.
        val privacyPosition = string.indexOf("《${privacy.element}》")
        val protocolPosition = string.indexOf("《${protocol.element}》")

        // color_009EFF is used both when the attribute is unset and when att is null.
        val linkColor = att?.getColor(
            R.styleable.PnLoginWarnDialog_pn_deal_text_url_area_color,
            ContextCompat.getColor(context, R.color.color_009EFF)
        ) ?: ContextCompat.getColor(context, R.color.color_009EFF)
        // All attribute reads happen above; att must not be read after this.
        att?.recycle()

        // The span over the privacy text is a UserAgreementClickListener holding the privacy
        // reference. The span over the protocol text is a PrivacyPolicyClickListener holding the
        // protocol reference.
        val privacySpan = UserAgreementClickListener(linkColor, this, privacy)
        val protocolSpan = PrivacyPolicyClickListener(linkColor, this, protocol)

        // The span covers the name plus both brackets. For example, "《用户协议》" at position 10 spans
        // 10 to 16.
        string.setSpan(
            protocolSpan,
            protocolPosition,
            protocolPosition + "《${protocol.element}》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        string.setSpan(
            privacySpan,
            privacyPosition,
            privacyPosition + "《${privacy.element}》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The transparent highlight hides the pressed background. LinkMovementMethod lets taps on
        // the text reach the spans' onClick.
        binding.dealText.highlightColor = Color.TRANSPARENT
        binding.dealText.text = string
        binding.dealText.movementMethod = LinkMovementMethod.getInstance()

        binding.cancelButton.setOnClickListener(DialogActionClickListener(this, NO_VALUE))
        binding.confirmButton.setOnClickListener(DialogActionClickListener(this, 1))
    }

    /**
     * A non-Activity context skips the state check and is shown directly.
     */
    override fun show() {
        // 1. 先判断是否是 Activity，确认其状态
        (context as? Activity)?.let { activity ->
            if (activity.isFinishing || activity.isDestroyed) {
                // Returns without showing, because the window would have no valid host.
                return
            }
        }

        // 2. 状态合法后再执行 show
        try {
            // A stale token raises BadTokenException, which is caught, so the dialog simply
            // doesn't appear.
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // 某些极端场景下 show 时 Token 可能已经失效，这里静默捕获异常
        }
    }
}
