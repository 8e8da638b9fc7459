/*
 * Starts the login flow through AppUserManager; it needs the fragment to be attached to its host
 * activity.
 */
package com.raltevo.simple.module.camera.preview

import com.raltevo.simple.service.AppUserManager

/**
 * Open login action
 */
class OpenLoginAction(private val fragment: CameraTranslationFragment) : () -> Unit {
    override fun invoke() {
        AppUserManager.doLogin(fragment.requireActivity())
    }
}
