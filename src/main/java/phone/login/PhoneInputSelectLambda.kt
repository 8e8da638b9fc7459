package phone.login

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.functions.Function0

class PhoneInputSelectLambda(val fragment: PlPhoneInputFrag) : Function0<Unit> {
    @Override
    override fun invoke() {
        val binding = fragment.binding
        binding?.phoneTab?.isSelected = true
        fragment.initView()
    }
}
