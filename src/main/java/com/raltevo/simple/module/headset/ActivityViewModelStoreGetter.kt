/*
 * Lazily yields the host activity's ViewModelStore, so ViewModels are kept at activity scope.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
