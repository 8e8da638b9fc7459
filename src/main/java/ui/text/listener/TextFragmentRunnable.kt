/*
 * Runs one of three deferred tasks for the home text translation fragment, chosen by action: a
 * pulsing scale animation, an offer to translate clipboard text, or VipLauncherManager.launch. The
 * clipboard task records the offered text in AppConfigSp under lastClipboard, so the same copy is
 * offered only once.
 */
package ui.text.listener

import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.zenletia.ycfy.databinding.FragmentTextTranslationLayoutBinding
import app.ui.callbacks.AnimatorUpdateHandler
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.sp.AppConfigSp

class TextFragmentRunnable(
    val fragment: HomeTextTranslationFragment,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Each cycle goes 1 to 1.2 and back to 1 over one second, and the values go to
                // AnimatorUpdateHandler with code 1.
                val animator = ValueAnimator.ofFloat(1f, 1.2f, 1f)
                animator.addUpdateListener(AnimatorUpdateHandler(fragment, 1))
                animator.duration = 1000L
                animator.interpolator = AccelerateInterpolator()
                // Three repeats plus the first run give four cycles, about four seconds;
                // repeatMode 2 is ValueAnimator.REVERSE, so every other cycle plays backwards.
                animator.repeatCount = 3
                animator.repeatMode = 2
                animator.start()
            }
            1 -> {
                val context = fragment.context
                if (context != null) {
                    // Each check below stops silently if the fragment is detached, the service is
                    // not a ClipboardManager, or the clip has no items; only the first item's text
                    // is used.
                    val systemService = context.getSystemService("clipboard")
                    if (systemService is ClipboardManager) {
                        if (systemService.hasPrimaryClip()) {
                            val primaryClip = systemService.primaryClip
                            if (primaryClip != null && primaryClip.itemCount > 0) {
                                val text = primaryClip.getItemAt(0).text
                                val lastClipboard = AppConfigSp.getInstance().getString("lastClipboard", "")
                                // Only show clipboard content that has not been offered before
                                if (text != null && !TextUtils.equals(text, lastClipboard)) {
                                    // pendingText and lastClipboard are updated even when the
                                    // binding is null, so text offered while the view is gone is
                                    // not offered again.
                                    fragment.pendingText = text.toString()
                                    (fragment.binding as FragmentTextTranslationLayoutBinding?)?.copyArea?.visibility = View.VISIBLE
                                    (fragment.binding as FragmentTextTranslationLayoutBinding?)?.clickToTranslateText?.text = fragment.pendingText
                                    AppConfigSp.getInstance().putString("lastClipboard", fragment.pendingText)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val context = fragment.context
                if (context != null) {
                    VipLauncherManager.launch(context)
                }
            }
        }
    }
}
