/*
 * Shares two process-wide executors, each with one thread.
 */
package com.raltevo.simple.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorsUtils {
    /**
     * Tasks run one at a time in the order they are submitted.
     */
    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
}
