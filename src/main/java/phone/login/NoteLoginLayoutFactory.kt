/*
 * Builds a NoteLoginBinding for PlNoteLoginActivity by inflating pl_activity_no_sms without
 * attaching it to a parent. It then looks up the required navigation host container and wraps the
 * root view.
 */
package phone.login

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity

/**
 * PlNoteLoginActivity 的视图绑定创建器
 */
class NoteLoginLayoutFactory(
  private val activity: PlNoteLoginActivity
) : () -> NoteLoginBinding {

  override fun invoke(): NoteLoginBinding {
    val view = activity.layoutInflater.inflate(R.layout.pl_activity_no_sms, null, false)

    // 获取导航容器，缺失时抛出异常
    val navHostFragmentId = R.id.pl_nav_host_fragment
    // A missing pl_nav_host_fragment fails immediately, and the exception names the resource, so
    // layout edits must keep that ID.
    val navHostFragment = ViewBindings.findChildViewById<FragmentContainerView>(view, navHostFragmentId)
        ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(navHostFragmentId))
        )

    // The root must be a ConstraintLayout or this cast throws. It is passed as both the first and
    // the third binding argument.
    val noteLoginRoot = view as ConstraintLayout
    return NoteLoginBinding(noteLoginRoot, navHostFragment, noteLoginRoot)
  }
}
