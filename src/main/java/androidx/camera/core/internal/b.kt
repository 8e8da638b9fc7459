package androidx.camera.core.internal

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.executor.CameraXExecutors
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
    // ease-in-out (Transition's curve 0).
    when (kind) {
      1 -> return Transition.getInterpolator(1, null).getInterpolation(value)
      2 -> return Transition.getInterpolator(2, null).getInterpolation(value)
      3 -> return Transition.getInterpolator(3, null).getInterpolation(value)
      4 -> return Transition.getInterpolator(4, null).getInterpolation(value)
      5 -> return Transition.getInterpolator(5, null).getInterpolation(value)
      6 -> return Transition.getInterpolator(6, null).getInterpolation(value)
      else -> return Transition.getInterpolator(0, null).getInterpolation(value)
    }
  }

  // The login page's tablet listener: the insets pass on unchanged.
  override fun onApplyWindowInsets(v: View, inset: WindowInsetsCompat): WindowInsetsCompat = inset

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

  // Gives the request a detached texture surface (nothing is shown) and frees it once CameraX is done.
  override fun onSurfaceRequested(request: SurfaceRequest) {
    val texture = SurfaceTexture(0)
    texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
    texture.detachFromGLContext()
    val surface = Surface(texture)
    request.provideSurface(surface, CameraXExecutors.directExecutor()) {
      surface.release()
      texture.release()
    }
  }

  // The camera indicator's tabs never block a change of tab.
  override fun invoke(from: Int, tab: CameraIndicator.Tab): Boolean = false
}
