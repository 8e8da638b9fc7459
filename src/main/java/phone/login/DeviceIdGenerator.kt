package phone.login

import java.util.UUID

abstract class DeviceIdGenerator {
    companion object {
        var udid = ""

        // Random id when no device id is given, otherwise one derived from it; the result is stored
        fun generateUdid(tag: String, deviceId: String): String {
            // Blank means empty or whitespace only.
            udid = if (deviceId.isBlank()) {
                tag + UUID.randomUUID().toString().replace("-", "")
            } else {
                // The same deviceId always gives the same name-based UUID. Without dashes, the
                // result is tag plus 32 hex characters.
                tag + UUID.nameUUIDFromBytes(deviceId.toByteArray()).toString().replace("-", "")
            }
            LoginStateHolder.lazyInstance.value.prefs.edit()
                .putString("key_udid", udid).apply()

            return udid
        }
    }
}
