/*
 * Builds the one-key login page on top of OneKeyLoginConfig. Construction first lays theme
 * attributes over the login UI config. When PhoneLoginConfig.uiParam.themeId names a style, each
 * attribute that the style defines is copied into loginUiConfig, and attributes it leaves out keep
 * their existing values. After construction, openProtocolPage opens protocol links in the web
 * activity with a cleaned-up title.
 */
package phone.login

import android.app.Activity
import android.os.Bundle
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.callaren.phonelogin.PhoneLoginConfig
import com.callaren.phonelogin.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

class OneKeyLoginPage(activity: Activity, helper: PhoneNumberAuthHelper?): OneKeyLoginConfig(activity, helper) {

    /**
     * Read once at construction, and every theme attribute found in the init block is written into
     * this object.
     */
    val styleConfig  = PhoneLoginConfig.loginUiConfig


    init {
        // -1 means no theme was supplied, so no TypedArray is obtained and the config keeps its
        // current values.
        if (PhoneLoginConfig.uiParam.themeId != -1) {
            // Only attributes of pl_oneKey_login_attr that the style defines come back. A null
            // theme leaves typedArray null, which skips both the copying and the recycle.
            val typedArray = activity.theme?.obtainStyledAttributes(
                PhoneLoginConfig.uiParam.themeId,
                R.styleable.pl_oneKey_login_attr
            )
            typedArray?.let {
                // getString returns null for an attribute the style does not define, so ?.let
                // leaves that field unchanged. Colors and file paths are stored as raw strings and
                // are not parsed here.
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_phone_number_color)
                    ?.let {v-> styleConfig.phoneNumberColor = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_phone_auth_color)
                    ?.let { v -> styleConfig.phoneAuthColor = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_selected_icon_file_path)
                    ?.let { v -> styleConfig.selectedIconPath = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_unselect_icon_file_path)
                    ?.let { v -> styleConfig.unselectedIconPath = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_user_protocol_name)
                    ?.let { v -> styleConfig.userProtocolName = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_privacy_protocol_name)
                    ?.let { v -> styleConfig.privacyProtocolName = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_content_color)
                    ?.let { v -> styleConfig.protocolContentColor = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_protocol_color)
                    ?.let { v -> styleConfig.protocolColor = v }

                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_background_file_path)
                    ?.let { v -> styleConfig.loginBtnColorBackgroundFilePath = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_text)
                    ?.let { v -> styleConfig.loginBtnText = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_text_color)
                    ?.let { v -> styleConfig.loginBtnTextColor = v }

                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_login_content_text)
                    ?.let { v -> styleConfig.smsLoginContentText = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_login_content_color)
                    ?.let { v -> styleConfig.smsLoginContentColor = v }

                // The SMS icon is read as a Drawable rather than a string, so it is resolved from
                // resources at this point.
                it.getDrawable(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_icon)
                    ?.let { v -> styleConfig.smsIcon = v }

                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_title_text)
                    ?.let { v -> styleConfig.secondDialogTitleText = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_title_color)
                    ?.let { v -> styleConfig.secondDialogTitleColor = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_content_color)
                    ?.let { v -> styleConfig.secondDialogContentColor = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_text)
                    ?.let { v -> styleConfig.secondDialogBtnDoneText = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_text_color)
                    ?.let { v -> styleConfig.secondDialogBtnDoneTextColor = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_background_file_path)
                    ?.let { v -> styleConfig.secondDialogBtnDoneBackgroundFilePath = v }

                // The cancel button background is stored as a resolved Drawable, while the done
                // button background is kept as a file path string.
                it.getDrawable(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_background)
                    ?.let { v -> styleConfig.secondDialogBtnCancelBackground = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_text)
                    ?.let { v -> styleConfig.secondDialogBtnCancelText = v }
                it.getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_text_color)
                    ?.let { v -> styleConfig.secondDialogBtnCancelTextColor = v }
            }
            // Recycling hands the TypedArray back to the system, so it must come after every read
            // above.
            typedArray?.recycle()
        }
    }

    /**
     * Opens a protocol link in PhoneLoginWebClientActivity, passing url and a cleaned title in a
     * Bundle.
     */
    fun openProtocolPage(url: String, title: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        var title = title
        val leftProtocolSymbol: String = StringResources.getString(R.string.str_pl_left_protocol_symbol)
        // Every occurrence of the left and right protocol symbols is removed, not only those at
        // the ends. For example, a title made of the left symbol, a protocol name and the right
        // symbol becomes the bare name.
        title = title.replace(leftProtocolSymbol, "")
        val rightProtocolSymbol: String = StringResources.getString(R.string.str_pl_right_protocol_symbol)
        title = title.replace(rightProtocolSymbol, "")
        bundle.putString("title", title)
        Thread { PhoneLoginWebClientActivity.start(activity, bundle) }.start()
    }
}
