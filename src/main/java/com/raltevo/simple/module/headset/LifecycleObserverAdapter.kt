/*
 * Adapts a Kotlin function into a LiveData Observer, passing each changed value straight to it.
 */
package com.raltevo.simple.module.headset

import androidx.lifecycle.Observer

class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
