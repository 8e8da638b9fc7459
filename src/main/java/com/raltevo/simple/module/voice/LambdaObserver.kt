/*
 * Forwards each change to the wrapped function; equality and hash follow that function, so two
 * wrappers of one lambda instance compare equal.
 */
package com.raltevo.simple.module.voice

import androidx.lifecycle.Observer

/**
 * observe 委托辅助：将 lambda 包装为 Observer
 */
internal class LambdaObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(it: T) { function(it) }

    override fun equals(other: Any?): Boolean =
        other is LambdaObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
