package app.sub

import android.app.Application
import android.content.Context

/**
 * The application the subscription module was started with (SubInitManager.init).
 */
object AppHolder {

    lateinit var context: Context

    var application: Application? = null
        set(value) {
            field = value
            if (value != null) context = value
        }
}
