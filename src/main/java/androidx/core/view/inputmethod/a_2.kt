package androidx.core.view.inputmethod

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.content.ClipData
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

class a_2(@JvmField val kind: Int, @JvmField val view: View) :
    InputConnectionCompat.OnCommitContentListener, OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(v: View, inset: WindowInsetsCompat): WindowInsetsCompat {
    // Every kind resizes the captured view (the login, notice and product screens set the same
    // handler inline), and the cast throws if its layout params are not margin params or are null.
    when (kind) {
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
      ViewCompat.performReceiveContent(view, ContentInfoCompat.Builder(
          ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)),
          ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()) == null
}
