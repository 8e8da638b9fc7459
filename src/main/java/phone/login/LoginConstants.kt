/*
 * Collects device, app and locale values for login, most of them as lazy values whose initializers
 * are the provider objects, so each one is computed on first access and then cached. The SDK
 * version and region code are set when the object is initialized. getCurrentLanguage maps the
 * current-language string resource to a display label.
 */
package phone.login

import android.os.Build
import android.text.TextUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R

object LoginConstants {
    /**
     * Calling lazy with only an initializer gives the default synchronized mode, so each provider
     * runs at most once, even across threads.
     */
    val screenHeight = lazy(ScreenHeightProvider)
    val screenWidth = lazy(ScreenWidthLambda)
    val model = lazy(DeviceModelProvider)
    val brand = lazy(BrandLambda)
    val osVersion = lazy(OsVersionProvider)
    val density = lazy(DensityDpiProvider)
    val packageName = lazy(PackageNameLambda)
    val appId = lazy(AppIdLambda)
    val appKey = lazy(AppKeyLambda)
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()
    val channel = lazy(ChannelLambda)
    val appVersion = lazy(AppVersionLambda)
    const val osName: String = "android"
    val simOperator = lazy(SimOperatorProvider)
    val networkType = lazy(NetworkTypeLambda)
    val deviceType = lazy(DeviceTypeLambda)
    val countryCode: String

    init {
        // params is read before the region is fixed to "cn"
        PhoneLoginHelper.params
        countryCode = "cn"
    }

    fun getCurrentLanguage(): String {
        val currentLocale = StringResources.getString(R.string.pl_current_language)
        // Each LANGUAGES entry matches when its parts at index 1 and 2, joined, equal the
        // resource. The label puts a hyphen between the parts unless the second part is empty, so
        // "zh" and "CN" match "zhCN" and give "zh-CN". With no match the result is "English".
        return LanguageOptions.LANGUAGES.find { language ->
            TextUtils.equals(language[1] + language[2], currentLocale)
        }?.let { language ->
            if (TextUtils.isEmpty(language[2])) language[1] else language[1] + "-" + language[2]
        } ?: "English"
    }
}
