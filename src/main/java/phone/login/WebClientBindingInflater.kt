/*
 * Inflates the web client activity's layout and builds its view binding by hand. Each required
 * child is looked up by ID in turn, and the binding is returned only when all of them are found,
 * with the root cast to ConstraintLayout. The variable id always holds the ID being checked, so
 * when a lookup fails the thrown exception names that exact view.
 */
package phone.login

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebClientBindingInflater (private val activity: PhoneLoginWebClientActivity) :
     () -> ActivityPlWebClientBinding{
    override fun invoke(): ActivityPlWebClientBinding {
        // Inflating with a null parent and attachToRoot false returns the root on its own, not
        // attached to any parent.
        val view = activity.layoutInflater.inflate(R.layout.activity_pl_web_client, null, false)
        // 依次查找必需的子控件，缺失时 id 记录出错的控件
        var id = R.id.back
        val back = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (back != null) {
            id = R.id.place_holder
            // place_holder is checked but not kept, because the binding constructor has no
            // parameter for it.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.progress
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (progress != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (toolbar != null) {
                        id = R.id.tv_web_title
                        val tvWebTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvWebTitle != null) {
                            id = R.id.web_content
                            val webContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
                            if (webContent != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return ActivityPlWebClientBinding(
                                    view as ConstraintLayout,
                                    back,
                                    progress,
                                    toolbar,
                                    tvWebTitle,
                                    webContent
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if toolbar is missing, id is R.id.toolbar here, and the message ends with
        // its full name in package:id/toolbar form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
