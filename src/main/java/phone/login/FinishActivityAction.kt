/*
 * Closes the login activity through its base finish, then removes the exit transition by passing
 * zero animations.
 */
package phone.login

import com.callaren.phonelogin.page.PlNoteLoginActivity

class FinishActivityAction(private val activity: PlNoteLoginActivity) : () -> Unit {
    override fun invoke() {
        // Calls the activity's base finish()
        PlNoteLoginActivity.superFinish(activity)
        activity.overridePendingTransition(0, 0)
    }
}
