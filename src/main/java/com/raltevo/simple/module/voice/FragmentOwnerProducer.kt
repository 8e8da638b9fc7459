/*
 * Wraps a fragment as a no-argument function that returns it untyped, for ViewModelStoreProducer.
 */
package com.raltevo.simple.module.voice

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment
}
