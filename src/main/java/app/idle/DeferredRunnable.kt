/*
 * Performs one deferred assignment when run: kind 0 sets a network observer's listener, and any
 * other kind sets a View's background.
 */
package app.idle

import android.graphics.drawable.Drawable
import android.view.View
import com.raltevo.simple.utils.NetChangeObserver

class DeferredRunnable(
    private val target: Any,
    private val value: Any?,
    private val kind: Int
) : Runnable {

  override fun run() {
    when (kind) {
      // Target and value must match the kind, or the casts throw ClassCastException; a null value
      // is allowed.
      0 -> (target as NetChangeObserver).listener = value as NetChangeObserver.OnNetChangeListener?
      else -> (target as View).background = value as Drawable?
    }
  }

}
