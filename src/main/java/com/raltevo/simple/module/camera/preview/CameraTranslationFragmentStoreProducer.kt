/*
 * Turns an owner-producing function into a store-producing one, reading the owner's view-model
 * store afresh on every call.
 */
package com.raltevo.simple.module.camera.preview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class CameraTranslationFragmentStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
