// Stand-ins for small helpers of the pay SDK jar (com.tools.pay.*) that the SDK's in-tree classes
// call: its shared Gson, its coroutine scope, its message dialog and a few utilities.
package com.tools.pay

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object GsonProvider {
    val gson: Gson = Gson()

    fun gson(): Gson = gson
}

object AppScope {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var oaid: String? = null
        private set

    fun setOaid(oaid: String?) {
        this.oaid = oaid
    }
}

object ThreadUtils {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
}

object Strings {
    @JvmStatic
    fun builder(start: String): StringBuilder = StringBuilder(start)
}

object PackageChecks {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

interface PreferenceStoreHolder {
    fun sharedPreferences(): SharedPreferences
}

/** A plain message dialog with one or two buttons. */
class MessageDialog(context: Context) {
    private val builder = AlertDialog.Builder(context)
    private var onDismiss: DialogInterface.OnDismissListener? = null

    fun setMessage(message: CharSequence): MessageDialog = apply { builder.setMessage(message) }

    fun setPositiveButton(text: CharSequence, listener: View.OnClickListener?): MessageDialog = apply {
        builder.setPositiveButton(text) { _, _ -> listener?.onClick(null) }
        builder.setNegativeButton(android.R.string.cancel, null)
    }

    fun setButton(text: CharSequence, listener: View.OnClickListener?): MessageDialog = apply {
        builder.setPositiveButton(text) { _, _ -> listener?.onClick(null) }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismiss = listener
    }

    fun show() {
        builder.setOnDismissListener(onDismiss).show()
    }
}

/** Items of the pay SDK's list answers; the app reads none of their fields. */
class PayloadInfo

class AdInfo

class UpdateInfo
