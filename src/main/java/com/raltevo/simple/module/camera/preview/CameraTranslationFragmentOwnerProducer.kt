/*
 * Supplies a captured fragment as a zero-argument function that returns the same instance on every
 * call.
 */
package com.raltevo.simple.module.camera.preview

import androidx.fragment.app.Fragment

private class CameraTranslationFragmentOwnerProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
