/*
 * Returns the activity's default view-model creation extras on each call, so they are read only
 * when needed.
 */
package com.raltevo.simple.module.doc

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val activity: ComponentActivity,
) : () -> CreationExtras{
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
