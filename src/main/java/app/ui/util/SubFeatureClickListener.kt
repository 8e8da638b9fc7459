/*
 * Routes a click by caseIndex: 0 opens RenewalManagerActivity if the fragment still has a context,
 * 1 and 2 call the fragment's back and vip handlers, and any other value calls its member notice
 * handler.
 */
package app.ui.util

import android.view.View
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.renewal.RenewalManagerActivity

class SubFeatureClickListener(
	val fragment: SubFeatureFragment,
	val caseIndex: Int,
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (caseIndex) {
			0 -> {
				fragment.context?.let { ctx -> RenewalManagerActivity.launch(ctx) }
			}
			1 -> {
				SubFeatureFragment.onBackClicked(fragment, view)
			}
			2 -> {
				SubFeatureFragment.onVipClicked(fragment, view)
			}
			else -> {
				SubFeatureFragment.onMemberNoticeClicked(fragment, view)
			}
		}
	}
}
