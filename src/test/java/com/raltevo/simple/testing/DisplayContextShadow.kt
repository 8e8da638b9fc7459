package com.raltevo.simple.testing

import android.view.Display
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplay

/**
 * On a device an activity's context belongs to its display; Robolectric's does not, and
 * Context.getDisplay() throws there. This gives every context the default display, as an
 * activity's has (robolectric.properties applies it to all tests).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class DisplayContextShadow : ShadowContextImpl() {
    @Implementation
    protected fun getDisplay(): Display = ShadowDisplay.getDefaultDisplay()
}
