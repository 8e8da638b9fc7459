/*
 * Returns the activity's view-model store when invoked, deferring the lookup until a caller needs
 * it.
 */
package com.raltevo.simple.module.doc

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
