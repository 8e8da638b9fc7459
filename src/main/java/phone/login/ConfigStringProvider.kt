/*
 * Returns ConfigValues.plainValue's current value passed through ConfigCipher.encrypt, computed
 * anew on every call.
 */
package phone.login

object ConfigStringProvider : () -> String {
    override fun invoke(): String {
        return ConfigCipher.encrypt(ConfigValues.plainValue.value)
    }
}
