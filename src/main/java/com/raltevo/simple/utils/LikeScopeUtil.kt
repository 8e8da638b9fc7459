/*
 * A top-level MainScope, combining a SupervisorJob with Dispatchers.Main, shared as scope.
 */
package com.raltevo.simple.utils

import kotlinx.coroutines.MainScope

val scope = MainScope()
