/*
 * Defers the store lookup: each call asks the owner producer for an owner and returns that owner's
 * current view-model store.
 */
package com.raltevo.simple.module.camera.preview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class CameraTranslationFragmentSecondStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
