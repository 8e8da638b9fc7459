/*
 * Selects the toggle in the phone input fragment's binding and then reruns initView, so the view
 * setup sees the toggle already selected.
 */
package phone.login

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

class PhoneInputSelectLambda(val fragment: PlPhoneInputFrag) : Function0<Unit> {
    @Override
    override fun invoke() {
        val binding = fragment.binding
        binding?.toggle?.isSelected = true
        fragment.initView()
    }
}
