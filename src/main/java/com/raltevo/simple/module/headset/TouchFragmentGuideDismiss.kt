/*
 * When invoked, stores false under the touch-mode first-enter key, so that flag no longer reads as
 * a first visit.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.sp.HeadsetTranslateLanguageSp

object TouchFragmentGuideDismiss : () -> Unit {
    override fun invoke() {
        HeadsetTranslateLanguageSp.getInstance().putBoolean("aissfyg_key_is_first_enter_touch_mode", false)
    }
}
