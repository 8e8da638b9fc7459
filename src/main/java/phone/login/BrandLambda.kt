package phone.login

import android.os.Build
import kotlin.jvm.functions.Function0

object BrandLambda : Function0<Any?> {
    override fun invoke(): Any? {
        return Build.BRAND
    }
}
