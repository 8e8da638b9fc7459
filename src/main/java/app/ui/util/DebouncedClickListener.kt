package app.ui.util

import android.os.SystemClock
import android.view.View

/**
 * Filters rapid duplicate clicks before forwarding the clicked view to [block].
 *
 * mode 0 persists the timestamp into key R.id.sub_click_timestamp.
 * Other modes persist it into key R.id.ts_click_timestamp.
 */
class DebouncedClickListener(
	val debounceMillis: Long,
	val block: (View) -> Unit,
	val caseIndex: Int,
) : View.OnClickListener {
	
	override fun onClick(view: View) {
		when (caseIndex) {
			0 -> {
				val now = SystemClock.uptimeMillis()
				// A missing or non-Long tag counts as 0, so the first click passes once uptime
				// exceeds debounceMillis.
				val previous = view.getTag(com.base.subscribe.R.id.sub_click_timestamp) as? Long ?: 0L
				// Rejected clicks keep the old timestamp. With 500 ms and an accepted click at
				// 1000, 1400 drops and 1600 passes.
				if (now - previous > debounceMillis) {
					view.setTag(com.base.subscribe.R.id.sub_click_timestamp, now)
					block(view)
				}
			}

			else -> {
				val now = SystemClock.uptimeMillis()
				val previous = view.getTag(com.zenletia.ycfy.R.id.ts_click_timestamp) as? Long ?: 0L
				if (now - previous > debounceMillis) {
					view.setTag(com.zenletia.ycfy.R.id.ts_click_timestamp, now)
					block(view)
				}
			}
		}
	}
}
