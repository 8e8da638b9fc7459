/*
 * Forwards a no-argument close callback to the fragment's sendCloseNet call.
 */
package app.sub

import com.base.subscribe.module.renewal.frag.AutoRenewalFrag

internal class AutoRenewalCloseCallback(
    private val frag: AutoRenewalFrag
) : () -> Unit {
    override fun invoke() {
        frag.sendCloseNet()
    }
}
