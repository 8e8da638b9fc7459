/*
 * Supplies the ViewModelStore of whatever a FragmentOwnerProducer returns, by casting it to
 * ViewModelStoreOwner, which every androidx Fragment implements.
 */
package com.raltevo.simple.module.voice

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: FragmentOwnerProducer) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
