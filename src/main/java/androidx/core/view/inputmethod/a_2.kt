package androidx.core.view.inputmethod

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.SubFeatureFragment

class a_2(@JvmField val kind: Int, @JvmField val view: View) :
    InputConnectionCompat.OnCommitContentListener, OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(v: View, inset: WindowInsetsCompat): WindowInsetsCompat {
    // Kinds 1 to 4 pass both the captured view and v to a screen's own handler. Any other kind
    // resizes the captured view, and the cast there throws if its layout params are not margin
    // params or are null.
    when (kind) {
      1 -> return ALiLoginActivity.applyWindowInsets(view, v, inset)
      2 -> return MemberNoticeActivity.applyWindowInsets(view, v, inset)
      3 -> return MultProductFragment.applyWindowInsets(view, v, inset)
      4 -> return SubFeatureFragment.applyWindowInsets(view, v, inset)
      else -> {
        // Sizes the view to the height of the status bar inset.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.height = inset.systemWindowInsetTop
        // Assigning the params back makes the view request a new layout; changing the height alone
        // would not.
        view.layoutParams = params
        // The insets are passed on unchanged.
        return inset
      }
    }
  }

  override
      fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean =
      InputConnectionCompat.a(view, inputContentInfo, flags, opts)
}
