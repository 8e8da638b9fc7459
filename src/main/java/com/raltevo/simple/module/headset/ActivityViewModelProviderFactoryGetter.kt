/*
 * Lazily yields the fragment's host activity default ViewModel factory.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryGetter(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached, so call this only while it is.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
