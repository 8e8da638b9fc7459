package login.io

import android.content.Context
import java.util.UUID

/**
 * The phone-login module's install state: the token (tk) every request of the app, the pay SDK
 * and the phone login passes on, and the openId the document upload sends. Both are this install's
 * id, made once on first use and kept in the module's preferences.
 */
object PhoneLoginStateHolder {

    private const val PREFS_NAME = "sp_phone_login_state"
    private const val KEY_TK = "key_tk"

    @JvmStatic
    @Synchronized
    fun getTK(context: Context): String {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.getString(KEY_TK, null)?.let { return it }
        val tk = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString(KEY_TK, tk).apply()
        return tk
    }

    @JvmStatic
    fun getOpenId(context: Context): String = getTK(context)
}
