/*
 * Shares one main-thread coroutine scope and one exception handler app-wide.
 */
package com.raltevo.simple.common.utils

import kotlinx.coroutines.MainScope

@JvmField
val globalScope = MainScope()

/**
 * 协程异常处理
 */
@JvmField
val exceptionHandler = LoggingExceptionHandler()
