/*
 * When invoked, returns the host activity's default ViewModel factory, fetched lazily;
 * requireActivity throws if the fragment is not attached at that moment.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TouchFragmentActivityFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
