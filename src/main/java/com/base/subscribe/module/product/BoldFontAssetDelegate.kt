/*
 * Lottie font delegate returning the default bold typeface for every requested font family.
 */
package com.base.subscribe.module.product

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

class BoldFontAssetDelegate : FontAssetDelegate() {
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
