/*
 * On click, caseIndex 0 launches ALiLoginActivity from the bind activity and then finishes it; any
 * other value only finishes the bind activity.
 */
package app.module.bind

import android.view.View
import com.base.subscribe.module.login.ALiLoginActivity
import com.raltevo.simple.module.bind.BindAccountActivity

class BindAccountClickListener(val activity: BindAccountActivity, val caseIndex: Int) :
	View.OnClickListener {
	
	override fun onClick(view: View) {
		when (caseIndex) {
			0 -> {
				val bindActivity = activity
				ALiLoginActivity.launch(bindActivity)
				bindActivity.finish()
			}

			else -> {
				val bindActivity = activity
				bindActivity.finish()
			}
		}
	}
}
