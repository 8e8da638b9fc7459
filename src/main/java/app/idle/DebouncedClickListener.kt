/*
 * Drops clicks that come within 500 ms of the last accepted click, then runs the supplied action.
 */
package app.idle

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    lastClickTime: Ref.LongRef,
    onClick: () -> Unit
): View.OnClickListener {
  private val onClick = onClick
  /**
   * The LongRef comes from the caller, so listeners given the same ref share one debounce window.
   */
  private val lastClickTime = lastClickTime
  private val delay: Long = 500L // 阈值500毫秒

  override fun onClick(view: View?) {
    val currentTime = SystemClock.uptimeMillis()
    // The gap is inclusive: with a last click at 1000 and a new one at 1500, 500 <= 500 and the
    // click is dropped.
    if (currentTime - lastClickTime.element <= delay) return
    lastClickTime.element = currentTime
    onClick.invoke()
  }

}
