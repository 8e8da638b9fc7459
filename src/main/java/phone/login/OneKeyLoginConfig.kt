package phone.login

import android.app.Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * What one start of the one-key login page shows: the activity it starts from, the auth helper,
 * and which buttons sit under the page.
 */
open class OneKeyLoginConfig(
    @JvmField val activity: Activity,
    @JvmField val authHelper: PhoneNumberAuthHelper?
) {
    @JvmField
    var huaweiBtnShow = false

    @JvmField
    var aliBtnShow = false

    @JvmField
    var weixinBtnShow = false

    @JvmField
    var honorBtnShow = false

    /** The Huawei button first asks for the agreements to be accepted (LoginPrivacyDialog). */
    @JvmField
    var showPrivateDialogForHuawei = false
}
