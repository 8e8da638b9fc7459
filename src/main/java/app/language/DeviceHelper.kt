package app.language

import com.jy.nethelper.OkHttpClientHelper
import com.jy.nethelper.data.Params
import com.raltevo.simple.MyApplication
import login.io.PhoneLoginStateHolder

/**
 * The device state the request helpers share; made once per process, on first use. A request
 * made before the app's set-up (MyApplication.initSdks) has handed the helper its application and
 * parameters gets them here, from the app's own context, as the set-up would give them.
 */
class DeviceHelper private constructor() {
    init {
        if (!OkHttpClientHelper.isInitialized) {
            val app = MyApplication.INSTANCE
            OkHttpClientHelper.application = app
            OkHttpClientHelper.params = Params(pkg = app.packageName, tk = PhoneLoginStateHolder.getTK(app))
        }
    }

    companion object {
        val instance: DeviceHelper by lazy { DeviceHelper() }
    }
}
