/*
 * Starts the phone login activity from a caller activity, with extras is_show_ali_login=false and
 * open_type dire_open. A null activity starts nothing.
 */
package phone.login

import android.app.Activity
import android.content.Intent
import com.callaren.phonelogin.page.PlNoteLoginActivity

class LoginNavigator {
    companion object {
        fun startLoginActivity(activity: Activity?, entryType: Int) {
            if (activity != null) {
                val intent = Intent(activity, PlNoteLoginActivity::class.java)
                intent.putExtra("is_show_ali_login", false)
                intent.putExtra("open_type", "dire_open")
                activity.startActivity(intent)
            }
        }
    }
}
