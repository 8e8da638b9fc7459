/*
 * Watches activity lifecycle events and reacts only when the one activity captured at construction
 * resumes. On each such resume it runs ActivityResumeHandler.handle synchronously, then launches
 * resumeActivityTask in the app-wide scope. All other lifecycle callbacks do nothing.
 */
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tools.pay.utils.Logger
import kotlinx.coroutines.launch

class ResumeActivityWatcher(private val activity: Activity) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(resumeActivity: Activity) {
        Logger.d("onActivityResumed ${resumeActivity.javaClass.name}")
        // Resumes of any other activity are only logged; each resume of the watched one triggers
        // both steps again.
        if (this.activity == resumeActivity) {
            ActivityResumeHandler.handle(resumeActivity)
            AppScope.scope.launch { resumeActivityTask() }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

}
