/*
 * Runs one of three actions on a ScreenTranslationActivity when posted, chosen by t. Value 0 opens
 * FloatWindowDescDialogActivity, 1 shows the activity's guideDialog, and any other value opens
 * AccessibleCourseActivity.
 */
package app.floatbutton

import android.content.Intent
import com.raltevo.simple.module.screen.AccessibleCourseActivity
import com.raltevo.simple.module.screen.FloatWindowDescDialogActivity
import com.raltevo.simple.module.screen.ScreenTranslationActivity

/**
 * 一个运行器，用于根据标签在[ScreenTranslationActivity]中处理不同的操作。
 *
 * @param s 引用[ScreenTranslationActivity]实例。
 * @param t 一个标识符，用于确定要执行的操作。
 */
class ScreenTranslationRunnable(
    /** 该活动实例，为其他逻辑提供上下文。 */
    val s: ScreenTranslationActivity,
    /**
     * 代码标识符，用于确定[run]方法中要执行的代码块。
     * - 0: 打开悬浮窗说明页（`FloatWindowDescDialogActivity`）。
     * - 1: 调用`ScreenTranslationActivity`的引导。
     * - 其他: 打开无障碍教程页（`AccessibleCourseActivity`）。
     */
    val t: Int
) : Runnable {

    /**
     * 根据[t]的值，执行特定操作。
     * - 0: 启动[FloatWindowDescDialogActivity]。
     * - 1: 调用[ScreenTranslationActivity]引导对象的显示方法。
     * - 其他: 从[ScreenTranslationActivity]启动[AccessibleCourseActivity]。
     */
    override fun run() {
        when (t) {
            0 -> {
                // The activity is both the Context for the explicit Intent and the caller of
                // startActivity, so the new page opens on top of it.
                s?.let { s ->
                    val intent = Intent(s, FloatWindowDescDialogActivity::class.java)

                    s.startActivity(intent)
                }
            }

            1 -> {
                // The dialog is shown directly, with no check of the activity's guide flags.
                s.guideDialog.show()
            }

            else -> {
                // Same steps as case 0, with only the target page changed.
                s?.let { s ->
                    val intent = Intent(s, AccessibleCourseActivity::class.java)

                    s.startActivity(intent)
                }
            }
        }
    }
}
