package androidx.camera.core.internal

import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.`milavia`.openid.sdk.OnGetOaidListener
import com.`milavia`.report.sdk.AppState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import com.tools.pay.AppScope
import com.raltevo.simple.module.camera.preview.CameraIndicator

/**
 * Shared callback object; [kind] selects which behaviour a callback performs.
 */
class b(@JvmField val kind: Int) : Preview.SurfaceProvider,
    Interpolator, CustomAndroidIDCallback, OnGetOaidListener, OnApplyWindowInsetsListener,
    CameraIndicator.OnScrollInterceptListener, TabLayoutMediator.TabConfigurationStrategy {
  override fun getInterpolation(value: Float): Float {
    // Kinds 1 to 6 each pick their own curve; any other kind, including 0, falls back to
    // Transition.b.
    when (kind) {
      1 -> return Transition.a(value)
      2 -> return Transition.h(value)
      3 -> return Transition.f(value)
      4 -> return Transition.e(value)
      5 -> return Transition.c(value)
      6 -> return Transition.g(value)
      else -> return Transition.b(value)
    }
  }

  override fun onApplyWindowInsets(v: View, inset: WindowInsetsCompat): WindowInsetsCompat =
      PlNoSmsFrag.applyWindowInsets(v, inset)

  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    // Tabs need no extra configuration.
  }

  override fun onGetOaid(oaid: String?) {
    // Only kinds 9 and 11 keep the OAID; every other kind drops it. A null OAID is stored as it
    // is.
    when (kind) {
      9 -> {
        // The value is stored before onOaidUpdated runs, so that call reads the new OAID.
        AppState.oaid = oaid
        AppState.onOaidUpdated()
      }
      11 -> AppScope.setOaid(oaid)
      else -> return
    }
  }

  override fun onSurfaceRequested(request: SurfaceRequest) {
    CameraUseCaseAdapter.a(request)
  }
}
