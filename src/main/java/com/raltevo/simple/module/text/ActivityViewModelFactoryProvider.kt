/*
 * Supplies the host activity's default ViewModel factory as a function; calling it before the
 * fragment is attached throws, because requireActivity is used.
 */
package com.raltevo.simple.module.text

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 上层 ViewModel Factory
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
