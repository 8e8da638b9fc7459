package phone.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.callaren.phonelogin.PhoneLoginHelper

// The app and device values of LoginConstants that no other provider gives.

object PackageNameLambda : () -> String {
    override fun invoke(): String = PhoneLoginHelper.params.pkg
}

object AppVersionLambda : () -> String {
    override fun invoke(): String = PhoneLoginHelper.params.versionName
}

object ChannelLambda : () -> String {
    override fun invoke(): String = PhoneLoginHelper.params.phoneChannel
}

/** "tablet" or "phone", from the build's characteristics. */
object DeviceTypeLambda : () -> String {
    override fun invoke(): String = if (PhoneLoginHelper.application.isTablet()) "tablet" else "phone"
}

/** "wifi", "cellular", "other", or "none" without a network. */
object NetworkTypeLambda : () -> String {
    override fun invoke(): String {
        val cm = PhoneLoginHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }
}
