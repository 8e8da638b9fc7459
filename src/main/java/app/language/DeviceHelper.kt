package app.language

/**
 * The device state the request helpers share; made once per process, on first use.
 */
class DeviceHelper private constructor() {
    companion object {
        val instance: DeviceHelper by lazy { DeviceHelper() }
    }
}
