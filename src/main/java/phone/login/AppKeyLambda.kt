package phone.login

import com.callaren.phonelogin.PhoneLoginHelper
import kotlin.jvm.functions.Function0

object AppKeyLambda : Function0<Any?> {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.appKey
    }
}
