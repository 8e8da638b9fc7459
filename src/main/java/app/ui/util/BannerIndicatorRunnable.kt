package app.ui.util

import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator

/**
 * Runs one of the banner indicator's deferred updates, chosen by [caseIndex].
 */
class BannerIndicatorRunnable(
	val indicator: BaseBannerIndicator,
	val caseIndex: Int,
) : Runnable {
	
	override fun run() {
		// Indices 0 to 2 pick a specific update, and any other value runs processTouchEvent.
		when (caseIndex) {
			0 -> indicator.addIndicator()
			
			1 -> BaseBannerIndicator.handleViewPageSelected(indicator)
			
			2 -> BaseBannerIndicator.handleViewPageScrolled(indicator)
			
			else -> BaseBannerIndicator.processTouchEvent(indicator)
		}
	}
}
