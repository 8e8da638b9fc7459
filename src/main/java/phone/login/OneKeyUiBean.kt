package phone.login

import android.graphics.drawable.Drawable

/**
 * Every value starts empty (no drawable); PhoneLoginConfig.loginUiConfig fills them in.
 */
data class OneKeyUiBean(
  var phoneNumberColor: String = "",
  var phoneAuthColor: String = "",
  var selectedIconPath: String = "",
  var unselectedIconPath: String = "",

  var userProtocolName: String = "",
  var privacyProtocolName: String = "",
  var protocolContentColor: String = "",
  var protocolColor: String = "",

  var loginBtnColorBackgroundFilePath: String = "",
  var loginBtnText: String = "",
  var loginBtnTextColor: String = "",

  var smsLoginContentText: String = "",
  var smsLoginContentColor: String = "",
  var smsIcon: Drawable? = null,

  var secondDialogTitleText: String = "",
  var secondDialogTitleColor: String = "",
  var secondDialogContentColor: String = "",
  var secondDialogBtnDoneText: String = "",
  var secondDialogBtnDoneTextColor: String = "",
  var secondDialogBtnDoneBackgroundFilePath: String = "",
  var secondDialogBtnCancelBackground: Drawable? = null,
  var secondDialogBtnCancelText: String = "",
  var secondDialogBtnCancelTextColor: String = "",
)
