/*
 * Returns the host activity's ViewModelStore as a function, so fragments can share view models
 * scoped to that activity.
 */
package com.raltevo.simple.module.text

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 上层 ViewModelStore
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
