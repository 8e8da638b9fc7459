/*
 * Wraps a fragment as a no-argument function whose every call returns that same captured fragment.
 */
package com.raltevo.simple.module.camera.preview

import androidx.fragment.app.Fragment

private class CameraTranslationFragmentSecondOwnerProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
