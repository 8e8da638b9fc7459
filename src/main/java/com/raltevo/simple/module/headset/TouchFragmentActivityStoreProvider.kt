/*
 * When invoked, returns the host activity's ViewModelStore; requireActivity throws if the fragment
 * is not attached.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TouchFragmentActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
