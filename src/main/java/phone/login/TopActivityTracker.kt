/*
 * Keeps PhoneLoginHelper.topActivity pointing at the most recently resumed activity once this
 * object is registered as activity lifecycle callbacks. Every other callback is empty.
 */
package phone.login

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.callaren.phonelogin.PhoneLoginHelper
import java.lang.ref.WeakReference

/**
 * 顶层Activity跟踪器
 */
class TopActivityTracker : Application.ActivityLifecycleCallbacks {
  override fun onActivityResumed(activity: Activity) {
    // The reference is never cleared on pause or destroy. Because it is weak, a finished activity
    // can be collected, after which get() returns null.
    PhoneLoginHelper.topActivity = WeakReference(activity)
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
  override fun onActivityDestroyed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
}
