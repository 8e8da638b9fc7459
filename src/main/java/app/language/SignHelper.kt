/*
 * Collects app and device values, mostly through lazy properties read from OkHttpClientHelper and
 * Android system services, and uses some of them to sign outgoing OkHttp requests. addSignature
 * reduces a request to a data string according to its method and body type. It then hashes that
 * string together with the token, package name, a fresh nonce, the caller's timestamp, the version
 * name and the secret key, and writes the nonce and signature into the caller's map. Lazy values
 * are computed on first read and reused afterwards, while region and sdkVersion are read as soon
 * as the object initializes, so OkHttpClientHelper must be ready before SignHelper is first
 * touched. getAppLanguage separately maps the callback's current language to a label from
 * LanguageTable.
 */
package app.language

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import android.view.WindowMetrics
import com.jy.nethelper.OkHttpClientHelper
import com.jy.nethelper.utils.SecretUtils
import com.milavia.report.sdk.Logger2
import com.raltevo.simple.utils.Md5Utils
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.TreeMap
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Request
import okio.Buffer

object SignHelper {
    val region = OkHttpClientHelper.params.ch
    const val platform = "android"
    val appId by lazy { OkHttpClientHelper.params.tk }
    val token by lazy { OkHttpClientHelper.params.tk }
    val versionName by lazy { OkHttpClientHelper.params.versionName }
    val packageName by lazy { OkHttpClientHelper.params.pkg }
    val deviceModel by lazy { Build.MODEL }
    val deviceBrand by lazy { Build.BRAND }
    /**
     * Reads the IMEI by reflection on TelephonyManager.getImei only below Android Q; on Q and
     * later, or when the lookup or call throws, the value is an empty string.
     */
    val imei by lazy {
        try{
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val telephonyManager = OkHttpClientHelper.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val method = telephonyManager.javaClass.getMethod("getImei")
                method.invoke(telephonyManager) as String
            } else {
                ""
            }
        }catch (e: Exception){
            ""
        }
    }

    val hashedImei by lazy {
        Md5Utils.md5(imei)
    }

    val osVersion by lazy {
        Build.VERSION.RELEASE
    }

    val screenWidth by lazy {
        OkHttpClientHelper.application.hostScreenSize()?.first ?: 0
    }

    val screenHeight by lazy {
        OkHttpClientHelper.application.hostScreenSize()?.second ?: 0
    }

    /**
     * Gets the size in pixels from the current window metrics bounds on Android R and later, and
     * from the default display's real size before that.
     */
    fun Context.hostScreenSize(): Pair<Int, Int> {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int
        val height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.bounds

            width = bounds.width()
            height = bounds.height()
        } else {
            val point = Point()
            val display = windowManager.defaultDisplay
            display.getRealSize(point)

            width = point.x
            height = point.y
        }
        return width to height
    }

    val densityDpi: String by lazy {
        Resources.getSystem().displayMetrics.densityDpi.toString()
    }

    /**
     * Unlike most values here this one is not lazy, so it is set when the object initializes.
     */
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()

    val channel by lazy { OkHttpClientHelper.params.phoneChannel }

    val simOperator: String by lazy {
        // make sure the shared device helper is initialized first
        DeviceHelper.instance
        val telephonyManager = OkHttpClientHelper.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            telephonyManager.simOperator
        } catch (e: Exception) {
            "0"
        }
    }

    val secretKey by lazy { SecretUtils.getSecret() }

    /**
     * Adds a nonce and a SHA1 signature of the request data to [params].
     */
    fun addSignature(params: LinkedHashMap<String?, String?>, originRequest: Request, ts: String, logTAG:String) {
        // data is what the request body or query contributes to the signature; it stays empty for
        // multipart bodies and for requests that are not signed.
        var data: String = ""
        var nonce: String? = ""

        var isOk = true
        if ("GET" == originRequest.method) {
            Logger2.log(logTAG,"GET")
            // The TreeMap sorts parameters by name, so the URL's order does not matter, and empty
            // values are dropped; for example ?b=2&a=1&c= gives a=1&b=2.
            val originParams = TreeMap<String?, String?>()
            for (i in 0 until originRequest.url.querySize) {
                if (originRequest.url.queryParameterValue(i).isNullOrEmpty()) continue
                originParams[originRequest.url.queryParameterName(i)] = originRequest.url.queryParameterValue(i)
            }

            // pkg, tk and vn never enter data, even when present in the URL.
            originParams.remove("pkg")
            originParams.remove("tk")
            originParams.remove("vn")

            data = buildQueryString(originParams)

        } else if ("POST" == originRequest.method) {
            originRequest.body?.run {
                if (this is FormBody) {
                    Logger2.log(logTAG,"POST formbody")
                    val originParams = TreeMap<String?, String?>()
                    for (i in 0 until originRequest.url.querySize) {
                        if (originRequest.url.queryParameterValue(i).isNullOrEmpty()) continue
                        originParams[originRequest.url.queryParameterName(i)] = originRequest.url.queryParameterValue(i)
                    }

                    // Form fields are added after the query parameters, so a form field replaces a
                    // query parameter of the same name.
                    val postParams: FormBody = this
                    for (i in 0 until postParams.size) {
                        if (postParams.value(i).isNullOrEmpty()) continue
                        originParams[postParams.name(i)] = postParams.value(i)
                    }

                    originParams.remove("pkg")
                    originParams.remove("tk")
                    originParams.remove("vn")

                    data = buildQueryString(originParams)

                } else  if ("application" == this.contentType()?.type && "json" == this.contentType()?.subtype) {
                    Logger2.log(logTAG,"POST json")
                    // The JSON body is copied into a buffer and read with its declared charset or
                    // UTF-8, with newlines and tabs stripped; only the lowercased result of
                    // Md5Utils.md5 enters data.
                    val buffer = Buffer()
                    writeTo(buffer)
                    data = Md5Utils.md5(buffer.readString(contentType()?.charset() ?: StandardCharsets.UTF_8).replace("\n", "").replace("\t", "")).lowercase()
                } else if ("multipart" == this.contentType()?.type && "form-data" == this.contentType()?.subtype) {
                    Logger2.log(logTAG,"POST formbody multipart/form-data")
                    // Multipart bodies are still signed, but contribute nothing to data.
                    data = ""
                } else {
                    // A POST with no body or another content type is left unsigned, so params gets
                    // neither n nor signature.
                    isOk = false
                }
            } ?: run { isOk = false }
        } else {
            isOk = false
        }

        var signature: String? = ""

        if (isOk) {
            // The nonce is a random UUID with its dashes removed, which leaves 32 hex characters.
            nonce = UUID.randomUUID().toString()
            nonce = nonce?.replace("-", "")
            // Every part and its order feed the hash, so reordering or changing any part changes
            // the signature; SHA-1 yields 20 bytes, which become 40 hex characters.
            var str =  token + packageName + nonce + ts + versionName + data + secretKey
            val messageDigest = MessageDigest.getInstance("SHA1")
            messageDigest.update(str.toByteArray())
            signature = with(messageDigest.digest()) {
                toHex()
            }

            params["n"] = nonce
            params["signature"] = signature
        }

        // These logs run whether or not signing happened; for an unsigned request n and signature
        // print as empty.
        Logger2.log(logTAG,"tk = $token")
        Logger2.log(logTAG,"pkg = $packageName")
        Logger2.log(logTAG,"n = $nonce")
        Logger2.log(logTAG,"ts = $ts")
        Logger2.log(logTAG,"vn = $versionName")
        Logger2.log(logTAG,"data = $data")
        Logger2.log(logTAG,"signature = $signature")
    }

    fun ByteArray.toHex(): String {
        return joinToString("") { it.toHex() }
    }

    fun Byte.toHex(): String {
        // %02x prints a negative byte as its unsigned value, so -1 becomes ff and every byte
        // yields exactly two lowercase digits.
        return java.lang.String.format("%02x", this)
    }

    /**
     * Joins entries as key=value separated by &, in the map's sorted order and without URL
     * encoding; an empty map gives an empty string.
     */
    private fun buildQueryString(originParams: TreeMap<String?, String?>): String {
        val builder = StringBuilder()
        originParams.forEach {
            builder.append("${it.key}=${it.value}").append("&")
        }

        return builder.toString().removeSuffix("&")
    }

    /**
     * Compares the current language with each row's second and third entries joined directly. The
     * first match returns them joined with a dash, or only the second entry when the third is
     * empty; for example, a row with en and US matches enUS and returns en-US. With no match the
     * result is English.
     */
    fun getAppLanguage():String{
        val currentLanguage = OkHttpClientHelper.callback?.getCurrentLanguage() ?: ""
        val setLanguages: Array<Array<String>> = LanguageTable.LANGUAGES

        var bean = "English"
        for (index in 0 until setLanguages.size) {
            val list: Array<String> = setLanguages[index]
            val fullLanguage = list[1] + list[2]

            if (TextUtils.equals(fullLanguage, currentLanguage)) {
                bean = if (TextUtils.isEmpty(list[2])) {
                    list[1]
                } else {
                    list[1] + "-" + list[2]
                }
                break
            }
        }
        return bean
    }
}
