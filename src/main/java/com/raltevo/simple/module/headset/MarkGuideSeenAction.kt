/*
 * Marks the output-mode first-entry guide as seen by storing false under its preference key.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.sp.HeadsetTranslateLanguageSp

class MarkGuideSeenAction : () -> Unit {
    override fun invoke() {
        HeadsetTranslateLanguageSp.instance.putBoolean("aissfyg_key_is_first_enter_output_mode", false)
    }
}
