package phone.login

/**
 * The phone-login module's device preferences (e.g. the device id, key_udid), one per process.
 */
class LoginStateHolder : DeviceUuidPrefs() {
    companion object {
        val lazyInstance: Lazy<LoginStateHolder> = lazy(SingletonFactory)
    }
}
