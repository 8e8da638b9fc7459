// Stand-in for com.jy.nethelper.utils.SecretUtils, the nethelper's secret-key source (backed by
// its native library "okhelper"; not served). It derives a per-app key from the nethelper's
// parameters (package name and token), so a signature stays checkable by a server that knows them.
package com.jy.nethelper.utils

import com.jy.nethelper.OkHttpClientHelper
import java.security.MessageDigest

object SecretUtils {
    fun getSecret(): String {
        val params = OkHttpClientHelper.params
        val digest = MessageDigest.getInstance("SHA-256").digest((params.pkg + ":" + params.tk).toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}
