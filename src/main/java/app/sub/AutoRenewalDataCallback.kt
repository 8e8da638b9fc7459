/*
 * Applies fetched subscription info to the fragment by making the container opaque, hiding the
 * dialog, then parsing.
 */
package app.sub

import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.tools.pay.entity.SubscribeInfo

internal class AutoRenewalDataCallback(
    private val frag: AutoRenewalFrag
) : (SubscribeInfo?, Int) -> Unit {
    override fun invoke(info: SubscribeInfo?, code: Int) {
        // A null info does nothing, leaving container and dialog untouched.
        info?.apply {
            frag.mBinding?.container?.let {
                it.alpha = 1F
            }
            frag.mBinding?.container?.alpha = 1F
            frag.hideDialog()
            frag.parseData(this)
        }
    }
}
