package com.raltevo.simple.testing

import org.junit.runner.Description
import org.junit.runner.Result
import org.junit.runner.notification.RunListener

/**
 * The app's start-up (MyApplication.initSdks) installs the crash SDKs' handlers for uncaught
 * exceptions, which end the process. All tests share one JVM: after each test the JVM's own handler
 * is put back, so a later test's background failure is reported instead of ending the run.
 */
class CrashHandlerReset : RunListener() {
    private var original: Thread.UncaughtExceptionHandler? = null

    override fun testRunStarted(description: Description?) {
        original = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun testFinished(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler(original)
    }

    override fun testRunFinished(result: Result?) {
        Thread.setDefaultUncaughtExceptionHandler(original)
    }
}
