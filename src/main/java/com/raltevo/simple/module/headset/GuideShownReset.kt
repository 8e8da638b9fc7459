/*
 * Clears the stored first-enter-free-mode flag by writing false to the headset language
 * preferences.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.sp.HeadsetTranslateLanguageSp

internal object GuideShownReset : () -> Unit {

    override fun invoke() {
        HeadsetTranslateLanguageSp.instance.putBoolean(
            "aissfyg_key_is_first_enter_free_mode", false
        )
    }
}
