/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or an empty
 * string if hashing throws.
 */
package com.raltevo.simple.utils

import java.security.MessageDigest

object Md5Utils {
    fun md5(str: String?): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            // A null str passes null to digest, which throws, so null input yields an empty
            // string.
            val digest = md.digest(str?.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                // The 0xFF mask maps a signed byte into 0..255. For example, byte -1 becomes "ff",
                // and byte 10 gives "a", which is then padded to "0a".
                var s = Integer.toHexString(b.toInt() and 0xFF)
                if (s.length < 2) {
                    s = "0$s"
                }
                sb.append(s)
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
