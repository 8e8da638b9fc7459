/*
 * Undoes state in a ScreenTranslationActivity when one of its dialogs closes, with t choosing
 * which state. Values 0 and 1 clear the activity's shown flags for the first and second guide
 * dialog. Any other value re-enables the root view of the activity's binding.
 */
package app.floatbutton

import android.content.DialogInterface
import android.view.View
import com.zenletia.ycfy.databinding.ActivityScreenTranslateLayoutBinding
import com.raltevo.simple.module.screen.ScreenTranslationActivity

/**
 * [ScreenTranslationActivity]对话框的自定义[DialogInterface.OnDismissListener]实现。
 *
 * 该监听器根据[t]的值，处理不同类型的对话框关闭操作：
 * - 0: 第一个引导对话框。
 * - 1: 第二个引导对话框。
 * - 其他: 另一个对话框。
 *
 * @see [ScreenTranslationActivity]
 * @see [DialogInterface.OnDismissListener]
 */
class ScreenTranslationDismissListener(
    /** 对此监听器起作用的[ScreenTranslationActivity]实例。 */
    val activity: ScreenTranslationActivity,
    /**
     * 内部对话框标识符，用于确定要处理的对话框：
     * - 0: 用于[ScreenTranslationActivity]的第一个引导对话框。
     * - 1: 用于[ScreenTranslationActivity]的第二个引导对话框。
     * - 其他: 用于[ScreenTranslationActivity]的另一个对话框。
     */
    val t: Int
) : DialogInterface.OnDismissListener {

    /**
     * 当对话框被关闭时调用。
     * 根据[t]指定的不同对话框，采取不同的操作：
     * - 0: 将[ScreenTranslationActivity]中的guideDialogOneShown标志设置为false。
     * - 1: 将[ScreenTranslationActivity]中的guideDialogTwoShown标志设置为false。
     * - 其他: 重新启用根视图。
     *
     * @param dialog 关闭的[DialogInterface]。
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (t) {
            0 -> {
                // Only the flag for the first guide dialog is cleared; the second keeps its value.
                activity.guideDialogOneShown = false
            }

            1 -> {
                activity.guideDialogTwoShown = false
            }

            else -> {
                // The binding is read as nullable, so a null binding yields a null root and the
                // next line does nothing.
                val v: View? = (activity.binding as ActivityScreenTranslateLayoutBinding?)?.root
                // setEnabled acts on the root alone and does not change the enabled state of its
                // children.
                v?.isEnabled = true
            }
        }
    }
}
