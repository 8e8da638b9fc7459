/*
 * Returns the host activity's ViewModelStore on each call, so resolved ViewModels live at activity
 * scope.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
