/*
 * Encrypts a phone number with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * one-line Base64, or null if any step throws.
 */
package phone.login

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object PhoneEncryptor {
    fun encrypt(phoneNum: String): String? {
        try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The key string's bytes are used as the raw AES key. If their length is not a valid
            // AES key size, init throws and the catch returns null.
            val secretKeySpec = SecretKeySpec("KEY_PLACEHOLDER_".toByteArray(), "AES")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            return Base64.encodeToString(
                cipher.doFinal(phoneNum.toByteArray(Charset.forName("UTF-8"))),
                Base64.NO_WRAP
            )
        } catch (e: Exception) {
            println("Error encode: $e")
            return null
        }
    }
}
